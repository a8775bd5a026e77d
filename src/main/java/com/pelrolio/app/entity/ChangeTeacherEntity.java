/*
 * Holds one teacher of the teacher list as ten strings, any of which may be null, so it can travel
 * between screens as a Parcelable. The fields are written to a Parcel in a fixed order and read
 * back in the same order by the protected constructor. CREATOR is the entry point the system uses
 * to rebuild an instance.
 */
package com.pelrolio.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A teacher of the teacher list, handed to the teacher's introduction screen as a parcelable.
 */
public class ChangeTeacherEntity implements Parcelable {

    private String id;
    private String name;
    private String image;
    private String lawName;
    private String level;
    private String description;
    private String introduce;
    private String studentValuate;
    private String video;
    private String videoImg;

    /**
     * Every field starts null, and the setters fill them after construction.
     */
    public ChangeTeacherEntity() {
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getStudentValuate() {
        return studentValuate;
    }

    public void setStudentValuate(String studentValuate) {
        this.studentValuate = studentValuate;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the fields, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These ten writes must line up one for one with the reads in the Parcel constructor.
        // Reordering or adding a field on only one side moves every later value into the wrong
        // field; for example, swapping image and lawName here would make image hold the lawName
        // text after the trip.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(lawName);
        dest.writeString(level);
        dest.writeString(description);
        dest.writeString(introduce);
        dest.writeString(studentValuate);
        dest.writeString(video);
        dest.writeString(videoImg);
    }

    /**
     * Restores the fields in the exact order writeToParcel used, and a null written for any string
     * comes back as null.
     */
    protected ChangeTeacherEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        lawName = in.readString();
        level = in.readString();
        description = in.readString();
        introduce = in.readString();
        studentValuate = in.readString();
        video = in.readString();
        videoImg = in.readString();
    }

    /**
     * Parcel looks this up as a public static field named CREATOR, so its name and modifiers must
     * stay as they are.
     */
    public static final Parcelable.Creator<ChangeTeacherEntity> CREATOR = new Parcelable.Creator<ChangeTeacherEntity>() {
        @Override
        public ChangeTeacherEntity createFromParcel(Parcel source) {
            // Each call builds a new instance from the next ten strings in the Parcel.
            return new ChangeTeacherEntity(source);
        }

        @Override
        public ChangeTeacherEntity[] newArray(int size) {
            // The array's slots start as null and are filled by the caller.
            return new ChangeTeacherEntity[size];
        }
    };
}
