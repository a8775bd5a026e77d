/*
 * Holds a subject id and name with the matching teacher id and name, and moves them between
 * screens as a Parcelable. writeToParcel writes the four strings in one order, and the Parcel
 * constructor reads them back in that same order. The two must stay in step, because Parcel values
 * carry no names and a mismatch silently swaps fields.
 */
package com.pelrolio.minecomponent.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subject of a bought package with its teacher; the package screens hand it to their pages
 * through fragment arguments.
 */
public class MineLibraryEntity implements Parcelable {
    private String lawId;
    private String lawName;
    private String teacherId;
    private String teacherName;

    /**
     * Empty constructor for building an instance and filling it through the setters; the Parcel
     * constructor is reached only through CREATOR.
     */
    public MineLibraryEntity() {
    }

    /**
     * Reads lawId, lawName, teacherId, teacherName in exactly the order writeToParcel writes them;
     * a field added to one method must be added at the same place in the other.
     */
    protected MineLibraryEntity(Parcel in) {
        lawId = in.readString();
        lawName = in.readString();
        teacherId = in.readString();
        teacherName = in.readString();
    }

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild an
     * instance and newArray to size arrays of them.
     */
    public static final Creator<MineLibraryEntity> CREATOR = new Creator<MineLibraryEntity>() {
        @Override
        public MineLibraryEntity createFromParcel(Parcel in) {
            return new MineLibraryEntity(in);
        }

        @Override
        public MineLibraryEntity[] newArray(int size) {
            return new MineLibraryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lawId);
        dest.writeString(lawName);
        dest.writeString(teacherId);
        dest.writeString(teacherName);
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
