package com.pelrolio.minecomponent.presenter;

/**
 * Exchanges points for a prize, with the address and sizes a prize sent by post needs.
 */
public interface MineConversionPresenter {
    void conversionResult(String requestTag, String userId, String userName, String phone, String sex, String height, String weight,
                          String province, String city, String area, String address, String itemType, String itemId, String title,
                          String couponName, String couponId);
}
