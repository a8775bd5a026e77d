/*
 * Holds one activity news item both as a Room row in actioninfo_table and as a Parcelable for
 * passing between Android components. Only id, isBrowse and isZan are columns. The @Ignore fields
 * live in memory and travel in the parcel but are never stored, so an instance loaded from the
 * table has them null or zero. writeToParcel and the Parcel constructor must walk the fields in
 * one shared order.
 */
package com.pelrolio.app.entity.actioninfo;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

/**
 * 活动资讯实体类
 */
@Entity(tableName = "actioninfo_table")
public class ActionInfoEntity implements Parcelable {

  //活动id
  @PrimaryKey
  @NonNull
  private String id;//id
  private boolean isBrowse;//是否浏览
  private boolean isZan=false;//是否点赞

  @Ignore
  private String createDate;//创建日期
  @Ignore
  private String detailsLink;//资讯详情链接
  @Ignore
  private String title;
  @Ignore
  private int praiseNum;//点赞数
  @Ignore
  private int readNum;//浏览数


  /**
   * Room can fill a row through this no-argument constructor and the setters; isZan still starts
   * false from its initialiser.
   */
  public ActionInfoEntity() {
  }

  @NonNull
  public String getId() {
    return id;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public boolean isBrowse() {
    return isBrowse;
  }

  public void setBrowse(boolean browse) {
    isBrowse = browse;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public String getDetailsLink() {
    return detailsLink;
  }

  public void setDetailsLink(String detailsLink) {
    this.detailsLink = detailsLink;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getPraiseNum() {
    return praiseNum;
  }

  public void setPraiseNum(int praiseNum) {
    this.praiseNum = praiseNum;
  }

  public int getReadNum() {
    return readNum;
  }

  public void setReadNum(int readNum) {
    this.readNum = readNum;
  }

  public boolean isZan() {
    return isZan;
  }

  public void setZan(boolean zan) {
    isZan = zan;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each boolean is written as one byte, 1 or 0. The sequence id, isBrowse, isZan, createDate,
    // detailsLink, title, praiseNum, readNum is exactly the one the Parcel constructor reads, and
    // moving a line on one side only shifts every later value into the wrong field.
    dest.writeString(this.id);
    dest.writeByte(this.isBrowse ? (byte) 1 : (byte) 0);
    dest.writeByte(this.isZan ? (byte) 1 : (byte) 0);
    dest.writeString(this.createDate);
    dest.writeString(this.detailsLink);
    dest.writeString(this.title);
    dest.writeInt(this.praiseNum);
    dest.writeInt(this.readNum);
  }

  protected ActionInfoEntity(Parcel in) {
    this.id = in.readString();
    // Any nonzero byte reads back as true, which matches the 1 or 0 written above.
    this.isBrowse = in.readByte() != 0;
    this.isZan = in.readByte() != 0;
    this.createDate = in.readString();
    this.detailsLink = in.readString();
    this.title = in.readString();
    this.praiseNum = in.readInt();
    this.readNum = in.readInt();
  }

  /**
   * Android finds this static CREATOR by name to rebuild instances from a Parcel, and newArray
   * supplies typed arrays for lists of them.
   */
  public static final Parcelable.Creator<ActionInfoEntity> CREATOR = new Parcelable.Creator<ActionInfoEntity>() {
    @Override
    public ActionInfoEntity createFromParcel(Parcel source) {
      return new ActionInfoEntity(source);
    }

    @Override
    public ActionInfoEntity[] newArray(int size) {
      return new ActionInfoEntity[size];
    }
  };

  @Override
  public String toString() {
    return "ActionInfoEntity{" +
            "id='" + id + '\'' +
            ", isBrowse=" + isBrowse +
            ", isZan=" + isZan +
            ", createDate='" + createDate + '\'' +
            ", detailsLink='" + detailsLink + '\'' +
            ", title='" + title + '\'' +
            ", praiseNum=" + praiseNum +
            ", readNum=" + readNum +
            '}';
  }

}
