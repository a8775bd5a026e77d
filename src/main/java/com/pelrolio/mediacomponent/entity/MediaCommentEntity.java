/*
 * Holds one comment as plain fields with a getter and a setter for each. Nothing is computed or
 * checked, so every value comes back exactly as it was set.
 */
package com.pelrolio.mediacomponent.entity;

/**
 * A comment on a free class section (api/other/freeclasscomment/...). A reply also carries the
 * name and text of the comment it answers.
 */
public class MediaCommentEntity {
    private String id;
    private String headImage;
    private String ncName;
    /**
     * The date is kept as text; this class neither parses nor formats it.
     */
    private String createDate;
    private String content;
    /**
     * As a primitive int, the praise count reads 0 until set and can never be null.
     */
    private int praiseNum;
    /**
     * Both reply fields stay null until they are set, so code showing a comment must allow for
     * either being absent.
     */
    private String commentNcName;
    private String commentContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCommentNcName() {
        return commentNcName;
    }

    public void setCommentNcName(String commentNcName) {
        this.commentNcName = commentNcName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
