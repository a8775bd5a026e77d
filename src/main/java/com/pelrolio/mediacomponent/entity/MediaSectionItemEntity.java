/*
 * Describes one entry in a section list: ids, audio and video sources with their durations, a
 * comment count, a name and introduction text, two position fields and a selected flag used by the
 * UI. It implements Parcelable so an entry can travel in a Bundle or Intent. writeToParcel writes
 * the fields in a fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR links the two. The rest of the class is plain getters and setters.
 */
package com.pelrolio.mediacomponent.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaSectionItemEntity implements Parcelable {
    /**
     * 列表栏目内容实体类
     */
    private String id;
    private String audio;
    private int audioTime;
    private int positionInViewpager;//viewpager中的位置（一级列表）
    private String classId;
    private int commentNum;
    private int positionInFragmentList;//fragment中栏目列表中的位置
    private String day;
    private String introduce;
    private String name;
    private String video;
    private int videoTime;
    private String placeHolder;

    /**
     * Read by MediaSelectAdapter to pick the highlighted or plain row style, and carried through
     * parceling as a single byte.
     */
    private boolean isSelected;

    @Override
    public int describeContents() {
        // Zero declares that the parceled content holds no file descriptors or other special
        // objects.
        return 0;
    }

    public int getPositionInViewpager() {
        return positionInViewpager;
    }

    public void setPositionInViewpager(int positionInViewpager) {
        this.positionInViewpager = positionInViewpager;
    }


    public int getPositionInFragmentList() {
        return positionInFragmentList;
    }

    public void setPositionInFragmentList(int positionInFragmentList) {
        this.positionInFragmentList = positionInFragmentList;
    }

    /**
     * The write order here is a contract with the Parcel constructor below. A field that is added,
     * removed or moved on one side must change on the other side too, or every later read shifts
     * onto another field's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.audio);
        dest.writeInt(this.audioTime);
        dest.writeString(this.classId);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.positionInViewpager);
        dest.writeInt(this.positionInFragmentList);
        dest.writeString(this.day);
        dest.writeString(this.id);
        dest.writeString(this.introduce);
        dest.writeString(this.name);
        dest.writeString(this.placeHolder);
        dest.writeString(this.video);
        dest.writeInt(this.videoTime);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public MediaSectionItemEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; for example, id is the
     * eighth value written, after day, so it is also the eighth value read here.
     */
    protected MediaSectionItemEntity(Parcel in) {
        this.audio = in.readString();
        this.audioTime = in.readInt();
        this.classId = in.readString();
        this.commentNum = in.readInt();
        this.positionInViewpager = in.readInt();
        this.positionInFragmentList = in.readInt();
        this.day = in.readString();
        this.id = in.readString();
        this.introduce = in.readString();
        this.name = in.readString();
        this.placeHolder = in.readString();
        this.video = in.readString();
        this.videoTime = in.readInt();
        // Any nonzero byte is read back as true.
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so the framework can rebuild single entries and arrays of entries
     * from a Parcel.
     */
    public static final Creator<MediaSectionItemEntity> CREATOR = new Creator<MediaSectionItemEntity>() {
        @Override
        public MediaSectionItemEntity createFromParcel(Parcel source) {
            return new MediaSectionItemEntity(source);
        }

        @Override
        public MediaSectionItemEntity[] newArray(int size) {
            return new MediaSectionItemEntity[size];
        }
    };

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(int audioTime) {
        this.audioTime = audioTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(String placeHolder) {
        this.placeHolder = placeHolder;
    }

}
