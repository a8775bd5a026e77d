/*
 * Plain data holder for a voucher-style product line, with price fields, a quantity and totals; it
 * is neither a Room entity nor Parcelable. amountMoney and actuallyPaid are stored exactly as set
 * and are not computed here from quantity or the prices, so changing quantity leaves both totals
 * unchanged.
 */
package com.pelrolio.app.entity.storeentity;

/**
 * 商品券实体类
 */
public class StoreCommodityCouponEntity {

  private String id;
  private String name;
  private String remarks;
  private String smPic;
  private float yj;
  private float yhj;
  /**
   * Starts at Java's default of 0 until set, unlike StoreCommodityEntity, whose quantity starts at
   * 1.
   */
  private int quantity;//购买数量
  private float amountMoney;//总金额
  private float actuallyPaid;//实付

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public String getSmPic() {
    return smPic;
  }

  public void setSmPic(String smPic) {
    this.smPic = smPic;
  }

  public float getYj() {
    return yj;
  }

  public void setYj(float yj) {
    this.yj = yj;
  }

  public float getYhj() {
    return yhj;
  }

  public void setYhj(float yhj) {
    this.yhj = yhj;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public float getAmountMoney() {
    return amountMoney;
  }

  public void setAmountMoney(float amountMoney) {
    this.amountMoney = amountMoney;
  }

  public float getActuallyPaid() {
    return actuallyPaid;
  }

  public void setActuallyPaid(float actuallyPaid) {
    this.actuallyPaid = actuallyPaid;
  }
}
