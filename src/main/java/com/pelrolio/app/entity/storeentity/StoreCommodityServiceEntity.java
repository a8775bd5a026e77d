/*
 * Wraps a single service name so it can be written to a parcel on its own or inside another
 * parcelable entity.
 */
package com.pelrolio.app.entity.storeentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service that comes with a commodity (shown by name in the commodity list), parceled inside
 * StoreCommodityEntity.
 */
public class StoreCommodityServiceEntity implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only the name, which may be null, and the Parcel constructor reads back
        // that one string. A new field must be written here and read there in the same position.
        dest.writeString(this.name);
    }

    public StoreCommodityServiceEntity() {
    }

    protected StoreCommodityServiceEntity(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<StoreCommodityServiceEntity> CREATOR = new Parcelable.Creator<StoreCommodityServiceEntity>() {
        @Override
        public StoreCommodityServiceEntity createFromParcel(Parcel source) {
            return new StoreCommodityServiceEntity(source);
        }

        @Override
        public StoreCommodityServiceEntity[] newArray(int size) {
            return new StoreCommodityServiceEntity[size];
        }
    };
}
