/*
 * Shows a loading message, asks an interactor for order info, and then hides loading when a result
 * comes back. On success it passes the data string to the view; on failure it toasts the message.
 * The constructor builds its own StoreChannelPayInteractorImpl and passes itself as that
 * interactor's listener.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.interactor.StoreChannelPayInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreChannelPayInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreChannelPayPresenter;
import com.pelrolio.storecomponent.view.StoreChannelPayView;

public class StoreChannelPayPresenterImpl implements StoreChannelPayPresenter, BaseMultiLoadedListener<String> {
    private Context context;
    private StoreChannelPayView channelPayView;
    private StoreChannelPayInteractor channelPayInteractor;

    public StoreChannelPayPresenterImpl(Context context, StoreChannelPayView channelPayView) {
        this.context = context;
        this.channelPayView = channelPayView;
        channelPayInteractor = new StoreChannelPayInteractorImpl(context, this.channelPayView, this);
    }

    @Override
    public void getOrderInfo(String requestTag, String channel, String orderNum) {
        channelPayView.showLoading(context.getString(R.string.common_loading_message), false);
        channelPayInteractor.getOrderInfo(requestTag, channel, orderNum);
    }

    @Override
    public void onSuccess(int event_tag, String data) {
        // All three callbacks call hideLoading first, so the indicator shown in getOrderInfo is
        // cleared on success, error and exception alike.
        channelPayView.hideLoading();
        channelPayView.getOrder(data);
    }

    @Override
    public void onError(String msg) {
        channelPayView.hideLoading();
        // Error and exception are handled identically, as a short toast on the stored context
        // rather than through the view.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String msg) {
        channelPayView.hideLoading();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
