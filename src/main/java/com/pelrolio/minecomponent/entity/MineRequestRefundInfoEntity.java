package com.pelrolio.minecomponent.entity;

/**
 * Request body asking for the refund of an order (tid), or of one item of it (oid).
 */
public class MineRequestRefundInfoEntity {
    private String tid;
    private String oid;
    private int refundFlag;

    public MineRequestRefundInfoEntity(String tid, String oid, int refundFlag) {
        this.tid = tid;
        this.oid = oid;
        this.refundFlag = refundFlag;
    }
}
