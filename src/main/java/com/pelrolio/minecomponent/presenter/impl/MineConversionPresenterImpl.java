/*
 * Submits a prize redemption. It shows a loading indicator, sends the recipient's details and the
 * chosen item to an interactor, then reports the outcome to the view. The prize entity given at
 * construction is kept and handed to the view with each success result, so the view gets both the
 * server's answer and the prize it was for. Errors and exceptions are handled the same way: hide
 * loading, then show the message.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLotteryExchageResuleEntity;
import com.pelrolio.minecomponent.entity.MinePrizeEntity;
import com.pelrolio.minecomponent.interactor.MineConversionInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineConversionInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineConversionPresenter;
import com.pelrolio.minecomponent.view.MineConversionView;

public class MineConversionPresenterImpl implements MineConversionPresenter, BaseMultiLoadedListener<MineLotteryExchageResuleEntity> {
    private Context context;
    private MineConversionView conversionView;
    private MineConversionInteractor conversionInteractor;

    // 奖品实体类
    private MinePrizeEntity prizeEntity;

    public MineConversionPresenterImpl(Context context, MineConversionView conversionView, MinePrizeEntity prizeEntity) {
        this.context = context;
        this.conversionView = conversionView;
        this.prizeEntity = prizeEntity;
        conversionInteractor = new MineConversionInteractorImpl(context, conversionView, this);
    }

    @Override
    public void conversionResult(String requestTag, String userId, String userName, String phone, String sex, String height, String weight,
                                 String province, String city, String area, String address, String itemType, String itemId, String title,
                                 String couponName, String couponId) {
        // Loading is shown before the call so each callback below has an indicator to hide.
        conversionView.showLoading(context.getString(R.string.common_loading_message), false);
        conversionInteractor.conversionResult(requestTag, userId, userName, phone, sex, height, weight, province, city, area, address, itemType, itemId,
                title, couponName, couponId);
    }

    @Override
    public void onSuccess(int event_tag, MineLotteryExchageResuleEntity entity) {
        conversionView.hideLoading();
        conversionView.getMineConversion(entity, prizeEntity);
    }

    @Override
    public void onError(String msg) {
        conversionView.hideLoading();
        conversionView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        conversionView.hideLoading();
        conversionView.showError(msg);
    }
}
