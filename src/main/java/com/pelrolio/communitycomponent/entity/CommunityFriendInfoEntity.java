/*
 * Holds another user's profile: name, icon, sex, age, info text, follow and fan counts, and
 * whether the signed-in user follows them. It flattens into a Parcel so it can travel in an Intent
 * or Bundle. writeToParcel and the Parcel constructor must handle the fields in the same order and
 * with the same types, and CREATOR is what Android uses to rebuild the object.
 */
package com.pelrolio.communitycomponent.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another user's profile as a friend's home page shows it. Parcelable: handed to the about page.
 */
public class CommunityFriendInfoEntity implements Parcelable {

    private String userId;
    private String userName;
    private String userIcon;
    private String sex;
    private int age;
    private String info;
    private int focusNum;
    private int fansNum;
    private boolean focus;

    public CommunityFriendInfoEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
     * in both, or every value after it is read from the wrong slot.
     */
    protected CommunityFriendInfoEntity(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        userIcon = in.readString();
        sex = in.readString();
        age = in.readInt();
        info = in.readString();
        focusNum = in.readInt();
        fansNum = in.readInt();
        // focus travels as a byte, 1 for true and 0 for false, so any non-zero byte reads back as
        // true.
        focus = in.readByte() != 0;
    }

    /**
     * Android finds the rebuilder through this public static field named CREATOR; newArray serves
     * array unparcelling.
     */
    public static final Creator<CommunityFriendInfoEntity> CREATOR = new Creator<CommunityFriendInfoEntity>() {
        @Override
        public CommunityFriendInfoEntity createFromParcel(Parcel in) {
            return new CommunityFriendInfoEntity(in);
        }

        @Override
        public CommunityFriendInfoEntity[] newArray(int size) {
            return new CommunityFriendInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so it reports no special contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userIcon);
        dest.writeString(sex);
        dest.writeInt(age);
        dest.writeString(info);
        dest.writeInt(focusNum);
        dest.writeInt(fansNum);
        // Mirrors the constructor's byte read, which closes the field sequence.
        dest.writeByte((byte) (focus ? 1 : 0));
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

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public boolean getFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
