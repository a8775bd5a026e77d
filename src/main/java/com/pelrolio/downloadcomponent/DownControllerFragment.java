/*
 * Hosts a two-page pager of download lists, in-progress and finished, with a segmented tab bar
 * kept in step with it. It also shows a storage-usage bar with text, and a popup menu that starts,
 * pauses or clears every in-progress download. initViewsAndEvents drives setup: it builds the page
 * list, binds the views and fills in the storage figures. It then attaches the adapter and two
 * listeners that mirror tab and page selection, showing the menu icon only on the first page. The
 * icon and the popup rows share one click handler that dispatches on view id and reaches the
 * in-progress page through index 0 of the page list.
 */
package com.pelrolio.downloadcomponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.StatFs;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.downloadcomponent.fragment.DownloadedFragment;
import com.pelrolio.downloadcomponent.fragment.DownloadingFragment;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.AnimateHorizontalProgressBar;
import com.pelrolio.library.widgets.XViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownControllerFragment extends BaseFragment implements View.OnClickListener{

    /**
     * 下载列表
     */
    private SegmentTabLayout segmentTabLayout;
    private XViewPager viewPager;
    /**
     * Tab labels in the same order as mFragments: index 0 names the in-progress page and index 1
     * the finished page.
     */
    private final String[] mTitles = {"下载中", "已完成"};
    /**
     * The order is relied on elsewhere: onClick casts entry 0 to DownloadingFragment, so
     * initFragment must add that page first.
     */
    private List<BaseLazyFragment> mFragments = new ArrayList<>();
    private VPFragmentAdapter vpFragmentAdapter;
    private ImageView ivMenu;
    private TextView tvMemory;
    private AnimateHorizontalProgressBar progressBar;
    /**
     * Created lazily on the first menu click in initPop and reused afterwards; it stays null until
     * then, and onClick dismisses it only for clicks on views inside it.
     */
    private PopupWindow popupWindow;


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The order matters: the pages must exist before the adapter is built below, and the views
        // must be bound before setMemory writes to progressBar and tvMemory.
        initFragment();
        findIds();
        setMemory();

        vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(vpFragmentAdapter);
        // Tab taps move the pager and the page listener below moves the tab back, so both stay on
        // the same index whichever one the user touches; the menu icon shows only for page 0
        // because its actions apply to in-progress downloads.
        segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                if (position == 0){
                    ivMenu.setVisibility(View.VISIBLE);
                } else {
                    ivMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors onTabSelect for swipes, so the tab bar follows the page and the menu
                // icon is hidden on the finished page.
                segmentTabLayout.setCurrentTab(position);
                if (position == 0){
                    ivMenu.setVisibility(View.VISIBLE);
                } else {
                    ivMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the in-progress page, which matches the icon being made visible in findIds.
        viewPager.setCurrentItem(0);
    }

    /**
     * Every lookup goes through the fragment's root view, so this must run after that view is
     * inflated.
     */
    private void findIds(){
        segmentTabLayout = (SegmentTabLayout)view.findViewById(R.id.stl_tab);
        viewPager = (XViewPager)view.findViewById(R.id.download_container);
        ivMenu = (ImageView)view.findViewById(R.id.iv_menu);
        tvMemory = (TextView)view.findViewById(R.id.memory);
        progressBar = (AnimateHorizontalProgressBar)view.findViewById(R.id.progressBar);

        segmentTabLayout.setTabData(mTitles);
        ivMenu.setOnClickListener(this);
        ivMenu.setVisibility(View.VISIBLE);

        TextView textView = (TextView)view. findViewById(R.id.tv_down);
        textView. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a local broadcast with the download action and a fixed set of extras
                // describing one mp3 item; LocalBroadcastManager delivers it only to receivers
                // registered in this process for that action.
                LocalBroadcastManager mLocalBroadcastManager=LocalBroadcastManager.getInstance(mContext);
                Intent intent = new Intent("com.pelrolio.judicial.download");
                intent.putExtra("is_single",true);
                intent.putExtra("id","333333");
                intent.putExtra("name","宁夏");
                intent.putExtra("artist","梁静茹");
                intent.putExtra("phases_name","基础先修");
                intent.putExtra("url","http://media.example/minion_01.mp3");
                intent.putExtra("type_status","mp3");
                //发送广播
                mLocalBroadcastManager.sendBroadcast(intent);


            }
        });

    }

    /**
     * Computes the used share from the raw byte counts of the external storage volume. For example,
     * with 31.50 GB total and 10.50 GB available, (21 / 31.5) * 100 = 66.67, which the int cast
     * shows as 66. The formatted size strings are used only for the text.
     */
    private void setMemory(){
        try{
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            double sdTotal = (double) stat.getBlockSize() * stat.getBlockCount();
            double sdAvailable = (double) stat.getBlockSize() * stat.getAvailableBlocks();
            // If the volume reports zero total bytes this becomes 0/0, which is NaN in double
            // arithmetic, and the int cast below turns NaN into 0.
            double sdUsed = ((sdTotal - sdAvailable) / sdTotal) * 100;
            progressBar.setMax(100);
            progressBar.setProgress((int)sdUsed);
            // Both helpers query StatFs again and format with the platform size formatter, so the
            // text and the bar come from separate reads.
            tvMemory.setText("总共空间：" + getSDTotalSize() + "  剩余空间：" + getSDAvailableSize());
        } catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    private void initFragment(){
        mFragments.add(new DownloadingFragment());
        // The finished page lists files under <external storage>/pelrolio.
        mFragments.add(DownloadedFragment.newInstance(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/pelrolio", false, null));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_fragment_controller;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Looked up on every click, including menu and popup clicks, so entry 0 must always be a
        // DownloadingFragment.
        DownloadingFragment downloadingFragment = (DownloadingFragment)mFragments.get(0);
        if (v.getId() == R.id.iv_menu){
            initPop();
        } else if (v.getId() == R.id.rl_pop){
            // rl_pop is the full-size root of the popup, so a tap anywhere outside the three
            // action rows closes it.
            popupWindow.dismiss();
        } else if (v.getId() == R.id.ll_start){
            // Each action runs on the in-progress page and then closes the popup.
            downloadingFragment.allstart();
            popupWindow.dismiss();
        } else if (v.getId() == R.id.ll_pause){
            downloadingFragment.allPause();
            popupWindow.dismiss();
        } else if (v.getId() == R.id.ll_clear){
            downloadingFragment.allClear();
            popupWindow.dismiss();
        }
    }

    private void initPop(){
        // Built once: the inflated layout, its four click targets and the window settings are kept
        // and reused on later menu clicks.
        if (popupWindow == null){
            LayoutInflater layoutInflater = (LayoutInflater)mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = layoutInflater.inflate(R.layout.download_pop, null);
            LinearLayout llStart = (LinearLayout)popView.findViewById(R.id.ll_start);
            LinearLayout llPause = (LinearLayout)popView.findViewById(R.id.ll_pause);
            LinearLayout llClear = (LinearLayout)popView.findViewById(R.id.ll_clear);
            RelativeLayout relativeLayout = (RelativeLayout)popView.findViewById(R.id.rl_pop);
            llStart.setOnClickListener(this);
            llPause.setOnClickListener(this);
            llClear.setOnClickListener(this);
            relativeLayout.setOnClickListener(this);
            popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable is set alongside focusable and outside-touchable so that
            // touches outside the window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The horizontal offset is the screen width less the window's reported width; the
        // dp-converted value is subtracted from it and also used as the vertical offset, both
        // measured from the menu icon's lower-left corner.
        int xOffset = mScreenWidth - popupWindow.getWidth();
        int yOffset = DensityUtils.dip2px(mContext, 0.0F);
        TLog.i("coder", "xPos:" + xOffset);
        popupWindow.showAsDropDown(ivMenu, xOffset - yOffset, yOffset);
    }

    private String getSDTotalSize(){
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Block size times block count is computed in long arithmetic, so large volumes don't
        // overflow int; formatFileSize turns the byte count into a readable size string.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(mContext, blockSize * totalBlocks);
    }

    private String getSDAvailableSize(){
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // Same as getSDTotalSize but counts only the blocks available to apps rather than all
        // blocks.
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(mContext, blockSize * availableBlocks);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
