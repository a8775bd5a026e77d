/*
 * Shows a paged list of answer reports for one card record and lets the user retake the practice.
 * getBundleExtras reads the route extras, and initViewsAndEvents sets up the header button and a
 * PageListPlugin that pulls pages from the view model's getReportList using recordId and
 * contentType. initData starts the first load behind a dialog that the plugin's complete callback
 * hides. Tapping a row opens CardsReportDetailActivity for that record, while the header button
 * rebuilds a card test bundle and jumps to the test.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrolio.app.base.BaseVBActivity;
import com.pelrolio.app.entity.SimpleCardEntity;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.app.widgets.PageListPlugin;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.databinding.MineActivityLeaveManagerBinding;
import com.pelrolio.minecomponent.entity.CardReportBean;
import com.pelrolio.minecomponent.viewmodel.CardsReportViewModule;
import com.luojilab.router.facade.annotation.RouteNode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片-答案报告列表
 */
@RouteNode(path = "/CardsReportListActivity", desc = "卡片答题报告列表")
public class CardsReportListActivity extends BaseVBActivity<MineActivityLeaveManagerBinding, CardsReportViewModule> {

    private String planId;
    private String classId;
    private String onlineId;
    private String cardId;
    private String recordId;
    private String type;
    private String contentType;
    private int countDown;
    private String title;
    private ArrayList<String> ids;
    private CardsReportAdapter adapter;
    private PageListPlugin<CardReportBean.CardItemDTO, CardReportBean> pageListPlugin;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // onlineId is read without a default, so it stays null when absent, unlike the other
        // string extras, which fall back to an empty string or a default title.
        onlineId = extras.getString("onlineId");
        planId = extras.getString("plan_id", "");
        classId = extras.getString("class_id", "");
        cardId = extras.getString("card_id", "");
        recordId = extras.getString("record_id", "");
        type = extras.getString("type", "");
        contentType = extras.getString("content_type", "");
        title = extras.getString("title", "练习报告");
        // May be null when the extra is absent; it is passed as-is into the SimpleCardEntity built
        // for a retake.
        ids = extras.getStringArrayList("questionIdList");
        // getInt yields 0 when countDown is absent.
        countDown = extras.getInt("countDown");
    }

    @Override
    protected MineActivityLeaveManagerBinding getViewBinding() {
        return MineActivityLeaveManagerBinding.inflate(getLayoutInflater());
    }


    @Override
    protected Class<CardsReportViewModule> getViewModel() {
        return CardsReportViewModule.class;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(title);
        rightText.setText("再次练习");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.tv_default_blue, null));
        rightText.setOnClickListener(v -> {
            // The retake entity reuses the card id, type, title and question ids from the extras,
            // with the third argument fixed to "2".
            SimpleCardEntity cardEntity = new SimpleCardEntity(cardId, type, "2", title, ids);
            cardEntity.setRecordId(recordId);
            cardEntity.setCountDown(countDown);
            Bundle bundle = CardIntentUtil.getCardTestBundle(classId, cardEntity, planId, onlineId);
            // content_type is not among getCardTestBundle's arguments, so it is put into the
            // returned bundle afterwards.
            bundle.putString("content_type", contentType);
            CardIntentUtil.jumpCardTest(this, bundle);
        });
        // Starts with no data; the plugin fills it page by page.
        adapter = new CardsReportAdapter(null);
        binding.recyclerView.setAdapter(adapter);
        binding.smartRefresh.setEnableLoadMore(true);
        // getPageService supplies the Observable for each requested page number and size, and
        // complete is where the loading dialog shown in initData is dismissed.
        pageListPlugin = new PageListPlugin<>(adapter, binding.smartRefresh, new PageListPlugin.PagePluginCallback<CardReportBean>() {
            @Override
            public Observable<CardReportBean> getPageService(int pageNum, int pageSize) {
                return viewModel.getReportList(recordId, contentType, pageNum, pageSize);
            }

            @Override
            public void complete(String msg) {
                hideDialogLoading();
            }
        });
    }

    @Override
    protected void initData() {
        // The dialog goes up before the first page request and comes down in the plugin's complete
        // callback.
        showDialogLoading();
        pageListPlugin.initData();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initObserver() {

    }


    /**
     * An inner, non-static class, so row clicks can read the activity's cardId, classId, onlineId
     * and planId.
     */
    class CardsReportAdapter extends BaseQuickAdapter<CardReportBean.CardItemDTO, BaseViewHolder> {

        public CardsReportAdapter(@Nullable List<CardReportBean.CardItemDTO> data) {
            super(R.layout.mine_item_practise_report_2023, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CardReportBean.CardItemDTO item) {
            holder.setText(R.id.item_title, item.getTitle());
            holder.setText(R.id.item_submit_date, item.getSubmitTimeStr());
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The detail page receives classId under the key roleId and the record id under
                // recordId, keys that differ from the ones this activity reads.
                bundle.putString("recordId", item.getId());
                bundle.putString("card_id", cardId);
                bundle.putString("roleId", classId);
                bundle.putString("onlineId", onlineId);
                bundle.putString("plan_id", planId);
                readyGo(CardsReportDetailActivity.class, bundle);
            });
        }
    }
}
