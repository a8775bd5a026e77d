/*
 * Lists electronic lecture-note PDFs page by page and opens one in DocumentPDFActivity when it is
 * tapped. A PageListPlugin ties the adapter to the SmartRefresh layout and pulls each page from
 * PDFListViewModel.getDataList, using the category derived from the launch extras. initData shows
 * a loading dialog that the plugin's complete callback hides, and it relies on the plugin having
 * been built in initViewsAndEvents. Each tap also records a log entry for the opened item.
 */
package com.pelrolio.minecomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrolio.app.base.BaseVBActivity;
import com.pelrolio.app.pdf.DocumentPDFActivity;
import com.pelrolio.app.widgets.PageListPlugin;
import com.pelrolio.library.utils.GlideUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.databinding.ActivityPdfListBinding;
import com.pelrolio.minecomponent.entity.EBookEntity;
import com.pelrolio.minecomponent.viewmodel.PDFListViewModel;
import com.luojilab.router.facade.annotation.RouteNode;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：电子讲义列表
 */
@RouteNode(path = "/PDFListActivity", desc = "电子讲义")
public class PDFListActivity extends BaseVBActivity<ActivityPdfListBinding, PDFListViewModel> {
    private PageListPlugin<EBookEntity.EbookListDTO, EBookEntity> pageListPlugin;
    private PDFListAdapter adapter;
    private String type;//类型

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getString("type");
        // Collapses the incoming type to two request values: "5" becomes "1" and any other value
        // becomes "2".
        type = type.equals("5") ? "1" : "2";
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("讲义列表");
        // Starts with no data; rows arrive through the page plugin.
        adapter = new PDFListAdapter(null);

        binding.recyclerView.setAdapter(adapter);
        pageListPlugin = new PageListPlugin<>(adapter, binding.smartRefresh, new PageListPlugin.PagePluginCallback<EBookEntity>() {
            @Override
            public Observable<EBookEntity> getPageService(int pageIndex, int pageSize) {
                return viewModel.getDataList(type, pageIndex, pageSize);
            }

            @Override
            public void complete(String msg) {
                // Hides the dialog opened in initData; the message argument is ignored.
                hideDialogLoading();
            }
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            EBookEntity.EbookListDTO item = adapter.getData().get(position);
            Intent intent = new Intent(mContext, DocumentPDFActivity.class);
            // Passes the PDF url, the item id with an "E" suffix, the name and the secret key to
            // the Kotlin companion's getBundle.
            intent.putExtras(DocumentPDFActivity.Companion.getBundle(item.getPdfUrl(), item.getId() + "E", item.getName(), item.getSecretKey()));
            mContext.startActivity(intent);
            // The log call comes after the viewer is started and uses the plain id without the
            // suffix.
            viewModel.recordLog(item.getId());
        });
    }

    @Override
    protected void initData() {
        showDialogLoading();
        pageListPlugin.initData();
    }

    @Override
    protected ActivityPdfListBinding getViewBinding() {
        return ActivityPdfListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected Class<PDFListViewModel> getViewModel() {
        return PDFListViewModel.class;
    }

    @Override
    protected View getLoadingTargetView() {
        return binding.recyclerView;
    }

    static class PDFListAdapter extends BaseQuickAdapter<EBookEntity.EbookListDTO, BaseViewHolder> {
        public PDFListAdapter(List<EBookEntity.EbookListDTO> data) {
            super(R.layout.activity_pdf_list_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, EBookEntity.EbookListDTO item) {
            helper.setText(R.id.tv_phase, item.getPhaseName());
            // Course type "1" is labelled 客观; any other value, null included, is 主观, and the label
            // is then joined with the year and law name.
            String type = "1".equals(item.getCourseType()) ? "客观" : "主观";
            helper.setText(R.id.tv_course, type + " " + item.getYear() + " " + item.getLawName());
            // The cover image is loaded with a corner radius of 12.
            GlideUtils.loadCornerImage(mContext, item.getImage(), helper.getView(R.id.iv_img), 12);
        }
    }

}
