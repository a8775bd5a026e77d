package com.pelrolio.app.widgets;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Pages a list: asks the callback for page after page (from 1, PAGE_SIZE items each) as the user
 * pulls to refresh or scrolls to the end, and fills the adapter with each page's items. A page
 * with fewer than PAGE_SIZE items is the last.
 *
 * @param <T> the item of the list
 * @param <R> one page as the request answers it
 */
public class PageListPlugin<T, R extends PageListPlugin.PageBean<T>> {

    public static final int PAGE_SIZE = 10;

    /**
     * One page of items, as the paged request answers it.
     */
    public interface PageBean<T> {
        List<T> getPageList();
    }

    public interface PagePluginCallback<R> {
        /**
         * The request for one page.
         */
        Observable<R> getPageService(int pageNum, int pageSize);

        /**
         * A load ended: msg is null when it succeeded, else the error's message.
         */
        void complete(String msg);
    }

    private final BaseQuickAdapter<T, ?> adapter;
    private final SmartRefreshLayout refreshLayout;
    private final PagePluginCallback<R> callback;
    private int pageNum = 1;

    public PageListPlugin(BaseQuickAdapter<T, ?> adapter, SmartRefreshLayout refreshLayout, PagePluginCallback<R> callback) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.callback = callback;
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                load(1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                load(pageNum + 1);
            }
        });
    }

    /**
     * Loads the first page in place of whatever the list shows.
     */
    public void initData() {
        load(1);
    }

    private void load(final int page) {
        callback.getPageService(page, PAGE_SIZE).subscribe(bean -> {
            List<T> items = bean.getPageList() == null ? new ArrayList<T>() : bean.getPageList();
            pageNum = page;
            if (page == 1) {
                adapter.setNewData(items);
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                adapter.addData(items);
            }
            if (items.size() < PAGE_SIZE) {
                refreshLayout.finishLoadmoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadmore();
            }
            callback.complete(null);
        }, throwable -> {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadmore(false);
            callback.complete(throwable.getMessage());
        });
    }
}
