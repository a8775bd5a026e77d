/*
 * Shows the details of one school: the id arrives in the launch extras, a presenter is asked for
 * the details, and the presenter answers through getSchoolRegion or showError. getSchoolRegion
 * fills the header views, keeps the score-line bean for the click handler, and then builds one
 * list fragment per tab label inside a ViewPager linked to a sliding tab strip. The tab labels
 * must exist before the data arrives, which is why initTabData runs before initData. The ViewPager
 * height is set from the longest of the four lists in the response.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.widgets.PixelTool;
import com.pelrolio.app.widgets.SpannableFoldTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.SchoolDetailsEntity;
import com.pelrolio.judicial.fragment.SchoolDetailListFragment;
import com.pelrolio.judicial.presenter.SchoolDetailPresenter;
import com.pelrolio.judicial.presenter.impl.SchoolDetailPresenterImpl;
import com.pelrolio.judicial.view.SchoolDetailView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.library.widgets.RoundImageView;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 院校详情
 */
@RouteNode(path = "/SchoolDetails", desc = "院校详情页")
public class SchoolDetailsActivity extends BaseActivity implements SchoolDetailView, View.OnClickListener {

    @BindView(R.id.school_details_img)
    RoundImageView schoolDetailsImg;
    @BindView(R.id.school_details_name)
    TextView schoolDetailsName;
    @BindView(R.id.school_list_ename)
    TextView schoolListEname;
    @BindView(R.id.school_details_property)
    TextView schoolDetailsProperty;
    @BindView(R.id.school_details_selfscore)
    TextView schoolDetailsSelfscore;
    @BindView(R.id.school_details_creat_time)
    TextView schoolDetailsCreatTime;
    @BindView(R.id.school_details_type)
    TextView schoolDetailsType;
    @BindView(R.id.school_details_nature)
    TextView schoolDetailsNature;
    @BindView(R.id.school_details_phone)
    TextView schoolDetailsPhone;
    @BindView(R.id.school_details_lean_type)
    TextView schoolDetailsLeanType;
    @BindView(R.id.school_details_address)
    TextView schoolDetailsAddress;
    @BindView(R.id.school_details_introduce)
    SpannableFoldTextView schoolDetailsIntroduce;
    @BindView(R.id.school_details_fractional_line)
    TextView schoolDetailsFractionalLine;
    @BindView(R.id.school_details_tab)
    SlidingTabLayout schoolDetailsTab;
    @BindView(R.id.school_details_vp)
    ViewPager schoolDetailsVp;
    @BindView(R.id.school_details_parent)
    LinearLayout schoolDetailsParent;
    @BindView(R.id.school_details_scrollview)
    ScrollView schoolDetailsScrollview;

    /**
     * 持有院校id
     */
    public static String SCHOOL_ID = "school_id";


    /**
     * Tab labels with one fragment per entry; filled in initTabData and read by initFragments once
     * the response arrives.
     */
    private ArrayList<String> tabList;
    private SchoolDetailPresenter schoolDetailPresenter;

    /**
     * Fixed label prefixes that getSchoolRegion puts in front of the matching info values, so the
     * creation-date view shows this prefix followed by the date.
     */
    private String schoolCreatTime = "创建时间：";
    private String schoolType = "院校类型：";
    private String schoolNature = "院校性质：";
    private String schoolPhone = "招生电话：";
    private String schoolLeanType = "办学类型：";

    /**
     * Id read from the extras and sent with every detail request, including each retry; it stays
     * null when no extras were given.
     */
    private String schoolId;
    /**
     * Score-line bean from the last response; it is null until data arrives, and onClick ignores
     * taps while it is null.
     */
    private SchoolDetailsEntity.FShuBean fShu;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without extras, schoolId keeps its previous value, which is null on first launch.
        if (extras != null) {
            schoolId = extras.getString(SCHOOL_ID);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewsAndEvents() {
        schoolDetailsFractionalLine.setOnClickListener(this);
        // Tabs are set up before the request is issued, since getSchoolRegion builds its fragments
        // by iterating tabList.
        initTabData();
        initData();
    }

    private void initTabData() {
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        // Appends the four labels without clearing the list, so each call adds another set; the
        // order here is the tab order shown.
        tabList.add("招生简章");
        tabList.add("招生专业");
        tabList.add("复试信息");
        tabList.add("调剂");
    }

    private void initData() {
        // Created once and reused by the first request and by both retry listeners.
        if (schoolDetailPresenter == null) {
            schoolDetailPresenter = new SchoolDetailPresenterImpl(mContext, this);
        }
        if (NetUtils.isNetworkConnected(mContext)) {
            if (schoolDetailsScrollview != null) {
                // Posting with zero delay queues the request behind the current work on the main
                // thread, so it starts after initialization returns; with no scroll view, no
                // request is made.
                schoolDetailsScrollview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        schoolDetailPresenter.getSchoolDetail(TAG_LOG, schoolId);
                    }
                }, 0);
            }
        } else {
            // Offline, an error state with a retry listener is shown; a tap refetches only if the
            // device is connected by then, and otherwise does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        schoolDetailPresenter.getSchoolDetail(TAG_LOG, schoolId);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // Unlike the offline retry, this listener refetches without checking connectivity first.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schoolDetailPresenter.getSchoolDetail(TAG_LOG, schoolId);
            }
        });
    }

    @Override
    public void getSchoolRegion(SchoolDetailsEntity schoolDetailsEntity) {
        // A null response leaves the screen unchanged and builds no tabs.
        if (schoolDetailsEntity != null) {
            fShu = schoolDetailsEntity.getFShu();

            SchoolDetailsEntity.InfoBean info = schoolDetailsEntity.getInfo();
            GlideUtils.imageLoader(mContext, StringEmptyUtils.isEmptyResuleString(info.getImage()), schoolDetailsImg);
            setTitle(StringEmptyUtils.isEmptyResuleString(info.getName()));
            schoolDetailsName.setText(StringEmptyUtils.isEmptyResuleString(info.getName()));
            schoolListEname.setText(StringEmptyUtils.isEmptyResuleString(info.getEName()));
            String propery = StringEmptyUtils.isEmptyResuleString(info.getProperty());
            // Maps the property code: "1" shows 985, "2" shows 211, and any other value shows the
            // "other" label.
            if (propery.equals("1")) {
                schoolDetailsProperty.setText("985");
            } else if (propery.equals("2")) {
                schoolDetailsProperty.setText("211");
            } else {
                schoolDetailsProperty.setText("其他");
            }
            // Only the value "1" selects the self-set score-line label; every other value selects
            // the opposite label.
            if (TextUtils.equals(StringEmptyUtils.isEmptyResuleString(info.getSelfScore()), "1")) {
                schoolDetailsSelfscore.setText("自主划线");
            } else {
                schoolDetailsSelfscore.setText("非自主划线");
            }
            schoolDetailsCreatTime.setText(schoolCreatTime + StringEmptyUtils.isEmptyResuleString(info.getAddDate()));
            schoolDetailsType.setText(schoolType + StringEmptyUtils.isEmptyResuleString(info.getSchoolType()));
            schoolDetailsNature.setText(schoolNature + StringEmptyUtils.isEmptyResuleString(info.getXz()));
            schoolDetailsPhone.setText(schoolPhone + StringEmptyUtils.isEmptyResuleString(info.getTelephone()));
            schoolDetailsLeanType.setText(schoolLeanType + StringEmptyUtils.isEmptyResuleString(info.getCreateType()));
            schoolDetailsAddress.setText(StringEmptyUtils.isEmptyResuleString(info.getAddress()));
            schoolDetailsFractionalLine.setText("点击查看" + StringEmptyUtils.isEmptyResuleString(info.getName()) + "·分数线");
            // Adds the underline flag to this paint's existing flags.
            schoolDetailsFractionalLine.getPaint().setFlags(schoolDetailsFractionalLine.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            schoolDetailsIntroduce.setText(StringEmptyUtils.isEmptyResuleString(info.getIntroduce()));


            // Fragments are built last, after the header is filled, and once per response; each
            // response sets a new adapter.
            initFragments(schoolDetailsEntity);
        }
    }

    /**
     * Each tab gets its own fragment, which holds its label and the whole response object rather
     * than one list.
     */
    private void initFragments(SchoolDetailsEntity schoolDetailsEntity) {
        List<BaseLazyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            SchoolDetailListFragment detailListFragment = new SchoolDetailListFragment();
            detailListFragment.setName(tabList.get(i));
            detailListFragment.setListData(schoolDetailsEntity);
            fragments.add(detailListFragment);
        }
        setViewPageHeight(schoolDetailsEntity);
        // The offscreen limit equals the page count, so every page stays created once the adapter
        // is set.
        schoolDetailsVp.setOffscreenPageLimit(fragments.size());
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        schoolDetailsVp.setAdapter(vpFragmentAdapter);
        // Linked only after the adapter is set, so the strip is attached to a pager that already
        // has its pages.
        schoolDetailsTab.setViewPager(schoolDetailsVp);
    }

    /**
     * Sizes the pager for the longest of the four lists, plus one extra 60 dp row. Example: list
     * sizes 3, 7, 0 and null give selectNum 7, so the height is (7 + 1) * 60 = 480 dp, converted
     * to pixels. If every list is null or empty, the layout height stays as it was.
     */
    private void setViewPageHeight(SchoolDetailsEntity schoolDetailsEntity) {
        int selectNum = 0;
        if (schoolDetailsEntity.getJzList() != null && schoolDetailsEntity.getJzList().size() > selectNum) {
            selectNum = schoolDetailsEntity.getJzList().size();
        }
        if (schoolDetailsEntity.getFShiList() != null && schoolDetailsEntity.getFShiList().size() > selectNum) {
            selectNum = schoolDetailsEntity.getFShiList().size();
        }
        if (schoolDetailsEntity.getMlList() != null && schoolDetailsEntity.getMlList().size() > selectNum) {
            selectNum = schoolDetailsEntity.getMlList().size();
        }
        if (schoolDetailsEntity.getTjList() != null && schoolDetailsEntity.getTjList().size() > selectNum) {
            selectNum = schoolDetailsEntity.getTjList().size();
        }
        if (selectNum != 0) {
            ViewGroup.LayoutParams layoutParams = schoolDetailsVp.getLayoutParams();
            layoutParams.height = PixelTool.dpToPx(mContext, (selectNum + 1) * 60);
            schoolDetailsVp.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the score-line text is handled here; taps before data arrives are ignored because
        // fShu is still null.
        switch (v.getId()) {
            case R.id.school_details_fractional_line:
                if (fShu != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(SchoolDetailWebViewActivity.TITLE, "分数线");
                    // The web view screen receives a fixed title, with the introduce text of the
                    // score-line bean as its content.
                    bundle.putString(SchoolDetailWebViewActivity.CONTENT, fShu.getIntroduce());
                    readyGo(SchoolDetailWebViewActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_school_details;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the parent layout found by id, which is the same view bound to
        // schoolDetailsParent.
        return findViewById(R.id.school_details_parent);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // No event bus is bound here, which matches the empty onEventComming.
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        // Returns false, together with the null transition mode returned below.
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
