/*
 * Shows the study-pack area: a top section of recommended products, a grid of icons and a list of
 * study packs. All three are filled from one ObjLearnPackageEntity that the presenter delivers
 * through getData. initViewsAndEvents creates the presenter, binds the views and attaches adapters
 * and click handlers. onResume then calls initData each time, loading through the presenter when
 * online or showing a retryable network error. The top section shows either the product grid or,
 * when a product is bought, a single card for it whose entry in buyEntity drives the "go system"
 * click. Each click logs an analytics event, then opens a router URI, an advert link or a
 * mini-program.
 */
package com.pelrolio.judicial.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.WeChatUtil;
import com.pelrolio.app.utils.WindowStateBarUtils;
import com.pelrolio.app.widgets.FontTextView;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.adapter.ObjLearnPackageBottomRvAdapter;
import com.pelrolio.judicial.adapter.ObjLearnPackageCenterGvAdapter;
import com.pelrolio.judicial.adapter.ObjLearnPackageTopGvAdapter;
import com.pelrolio.judicial.entity.ObjLearnPackageEntity;
import com.pelrolio.judicial.presenter.ObjectiveLearnPackagePresenter;
import com.pelrolio.judicial.presenter.impl.ObjectiveLearnPackagePresenterImpl;
import com.pelrolio.judicial.view.ObjectiveLearnPackageView;
import com.pelrolio.library.adapter.recycleviewadapter.BaseRecycleViewAdapter;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.widgets.WrapHeightGridView;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;
import java.util.List;

public class ObjectiveLearnPackageActivity extends BaseActivity implements ObjectiveLearnPackageView, View.OnClickListener {
    /**
     * The same list instance is handed to rvAdapter. setBottomRv refills it in place and the buy
     * click indexes into it, so it must never be reassigned.
     */
    private List<ObjLearnPackageEntity.StudyListDTO> dataList = new ArrayList<>();
    private ObjectiveLearnPackagePresenter presenter;

    private WrapHeightGridView gvTop;
    private ObjLearnPackageTopGvAdapter topGvAdapter;
    private RelativeLayout rlBuyRoot;
    private ImageView ivTopImg;
    private FontTextView tvTopTitle,tvGoClass,tvGoSystem;
    private WrapHeightGridView gvCenter;
    private ObjLearnPackageCenterGvAdapter centerGvAdapter;
    private RecyclerView recyclerView;
    private ObjLearnPackageBottomRvAdapter rvAdapter;
    /**
     * Set only by setTopGv when some product has isBuy "1", and read by the tv_go_system click.
     */
    private ObjLearnPackageEntity.ProductListDTO buyEntity;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_objective_learn_package;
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
    protected void initViewsAndEvents() {
        // Created before onResume runs initData, which calls presenter.loadData.
        presenter=new ObjectiveLearnPackagePresenterImpl(mContext,this);

        initView();
        initAdapter();
    }
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_root);
    }
    private void initView() {
        WindowStateBarUtils.setStatusBarTextColor(getWindow());
        mToolbar.setBackgroundColor(getResources().getColor(R.color.translation));
        // The placeholder view is sized to the status bar height so the content below starts under
        // the bar.
        View statusBar=findViewById(R.id.top_tag);
        ViewGroup.LayoutParams  layoutParams=statusBar.getLayoutParams();
        layoutParams.height=BarUtils.getStatusBarHeight();
        SpannableString spannableString=new SpannableString("学习包专区");
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#FF7D00"));
        // The span covers indices 0 to 2, so only the first three characters "学习包" turn orange and
        // "专区" keeps the default color.
        spannableString.setSpan(colorSpan,0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textViewTitle.setText(spannableString);

        gvTop=findViewById(R.id.gv_top);
        rlBuyRoot=findViewById(R.id.rl_buy_root);
        ivTopImg=findViewById(R.id.iv_top_img);
        tvTopTitle=findViewById(R.id.tv_top_title);
        tvGoClass=findViewById(R.id.tv_go_class);
        tvGoSystem=findViewById(R.id.tv_go_system);
        gvCenter=findViewById(R.id.gv_center);
        recyclerView=findViewById(R.id.recycler_view);

        tvGoClass.setOnClickListener(this);
        tvGoSystem.setOnClickListener(this);


    }
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_go_class){
            JAnalyticsUtil.objective_studypack_free();
            UIRouter.getInstance().openUri(mContext, "DDComp://media/mediaTeacherList", null);
        }else if (view.getId()==R.id.tv_go_system){
            JAnalyticsUtil.objective_studypack_zhixue();
            Bundle bundle = new Bundle();
            bundle.putString("class_id", buyEntity.getProdId());
            bundle.putString("class_name", buyEntity.getProdName());
            bundle.putString("type", "5");
            // A fixed type "5" is sent, and content_type is "SL" when the bought product's isStage
            // is "1", otherwise "SLN".
            bundle.putString("content_type", TextUtils.equals(buyEntity.getIsStage(),"1")?"SL":"SLN");
            UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideDetailJavaActivity", bundle);

        }

    }

    private void initAdapter() {

        topGvAdapter=new ObjLearnPackageTopGvAdapter(mContext);
        gvTop.setAdapter(topGvAdapter);
        gvTop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the adapter's current data, which setTopGv replaced with the
                // product list.
                ObjLearnPackageEntity.ProductListDTO entity= topGvAdapter.getData().get(i);
                JAnalyticsUtil.objective_studypack_product(entity.getProdName(), entity.getImage());
                AdvertIntentUtils.intent(mContext, AdvertIntentUtils.YZXQ,entity.getProdLink());
            }
        });
        centerGvAdapter=new ObjLearnPackageCenterGvAdapter(mContext);
        gvCenter.setAdapter(centerGvAdapter);
        gvCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ObjLearnPackageEntity.IconListDTO entity= centerGvAdapter.getData().get(i);
                JAnalyticsUtil.objective_studypack_icon(entity.getName(), entity.getImage(), entity.getJumpType());
                // An icon whose jumpType equals XCXTZ opens a mini-program from its applet id and
                // link; every other icon opens its web link as an in-app jump.
                if (TextUtils.equals(entity.getJumpType(), AdvertIntentUtils.XCXTZ)) {
                    WeChatUtil.Applet(mContext, entity.getAppletId(), entity.getAppletLink());
                } else {
                    AdvertIntentUtils.intent(mContext, AdvertIntentUtils.NBTZ,entity.getWebLink());
                }
            }
        });

        // The list's own vertical scrolling is turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvAdapter=new ObjLearnPackageBottomRvAdapter(dataList);
        rvAdapter.setContext(mContext);
        recyclerView.setAdapter(rvAdapter);
        // Only taps on the tv_buy view inside an item reach this listener.
        rvAdapter.setOnItemClickListener(R.id.tv_buy, new BaseRecycleViewAdapter.ItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                ObjLearnPackageEntity.StudyListDTO entity = dataList.get(position);
                JAnalyticsUtil.objective_studypack_list(entity.getProdName());
                // A bought pack opens its course guide, the single-page guide when selfType is "8"
                // and otherwise the detail guide with selfType passed as "type". An unbought pack
                // opens its product link.
                if (TextUtils.equals(entity.getIsBuy(), "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("class_id", entity.getProdId());
                    bundle.putString("class_name", entity.getProdName());
                    if (TextUtils.equals(entity.getSelfType(), "8")) {
                        UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideSingleJavaActivity", bundle);
                    } else {
                        bundle.putString("type", entity.getSelfType());
                        UIRouter.getInstance().openUri(mContext, "DDComp://mine/CourseGuideDetailJavaActivity", bundle);
                    }
                } else {
                    AdvertIntentUtils.intent(mContext, AdvertIntentUtils.YZXQ,entity.getProdLink());
                }
            }
        });




    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page is refetched each time it returns to the foreground,
        // including the first time.
        initData();
    }

    private void initData() {
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mToolbar != null) {
                // Posting through the toolbar defers the load until after the current resume work.
                // With no toolbar nothing is loaded.
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadData(TAG_LOG);
                    }
                });
            }
        } else {
            // The retry reloads only if the network is up at click time; otherwise the tap does
            // nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        presenter.loadData(TAG_LOG);
                    }
                }
            });
        }
    }


    @Override
    public void showError(String msg) {
        // This retry reloads unconditionally.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(TAG_LOG);
            }
        });
    }

    @Override
    public void getData(ObjLearnPackageEntity data) {
        // Each section is filled independently from the same response.
        setTopGv(data.getProductList());//学习包推荐
        setCenterGv(data.getIconList());//诸多icon
        setBottomRv(data.getStudyList());//学习包类别
    }
    private void setTopGv(List<ObjLearnPackageEntity.ProductListDTO> dataList) {
        // An empty or null product list returns early, leaving the top section as it was.
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }

        // The loop keeps the last bought entry. With isBuy "1" at positions 1 and 3, index ends as
        // 3 and that product fills the card.
        int index=-1;
        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).getIsBuy(), "1")) {
                index=i;
            }
        }
        if (index==-1){
            gvTop.setVisibility(View.VISIBLE);
            rlBuyRoot.setVisibility(View.GONE);
            topGvAdapter.setData(dataList);
        }else {
            gvTop.setVisibility(View.GONE);
            rlBuyRoot.setVisibility(View.VISIBLE);
            buyEntity=dataList.get(index);
            GlideUtils.loadCornerImage(mContext,buyEntity.getImage(),ivTopImg, SizeUtils.dp2px(4));
            tvTopTitle.setText(buyEntity.getProdName());
        }
    }

    private void setCenterGv(List<ObjLearnPackageEntity.IconListDTO> dataList) {
        // An empty or null icon list hides the grid rather than showing stale icons.
        if (CollectionUtils.isEmpty(dataList)) {
            gvCenter.setVisibility(View.GONE);
        }else {
            gvCenter.setVisibility(View.VISIBLE);
            centerGvAdapter.setData(dataList);

        }
    }
    private void setBottomRv(List<ObjLearnPackageEntity.StudyListDTO> dataList) {
        // Clearing and refilling the shared list keeps the adapter's reference valid. A null or
        // empty input leaves the list empty before the refresh.
        this.dataList.clear();
        if (!CollectionUtils.isEmpty(dataList)) {
            this.dataList.addAll(dataList);
        }
        rvAdapter.notifyDataSetChanged();
    }
}
