/*
 * Holds one delivery address as seven strings, any of which may be null, and can cross between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is what rebuilds an instance on
 * the receiving side.
 */
package com.pelrolio.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the user. isDefault and isSelected hold "1" for yes and "0" for no.
 */
public class AddressEntity implements Parcelable {

    private String id;
    private String name;
    private String phone;
    private String fixPhone;
    private String receiverAddress;
    private String isDefault;
    private String isSelected;

    /**
     * Every field starts null and is filled through the setters.
     */
    public AddressEntity() {
    }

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFixPhone() {
        return fixPhone;
    }

    public void setFixPhone(String fixPhone) {
        this.fixPhone = fixPhone;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. A new field has to be written and
        // read at the same position in both, or every later field comes back shifted.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(fixPhone);
        dest.writeString(receiverAddress);
        dest.writeString(isDefault);
        dest.writeString(isSelected);
    }

    /**
     * Reads the seven strings in the order writeToParcel wrote them, and a null that was written
     * comes back as null.
     */
    protected AddressEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        fixPhone = in.readString();
        receiverAddress = in.readString();
        isDefault = in.readString();
        isSelected = in.readString();
    }

    /**
     * Android finds this through its exact name, CREATOR, as a public static field, so it must not
     * be renamed or made non-static.
     */
    public static final Parcelable.Creator<AddressEntity> CREATOR = new Parcelable.Creator<AddressEntity>() {
        @Override
        public AddressEntity createFromParcel(Parcel source) {
            return new AddressEntity(source);
        }

        @Override
        public AddressEntity[] newArray(int size) {
            // The array's slots start as null.
            return new AddressEntity[size];
        }
    };
}
