/*
 * Describes one store commodity, stored as a row in commodity_table keyed by its int id and also
 * passed between Android components as a Parcelable. The @Ignore fields (the totals, the service
 * list, the tag strings and the offer list) exist only in memory and in the parcel, so rows read
 * back from the table have them zero or null. checked, quantity and specialOffersId are columns,
 * so they persist. Each offer in productCouponList may hold StoreCommodityEntity gifts of its own,
 * so parcelling recurses through StoreSpecialOffersEntity and back into this class.
 */
package com.pelrolio.app.entity.storeentity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import java.util.ArrayList;

@Entity(tableName = "commodity_table")
public class StoreCommodityEntity implements Parcelable {

  private int zxzt;
  private String year;
  private String appTsjj;//app特色介绍
  private String spLabelList;
  private int type;
  private int yszt;
  private float yj;
  private float yhj;
  private int isAdv;
  private String smPic;
  private String name;
  private String startTime;
  private String endTime;
  private String remarks;
  @PrimaryKey
  @NonNull
  private int id;
  /**
   * Starts at 1 rather than 0, so a newly built commodity counts as one unit; the Parcel
   * constructor overwrites it with the written value.
   */
  private int quantity = 1;//数量
  @Ignore
  private float amountMoney;//总金额
  @Ignore
  private float actuallyPaid;//实付
  @Ignore
  private ArrayList<StoreCommodityServiceEntity> spServiceList;//服务列表
  /**
   * The selection flag is kept as a column, so it survives a reload from the table.
   */
  private boolean checked = false;
  @Ignore
  private ArrayList<String > spServices;//标签
  @Ignore
  private ArrayList<StoreSpecialOffersEntity> productCouponList;//特惠方案列表数据
  /**
   * Starts at -1 until a scheme is set. It is a plain int and is not checked against the ids in
   * productCouponList.
   */
  private int specialOffersId = -1;//当前选中的特惠方案id
  private int isBy;//是否报邮


  private String saleFlag;//0=终身持久   1=具体年份   2=不区分年份   3=不区分年份且添加时间不同的课程视为同一课程
  private String tmurl;//体验地址
  private String appTmurl;
  private String labelUrl;//标签图片地址


  public String getSaleFlag() {
    return saleFlag;
  }

  public void setSaleFlag(String saleFlag) {
    this.saleFlag = saleFlag;
  }

  public String getTmurl() {
    return tmurl;
  }

  public void setTmurl(String tmurl) {
    this.tmurl = tmurl;
  }

  public String getAppTmurl() {
    return appTmurl;
  }

  public void setAppTmurl(String appTmurl) {
    this.appTmurl = appTmurl;
  }

  public String getLabelUrl() {
    return labelUrl;
  }

  public void setLabelUrl(String labelUrl) {
    this.labelUrl = labelUrl;
  }

  /**
   * Field initialisers still run here, so an instance built this way, by Room or by setter code,
   * starts with quantity 1 and specialOffersId -1.
   */
  public StoreCommodityEntity() {
  }


  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public int getZxzt() {
    return zxzt;
  }

  public void setZxzt(int zxzt) {
    this.zxzt = zxzt;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public String getAppTsjj() {
    return appTsjj;
  }

  public void setAppTsjj(String appTsjj) {
    this.appTsjj = appTsjj;
  }

  public String getSpLabelList() {
    return spLabelList;
  }

  public void setSpLabelList(String spLabelList) {
    this.spLabelList = spLabelList;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getYszt() {
    return yszt;
  }

  public void setYszt(int yszt) {
    this.yszt = yszt;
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

  public int getIsAdv() {
    return isAdv;
  }

  public void setIsAdv(int isAdv) {
    this.isAdv = isAdv;
  }

  public String getSmPic() {
    return smPic;
  }

  public void setSmPic(String smPic) {
    this.smPic = smPic;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public String getRemarks() {
    return remarks;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public ArrayList<StoreCommodityServiceEntity> getSpServiceList() {
    return spServiceList;
  }

  public void setSpServiceList(ArrayList<StoreCommodityServiceEntity> spServiceList) {
    this.spServiceList = spServiceList;
  }


  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }


  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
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

  public int getIsBy() {
    return isBy;
  }

  public void setIsBy(int isBy) {
    this.isBy = isBy;
  }


  public ArrayList<String> getSpServices() {
    return spServices;
  }

  public void setSpServices(ArrayList<String> spServices) {
    this.spServices = spServices;
  }

  public ArrayList<StoreSpecialOffersEntity> getProductCouponList() {
    return productCouponList;
  }

  public void setProductCouponList(ArrayList<StoreSpecialOffersEntity> productCouponList) {
    this.productCouponList = productCouponList;
  }

  public int getSpecialOffersId() {
    return specialOffersId;
  }

  public void setSpecialOffersId(int specialOffersId) {
    this.specialOffersId = specialOffersId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order differs from the declaration order: isBy comes right after type, and the
    // lists and totals are interleaved at the end. The Parcel constructor must mirror this
    // sequence exactly, or every later value lands in the wrong field.
    dest.writeInt(this.id);
    dest.writeInt(this.zxzt);
    dest.writeString(this.year);
    dest.writeString(this.appTsjj);
    dest.writeString(this.spLabelList);
    dest.writeInt(this.type);
    dest.writeInt(this.isBy);
    dest.writeInt(this.yszt);
    dest.writeFloat(this.yj);
    dest.writeFloat(this.yhj);
    dest.writeInt(this.isAdv);
    dest.writeString(this.smPic);
    dest.writeString(this.name);
    dest.writeString(this.startTime);
    dest.writeString(this.endTime);
    dest.writeString(this.remarks);
    // A null list is written as a marker and comes back null from createStringArrayList, so null
    // and empty stay distinct across the parcel.
    dest.writeStringList(this.spServices);
    dest.writeInt(this.quantity);
    dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    dest.writeInt(this.specialOffersId);
    // Each offer is written in full through its own writeToParcel, which writes its gift
    // commodities back through this method, so the whole nested tree goes into this one parcel.
    dest.writeTypedList(this.productCouponList);
    dest.writeFloat(this.amountMoney);
    dest.writeFloat(this.actuallyPaid);
    dest.writeTypedList(this.spServiceList);
  }

  protected StoreCommodityEntity(Parcel in) {
    // Mirrors writeToParcel field for field. For example, the fourth int read is isBy, because it
    // was written right after type, which is the third.
    this.id = in.readInt();
    this.zxzt = in.readInt();
    this.year = in.readString();
    this.appTsjj = in.readString();
    this.spLabelList = in.readString();
    this.type = in.readInt();
    this.isBy = in.readInt();
    this.yszt = in.readInt();
    this.yj = in.readFloat();
    this.yhj = in.readFloat();
    this.isAdv = in.readInt();
    this.smPic = in.readString();
    this.name = in.readString();
    this.startTime = in.readString();
    this.endTime = in.readString();
    this.remarks = in.readString();
    this.spServices = in.createStringArrayList();
    this.quantity = in.readInt();
    this.checked = in.readByte() != 0;
    this.specialOffersId = in.readInt();
    // Needs the other class's CREATOR to rebuild each offer, and that class uses this class's
    // CREATOR to rebuild its gifts.
    this.productCouponList = in.createTypedArrayList(StoreSpecialOffersEntity.CREATOR);
    this.amountMoney = in.readFloat();
    this.actuallyPaid = in.readFloat();
    this.spServiceList = in.createTypedArrayList(StoreCommodityServiceEntity.CREATOR);
  }

  /**
   * Android finds this CREATOR by its static field name; createFromParcel hands the Parcel to the
   * protected constructor above.
   */
  public static final Creator<StoreCommodityEntity> CREATOR = new Creator<StoreCommodityEntity>() {
    @Override
    public StoreCommodityEntity createFromParcel(Parcel source) {
      return new StoreCommodityEntity(source);
    }

    @Override
    public StoreCommodityEntity[] newArray(int size) {
      return new StoreCommodityEntity[size];
    }
  };

}
