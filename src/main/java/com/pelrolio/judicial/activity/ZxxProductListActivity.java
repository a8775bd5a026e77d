/*
 * Shows a themed product list for one of three zones picked by the "code" extra, with "zkg"
 * choosing a variant of the NEWBIE zone. initViewsAndEvents first creates the presenter and views.
 * initPage then sets the background and title and, for the study-pack zone only, requests header
 * info, and onResume asks the presenter for the list on every resume. The presenter answers
 * through getData, getXXbInfo and showError. The adapter and the click handler both work on the
 * one dataList. A click logs an analytics event for the zone and opens a screen chosen by the
 * item's type.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.WindowStateBarUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.ZxxProductListAdapter;
import com.pelrolio.judicial.entity.ZxxProductEntity;
import com.pelrolio.judicial.presenter.ZxxProductListPresenter;
import com.pelrolio.judicial.presenter.impl.ZxxProductListPresenterImpl;
import com.pelrolio.judicial.view.ZxxProductListView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public class ZxxProductListActivity extends BaseActivity implements BaseRecycleViewAdapter.ItemClickListener, ZxxProductListView {
    private ZxxProductListPresenter presenter;
    private ZxxProductListAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvStart;
    private LinearLayout llXxb;
    private ImageView ivBg;
    private FontTextView tvXxbTitle;
    private String code;
    private String zkg;
    /**
     * The adapter gets this list by reference. getData refills it in place so the adapter shows
     * new items after notifyDataSetChanged, and onItemClicked indexes it by adapter position.
     */
    private List<ZxxProductEntity> dataList = new ArrayList<>();


    /**
     * initPage and onItemClicked compare the "code" extra with these zone codes. A code that
     * matches none of them, including null, sets no background or title and logs no list event.
     */
    public static String CODE_XBZQ = "NEWBIE";
    public static String CODE_XXB = "STUDY_PACK";
    public static String CODE_ZSY = "SELF_LEARNING";



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zxx_product_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.recycler_view);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        code = extras.getString("code");
        // Defaults to "2" when the extra is absent. Only "1" switches the NEWBIE zone to its other
        // title and analytics event.
        zkg = extras.getString("zkg", "2");
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter must exist before initPage queues loadXxbInfo and before onResume triggers
        // loadData.
        presenter = new ZxxProductListPresenterImpl(mContext, this);
        initView();
        initPage();
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from a detail screen reloads the list.
        initData();
    }

    private void initView(){
        WindowStateBarUtils.setStatusBarTextColor(getWindow());
        mToolbar.setBackgroundColor(getResources().getColor(R.color.translation));
        // Sizes the top_tag view to the status bar height, read at runtime from BarUtils.
        findViewById(R.id.top_tag).getLayoutParams().height = BarUtils.getStatusBarHeight();

        ivBg = findViewById(R.id.iv_bg);
        llXxb = findViewById(R.id.ll_xxb);
        tvXxbTitle = findViewById(R.id.tv_xxb_title);
        tvStart = findViewById(R.id.tv_go_start);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        int topOffset = DensityUtils.dip2px(mContext, 14);
        // Only the item at adapter position 0 gets 14dp of top offset. Every other item gets none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.top = topOffset;
                }
            }
        });

        adapter = new ZxxProductListAdapter(dataList);
        adapter.setParams(mContext, code);
        recyclerView.setAdapter(adapter);
        // Taps on the row root and on the horizontal image both go to onItemClicked, so either one
        // opens the same item.
        adapter.setOnItemClickListener(R.id.rl_root, this);
        adapter.setOnItemClickListener(R.id.iv_image_hor, this);
    }

    private void initPage(){
        if(TextUtils.equals(code, CODE_XXB)){
            ivBg.setBackgroundResource(R.mipmap.bg_zxx_list_xxb);
            SpannableString spannableString = new SpannableString("学习包专区");
            // The span colours the first three characters of this title. The spans below cover the
            // first five, five and two characters of their own strings.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7D00")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewTitle.setText(spannableString);

            // Only the study-pack zone asks for header info. Posting to tvXxbTitle runs the
            // request from the UI queue after setup returns, and the answer arrives in getXXbInfo.
            tvXxbTitle.post(new Runnable() {
                @Override
                public void run() {
                    presenter.loadXxbInfo(ZxxProductListActivity.TAG_LOG);
                }
            });
        }else if(TextUtils.equals(code, CODE_ZSY)){
            ivBg.setBackgroundResource(R.mipmap.bg_zxx_list_zsy);
            SpannableString spannableString = new SpannableString("自适应学习专区");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#217FF3")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewTitle.setText(spannableString);
        }else if(TextUtils.equals(code, CODE_XBZQ)){
            ivBg.setBackgroundResource(R.mipmap.bg_zxx_list_xbzq);
            SpannableString spannableString;
            // zkg "1" gives the five-character highlighted title. Any other value, including the
            // default "2", gives the two-character one.
            if(TextUtils.equals(zkg, "1")){
                spannableString = new SpannableString("主观题二战专区");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F04243")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                spannableString = new SpannableString("小白专区");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F04243")), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textViewTitle.setText(spannableString);
        }
    }

    private void initData(){
        // With no network, the error view's retry loads the list only if the connection is back
        // when it is clicked. Otherwise the click does nothing and the error stays.
        if (NetUtils.isNetworkConnected(mContext)) {
            if(tvXxbTitle != null){
                // Queuing on the view moves loadData out of onResume itself. If tvXxbTitle is
                // null, no load is made.
                tvXxbTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(ZxxProductListActivity.TAG_LOG, code, zkg);
                    }
                });
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.loadData(ZxxProductListActivity.TAG_LOG, code, zkg);
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // Retry reloads with the same code and zkg and does not check the network first.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(ZxxProductListActivity.TAG_LOG, code, zkg);
            }
        });
    }

    @Override
    public void getData(ArrayList<ZxxProductEntity> data) {
        // A null or empty result shows the empty view and leaves dataList and the adapter
        // untouched. Any other result replaces the whole list.
        if(CollectionUtils.isEmpty(data)){
            toggleShowEmpty(true, "暂无数据", null);
        }else{
            dataList.clear();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getXXbInfo(String title) {
        // An empty title hides the study-pack banner. A non-empty title shows it and wires the
        // start button, which logs a quick-start event and opens the teacher list route.
        if(TextUtils.isEmpty(title)){
            llXxb.setVisibility(View.GONE);
        }else{
            llXxb.setVisibility(View.VISIBLE);
            tvXxbTitle.setText(title);

            tvStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JAnalyticsUtil.studypack_list_quick();
                    UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaTeacherList", null);
                }
            });

        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        ZxxProductEntity entity = dataList.get(position);
        // Logs one event chosen by zone, and within NEWBIE by zkg. For example, NEWBIE with zkg
        // "1" logs second_list_content, and with the default "2" it logs novice_list_content.
        if(TextUtils.equals(code, CODE_XXB)){
            JAnalyticsUtil.studypack_list_content(entity.getName(), entity.getImgUrl(), entity.getType());
        }else if(TextUtils.equals(code, CODE_ZSY)){
            JAnalyticsUtil.self_list_content(entity.getName(), entity.getImgUrl(), entity.getType());
        }else if(TextUtils.equals(code, CODE_XBZQ)){
            if(TextUtils.equals(zkg, "1")){
                JAnalyticsUtil.second_list_content(entity.getName(), entity.getImgUrl(), entity.getType());
            }else{
                JAnalyticsUtil.novice_list_content(entity.getName(), entity.getImgUrl(), entity.getType());
            }

        }
        // For course items, an isReceive other than "1" opens ZxxProductDetailActivity. When it is
        // "1", selfType picks the route: empty or "9" opens one of two self-study screens chosen
        // by isStage, "8" opens the single guide, and "5", "6" or "7" opens the guide detail. Any
        // other selfType opens nothing.
        if(TextUtils.equals(entity.getType(),AdvertIntentUtils.ZXXTYK)){
            Bundle bundle = new Bundle();
            bundle.putString("class_id", dataList.get(position).getDetailsLink());
            bundle.putString("class_name", dataList.get(position).getName());
            boolean isStage = TextUtils.equals(dataList.get(position).getIsStage(), "1");
            if (TextUtils.equals(entity.getIsReceive(), "1")) {
                if (TextUtils.isEmpty(entity.getSelfType()) || "9".equals(entity.getSelfType())) {
                    if (isStage) {
                        UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseDetailSelfActivity", bundle);
                    } else {
                        UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseDetailSelfStageActivity", bundle);
                    }
                } else if (TextUtils.equals(dataList.get(position).getSelfType(), "8")) {
                    UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideSingleJavaActivity", bundle);
                } else if (TextUtils.equals(dataList.get(position).getSelfType(), "5")
                        || TextUtils.equals(dataList.get(position).getSelfType(), "6")
                        || TextUtils.equals(dataList.get(position).getSelfType(), "7")) {
                    bundle.putString("class_name", dataList.get(position).getName());
                    bundle.putString("type", dataList.get(position).getSelfType());
                    // content_type is "SL" when isStage is "1" and "SLN" otherwise.
                    bundle.putString("content_type", isStage?"SL":"SLN");
                    UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideDetailJavaActivity", bundle);
                }
            } else {
                readyGo(ZxxProductDetailActivity.class, bundle);
            }
        }else if(TextUtils.equals(entity.getType(),AdvertIntentUtils.XBZQ)){
            // NEWBIE items open ZxxXbzqDetailActivity and pass this zkg, which there decides which
            // analytics event a click logs.
            Bundle bundle = new Bundle();
            bundle.putString("id", dataList.get(position).getId());
            bundle.putString("title", dataList.get(position).getName());
            bundle.putString("zkg", zkg);
            readyGo(ZxxXbzqDetailActivity.class, bundle);
        }else{
            // Any other type goes to AdvertIntentUtils with the item's type and detailsLink.
            AdvertIntentUtils.intent(mContext, entity.getType(), entity.getDetailsLink());
        }
    }
}
