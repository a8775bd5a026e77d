/*
 * Holds one community post and can be passed between Android components as a Parcelable. The
 * Parcel constructor reads fields in exactly the order and types that writeToParcel writes them,
 * and CREATOR lets the framework rebuild instances from that data. Apart from that, the class is
 * plain getters and setters. A post built with the no-arg constructor starts with isZan false.
 */
package com.pelrolio.communitycomponent.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommunityAllPostEntity implements Parcelable{

    /**
     * picturList 格式 [0]----第一张照片的地址   [1]----第二张照片的地址
     */

    private String content;
    private boolean focus;
    private int forwardNum;
    private boolean isCollect;
    private String label;
    private int replyNum;
    private String tieziId;
    /**
     * The time is a long and is written and read with writeLong and readLong, so it keeps its full
     * 64 bits.
     */
    private long time;
    private String topic;
    private String url;
    private String userIcon;
    private String userId;
    private String userName;
    private int zanNum;
    /**
     * Photo URLs in order, index 0 being the first photo as noted above. It stays null unless set.
     */
    private List<String> picturList;

    private int type;

    /**
     * Starts false for posts built with the no-arg constructor. A copy rebuilt from a Parcel takes
     * whatever value was written.
     */
    private boolean isZan = false;
    private String sticky;

    public String getSticky() {
        return sticky;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public CommunityAllPostEntity() {

    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. A new field has to be
     * added at the same place in both methods, or every field after it is read from the wrong
     * bytes.
     */
    protected CommunityAllPostEntity(Parcel in) {
        content = in.readString();
        // Booleans travel as one byte each, and any nonzero byte reads as true, which matches the
        // 1 or 0 that is written.
        focus = in.readByte() != 0;
        forwardNum = in.readInt();
        isCollect = in.readByte() != 0;
        label = in.readString();
        replyNum = in.readInt();
        tieziId = in.readString();
        time = in.readLong();
        topic = in.readString();
        url = in.readString();
        userIcon = in.readString();
        userId = in.readString();
        userName = in.readString();
        zanNum = in.readInt();
        // A list written as null comes back as null, not as an empty list. Otherwise each string
        // comes back in its original order.
        picturList = in.createStringArrayList();
        type = in.readInt();
        isZan = in.readByte() != 0;
        sticky = in.readString();
    }

    /**
     * Used by the framework to rebuild posts from a Parcel, either one at a time or as a typed
     * array of the requested size.
     */
    public static final Creator<CommunityAllPostEntity> CREATOR = new Creator<CommunityAllPostEntity>() {
        @Override
        public CommunityAllPostEntity createFromParcel(Parcel in) {
            return new CommunityAllPostEntity(in);
        }

        @Override
        public CommunityAllPostEntity[] newArray(int size) {
            return new CommunityAllPostEntity[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(int forwardNum) {
        this.forwardNum = forwardNum;
    }

    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getTieziId() {
        return tieziId;
    }

    public void setTieziId(String tieziId) {
        this.tieziId = tieziId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public List<String> getPicturList() {
        return picturList;
    }

    public void setPicturList(List<String> picturList) {
        this.picturList = picturList;
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the format the Parcel constructor reads back. The flags argument is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeByte((byte) (focus ? 1 : 0));
        dest.writeInt(forwardNum);
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeString(label);
        dest.writeInt(replyNum);
        dest.writeString(tieziId);
        dest.writeLong(time);
        dest.writeString(topic);
        dest.writeString(url);
        dest.writeString(userIcon);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeInt(zanNum);
        // A null list is written as a marker rather than as entries, so the reader can tell it
        // apart from an empty list.
        dest.writeStringList(picturList);
        dest.writeInt(type);
        dest.writeByte((byte) (isZan ? 1 : 0));
        dest.writeString(sticky);
    }
}
