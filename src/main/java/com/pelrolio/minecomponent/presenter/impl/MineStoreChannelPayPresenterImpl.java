/*
 * Requests the order information for a chosen payment channel and hands the interactor's String
 * result to MineStoreChannelPayView.getOrder. The interactor is built in the constructor with the
 * context, the view and this presenter as its listener. Unlike the refund presenters, this one
 * neither shows nor hides a loading state around the request. Errors and exceptions only raise a
 * short toast with the received message.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.interactor.MineStoreChannelPayInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineStoreChannelPayInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineStoreChannelPayPresenter;
import com.pelrolio.minecomponent.view.MineStoreChannelPayView;

public class MineStoreChannelPayPresenterImpl implements MineStoreChannelPayPresenter, BaseMultiLoadedListener<String> {

    private Context context;
    private MineStoreChannelPayView channelPayView;
    private MineStoreChannelPayInteractor channelPayInteractor;

    public MineStoreChannelPayPresenterImpl(Context context, MineStoreChannelPayView channelPayView) {
        this.context = context;
        this.channelPayView = channelPayView;
        channelPayInteractor = new MineStoreChannelPayInteractorImpl(context, channelPayView, this);
    }

    @Override
    public void getOrderInfo(String requestTag, String channel,String orderNum) {
        // The call only starts the request; the result arrives later through onSuccess.
        channelPayInteractor.getOrderInfo(requestTag, channel,orderNum);
    }

    @Override
    public void onSuccess(int event_tag, String entity) {
        // The String is passed on unchanged and event_tag is not read.
        channelPayView.getOrder(entity);
    }

    @Override
    public void onError(String meg) {
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String meg) {
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }
}
