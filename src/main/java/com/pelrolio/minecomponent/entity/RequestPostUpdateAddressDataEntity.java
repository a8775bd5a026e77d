/*
 * Bundles the data for changing an order's receiver: tid, the original name and phone, the new
 * name, phone and address, and logisticsCode. Values are set only in the constructor, and with no
 * accessors the fields can be reached only by reflection.
 */
package com.pelrolio.minecomponent.entity;

public class RequestPostUpdateAddressDataEntity {
    private String tid;
    private String oriName;// 原收货人姓名
    private String oriPhone;// 原收货人电话
    private String newName;// 新收货人姓名
    private String newPhone;// 新收货人电话
    private String newAddress;// 新收货人地址
    private String logisticsCode;

    public RequestPostUpdateAddressDataEntity(String tid, String oriName, String oriPhone, String newName, String newPhone, String newAddress, String logisticsCode) {
        this.tid = tid;
        this.oriName = oriName;
        this.oriPhone = oriPhone;
        this.newName = newName;
        this.newPhone = newPhone;
        this.newAddress = newAddress;
        this.logisticsCode = logisticsCode;
    }
}
