/*
 * Describes one refund record: ids and counts as int, the refund amount as float, and the time,
 * remarks and picture as Strings. Each accessor stores or returns its field without checks, so
 * unset ints read 0 and unset Strings read null.
 */
package com.pelrolio.minecomponent.entity;

public class MineRefundInfoEntity {
    private int id;
    private String tfyy;
    /**
     * float keeps the amount only approximately, so a value such as 0.1 is not stored exactly.
     */
    private float refundMoney;
    private int sl;
    /**
     * The refund time stays a String and is not parsed or validated here.
     */
    private String refundTime;
    private String remark;
    private int status;
    private int syncRefundFlag;

    private String pic;//退款图片

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getRefundMoney() {
        return refundMoney;
    }

    public void setRefundMoney(float refundMoney) {
        this.refundMoney = refundMoney;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSyncRefundFlag() {
        return syncRefundFlag;
    }

    public void setSyncRefundFlag(int syncRefundFlag) {
        this.syncRefundFlag = syncRefundFlag;
    }

    public String getTfyy() {
        return tfyy;
    }

    public void setTfyy(String tfyy) {
        this.tfyy = tfyy;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
