/*
 * Carries one live-session record made only of strings (title, links, dates, teacher and
 * introduction texts) and lets it travel through a Parcel between Android components. It is not a
 * Room entity. No field is derived or checked, and the dates stay as whatever strings were set.
 * Writing and reading walk the thirteen fields in one fixed order, which is also the order they
 * are declared.
 */
package com.pelrolio.app.entity.live;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveItemEntity implements Parcelable {

  private String wangpan;
  private String id;
  private String startDate;
  private String title;
  private String liveLink;
  private String briefIntroduce;
  private String weipan;
  private String showImg;
  private String endDate;
  private String backLink;
  private String createDate;
  private String teacherName;
  private String contentIntroduce;

  public String getWangpan() {
    return wangpan;
  }

  public void setWangpan(String wangpan) {
    this.wangpan = wangpan;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getLiveLink() {
    return liveLink;
  }

  public void setLiveLink(String liveLink) {
    this.liveLink = liveLink;
  }

  public String getBriefIntroduce() {
    return briefIntroduce;
  }

  public void setBriefIntroduce(String briefIntroduce) {
    this.briefIntroduce = briefIntroduce;
  }

  public String getWeipan() {
    return weipan;
  }

  public void setWeipan(String weipan) {
    this.weipan = weipan;
  }

  public String getShowImg() {
    return showImg;
  }

  public void setShowImg(String showImg) {
    this.showImg = showImg;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  public String getBackLink() {
    return backLink;
  }

  public void setBackLink(String backLink) {
    this.backLink = backLink;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public String getTeacherName() {
    return teacherName;
  }

  public void setTeacherName(String teacherName) {
    this.teacherName = teacherName;
  }

  public String getContentIntroduce() {
    return contentIntroduce;
  }

  public void setContentIntroduce(String contentIntroduce) {
    this.contentIntroduce = contentIntroduce;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each field is written as a string, null included. The Parcel constructor must read them back
    // in this same sequence, so a field added in the middle here must be added at the same place
    // there.
    dest.writeString(this.wangpan);
    dest.writeString(this.id);
    dest.writeString(this.startDate);
    dest.writeString(this.title);
    dest.writeString(this.liveLink);
    dest.writeString(this.briefIntroduce);
    dest.writeString(this.weipan);
    dest.writeString(this.showImg);
    dest.writeString(this.endDate);
    dest.writeString(this.backLink);
    dest.writeString(this.createDate);
    dest.writeString(this.teacherName);
    dest.writeString(this.contentIntroduce);
  }

  /**
   * Empty instance for code that fills it through setters; every field starts null.
   */
  public LiveItemEntity() {
  }

  /**
   * Reads the thirteen strings in write order; a null written above comes back as null.
   */
  protected LiveItemEntity(Parcel in) {
    this.wangpan = in.readString();
    this.id = in.readString();
    this.startDate = in.readString();
    this.title = in.readString();
    this.liveLink = in.readString();
    this.briefIntroduce = in.readString();
    this.weipan = in.readString();
    this.showImg = in.readString();
    this.endDate = in.readString();
    this.backLink = in.readString();
    this.createDate = in.readString();
    this.teacherName = in.readString();
    this.contentIntroduce = in.readString();
  }

  /**
   * Android looks up this static CREATOR by name to rebuild instances from a Parcel, and newArray
   * supplies typed arrays for lists of them.
   */
  public static final Parcelable.Creator<LiveItemEntity> CREATOR = new Parcelable.Creator<LiveItemEntity>() {
    @Override
    public LiveItemEntity createFromParcel(Parcel source) {
      return new LiveItemEntity(source);
    }

    @Override
    public LiveItemEntity[] newArray(int size) {
      return new LiveItemEntity[size];
    }
  };
}
