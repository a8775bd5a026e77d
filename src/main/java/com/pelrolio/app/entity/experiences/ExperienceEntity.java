/*
 * Serves both as a Room row and as a Parcelable article. Room stores only id, isBrowse and isZan,
 * because the other fields carry @Ignore. The date, link, title and counts are filled through
 * setters and travel only in the parcel. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and CREATOR is what Android calls to rebuild the object from a
 * parcel.
 */
package com.pelrolio.app.entity.experiences;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A pass-experience article. The list comes from the server; only id, isBrowse and isZan are
 * kept in experiences_table, so the list can show which articles were read.
 */
@Entity(tableName = "experiences_table")
public class ExperienceEntity implements Parcelable {

    @PrimaryKey
    @NonNull
    private String id;
    private boolean isBrowse;
    private boolean isZan;

    @Ignore
    private String createDate;
    @Ignore
    private String detailsLink;
    @Ignore
    private String title;
    @Ignore
    private int praiseNum;
    @Ignore
    private int readNum;

    /**
     * The no-argument constructor lets Room create rows and fill them through the setters. The
     * Parcel constructor is used only by CREATOR.
     */
    public ExperienceEntity() {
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

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Each boolean is written as one byte, 1 or 0. On reading, any nonzero byte counts as
        // true.
        dest.writeByte(this.isBrowse ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isZan ? (byte) 1 : (byte) 0);
        dest.writeString(this.createDate);
        dest.writeString(this.detailsLink);
        dest.writeString(this.title);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.readNum);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: id, the two flags, date, link and title,
     * then the two counts. Changing the order on one side alone shifts every later value.
     */
    protected ExperienceEntity(Parcel in) {
        this.id = in.readString();
        this.isBrowse = in.readByte() != 0;
        this.isZan = in.readByte() != 0;
        this.createDate = in.readString();
        this.detailsLink = in.readString();
        this.title = in.readString();
        this.praiseNum = in.readInt();
        this.readNum = in.readInt();
    }

    public static final Parcelable.Creator<ExperienceEntity> CREATOR = new Parcelable.Creator<ExperienceEntity>() {
        @Override
        public ExperienceEntity createFromParcel(Parcel source) {
            return new ExperienceEntity(source);
        }

        @Override
        public ExperienceEntity[] newArray(int size) {
            return new ExperienceEntity[size];
        }
    };

    @Override
    public String toString() {
        return "ExperienceEntity{" +
                "id='" + id + '\'' +
                ", isBrowse=" + isBrowse +
                ", isZan=" + isZan +
                ", title='" + title + '\'' +
                '}';
    }
}
