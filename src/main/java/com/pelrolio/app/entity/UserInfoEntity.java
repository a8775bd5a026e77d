package com.pelrolio.app.entity;

import java.io.Serializable;

/**
 * The signed-in user as the login and personal-info answers give it, and as SerializeUtils keeps
 * it on the device.
 */
public class UserInfoEntity implements Serializable {

    private String id;
    /**
     * The account name, which is the bound phone number.
     */
    private String userName;
    private String ncName;
    private String loadImage;
    private String introduction;
    private String studyTime;
    private int integrals;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The same field as {@link #getUserName()}, under the spelling some callers use.
     */
    public String getUserNmae() {
        return userName;
    }

    public void setUserNmae(String userName) {
        this.userName = userName;
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getLoadImage() {
        return loadImage;
    }

    public void setLoadImage(String loadImage) {
        this.loadImage = loadImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public int getIntegrals() {
        return integrals;
    }

    public void setIntegrals(int integrals) {
        this.integrals = integrals;
    }

    @Override
    public String toString() {
        return "UserInfoEntity{id='" + id + "', userName='" + userName + "', ncName='" + ncName + "'}";
    }
}
