package com.pelrolio.minecomponent.interactor;

/**
 * Posts a prize exchange, with the address and sizes a prize sent by post needs.
 */
public interface MineConversionInteractor {
    void conversionResult(String requestTag, String userId, String userName, String phone, String sex,
                          String weight, String height, String provice, String city, String country,
                          String address, String prizeId, String prizeName, String type,
                          String ifPrizeId, String couponId);
}
