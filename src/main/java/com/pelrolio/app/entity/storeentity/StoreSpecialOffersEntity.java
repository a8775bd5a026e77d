/*
 * Describes one special-offer scheme and makes it Parcelable, so it can travel inside
 * StoreCommodityEntity's productCouponList. Its gift list holds StoreCommodityEntity objects, so
 * parcelling a commodity writes its offers, which write their gifts, which may write further
 * offers, all into one Parcel in depth-first order. No field is validated or derived here.
 */
package com.pelrolio.app.entity.storeentity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 优惠方案实体类
 */
public class StoreSpecialOffersEntity implements Parcelable {

  private int id;
  private float je;
  private String name;
  private float sytj;
  private int type;
  private int useType;//限制类型 0 实体商品 1=券
  private String giveProd;//如果有赠品，且赠品来自券，券id

  /**
   * May be null; writeTypedList and createTypedArrayList carry a null list across as null rather
   * than as an empty one.
   */
  private ArrayList<StoreCommodityEntity> giveProdList;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public float getJe() {
    return je;
  }

  public void setJe(float je) {
    this.je = je;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public float getSytj() {
    return sytj;
  }

  public void setSytj(float sytj) {
    this.sytj = sytj;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getUseType() {
    return useType;
  }

  public void setUseType(int useType) {
    this.useType = useType;
  }

  public String getGiveProd() {
    return giveProd;
  }

  public void setGiveProd(String giveProd) {
    this.giveProd = giveProd;
  }

  public ArrayList<StoreCommodityEntity> getGiveProdList() {
    return giveProdList;
  }

  public void setGiveProdList(ArrayList<StoreCommodityEntity> giveProdList) {
    this.giveProdList = giveProdList;
  }

  /**
   * Leaves every field at Java's default, so giveProdList is null until it is set.
   */
  public StoreSpecialOffersEntity() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Seven plain fields are written first, then the gift list, and the Parcel constructor reads
    // them back in exactly this order.
    dest.writeInt(this.id);
    dest.writeFloat(this.je);
    dest.writeString(this.name);
    dest.writeFloat(this.sytj);
    dest.writeInt(this.type);
    dest.writeInt(this.useType);
    dest.writeString(this.giveProd);
    dest.writeTypedList(this.giveProdList);
  }

  protected StoreSpecialOffersEntity(Parcel in) {
    this.id = in.readInt();
    this.je = in.readFloat();
    this.name = in.readString();
    this.sytj = in.readFloat();
    this.type = in.readInt();
    this.useType = in.readInt();
    this.giveProd = in.readString();
    // Rebuilds each gift with StoreCommodityEntity.CREATOR, which in turn rebuilds that gift's own
    // offers through this class's CREATOR.
    this.giveProdList = in.createTypedArrayList(StoreCommodityEntity.CREATOR);
  }

  public static final Parcelable.Creator<StoreSpecialOffersEntity> CREATOR = new Parcelable.Creator<StoreSpecialOffersEntity>() {
    @Override
    public StoreSpecialOffersEntity createFromParcel(Parcel source) {
      return new StoreSpecialOffersEntity(source);
    }

    @Override
    public StoreSpecialOffersEntity[] newArray(int size) {
      return new StoreSpecialOffersEntity[size];
    }
  };
}
