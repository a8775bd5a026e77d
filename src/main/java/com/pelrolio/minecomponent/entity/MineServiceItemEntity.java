/*
 * Holds a service id, a phone and a status string, and can be passed between Android components as
 * a Parcel. writeToParcel writes the three strings in the order serviceId, phone, status, and the
 * Parcel constructor reads them back in that order.
 */
package com.pelrolio.minecomponent.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer permission that came with a bought item: status "1" open, "0" closed.
 */
public class MineServiceItemEntity implements Parcelable {
    private String serviceId;
    private String phone;
    private String status;

    /**
     * The no-argument constructor leaves all three fields null, for callers that fill the object
     * through setters.
     */
    public MineServiceItemEntity() {
    }

    /**
     * A Parcel is read by position, not by name, so these reads must match the write order in
     * writeToParcel. Adding a field means adding it at the same place in both.
     */
    protected MineServiceItemEntity(Parcel in) {
        serviceId = in.readString();
        phone = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(phone);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances through this static CREATOR. newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<MineServiceItemEntity> CREATOR = new Creator<MineServiceItemEntity>() {
        @Override
        public MineServiceItemEntity createFromParcel(Parcel in) {
            return new MineServiceItemEntity(in);
        }

        @Override
        public MineServiceItemEntity[] newArray(int size) {
            return new MineServiceItemEntity[size];
        }
    };

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
