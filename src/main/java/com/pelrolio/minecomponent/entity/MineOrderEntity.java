/*
 * Holds one order as a list item: its amounts, status values and product list, without the
 * receiver fields that MineOrderDetailEntity adds. Accessors store and return fields unchanged, so
 * nulls and any numbers pass straight through.
 */
package com.pelrolio.minecomponent.entity;

import java.util.ArrayList;

public class MineOrderEntity {
    private int isYh;
    private int source;
    private String ly;//来源
    /**
     * tid is kept apart from id; nothing here relates the two.
     */
    private String tid;
    private int syncInfoFlag;
    /**
     * As in MineOrderDetailEntity, amounts are float and so hold decimal values such as 0.1 only
     * approximately.
     */
    private float yfje;//运费金额
    private float postage;//邮费
    private float yhje;//优惠金额
    private String createTime;//订单时间
    /**
     * The order id is a String here, while MineRefundInfoEntity keeps its id as an int.
     */
    private String id;//订单号
    private float sfje;//实付金额
    private int status;//状态
    private int tkStatus;//退款状态
    /**
     * Starts at 0 like the other int fields; no value range is enforced.
     */
    private int refundFlag;
    /**
     * Named spProductList, not spOrderProductList as in MineOrderDetailEntity. It is null until
     * set, and the getter returns this same list, so changes made by a caller show up in the
     * entity.
     */
    private ArrayList<MineOrderCommodityEntity> spProductList;//订单包含的商品

    public int getIsYh() {
        return isYh;
    }

    public void setIsYh(int isYh) {
        this.isYh = isYh;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getSyncInfoFlag() {
        return syncInfoFlag;
    }

    public void setSyncInfoFlag(int syncInfoFlag) {
        this.syncInfoFlag = syncInfoFlag;
    }

    public float getYfje() {
        return yfje;
    }

    public void setYfje(float yfje) {
        this.yfje = yfje;
    }

    public float getPostage() {
        return postage;
    }

    public void setPostage(float postage) {
        this.postage = postage;
    }

    public float getYhje() {
        return yhje;
    }

    public void setYhje(float yhje) {
        this.yhje = yhje;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getSfje() {
        return sfje;
    }

    public void setSfje(float sfje) {
        this.sfje = sfje;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTkStatus() {
        return tkStatus;
    }

    public void setTkStatus(int tkStatus) {
        this.tkStatus = tkStatus;
    }

    public ArrayList<MineOrderCommodityEntity> getSpProductList() {
        return spProductList;
    }

    public void setSpProductList(ArrayList<MineOrderCommodityEntity> spProductList) {
        this.spProductList = spProductList;
    }

    public int getRefundFlag() {
        return refundFlag;
    }

    public void setRefundFlag(int refundFlag) {
        this.refundFlag = refundFlag;
    }
}
