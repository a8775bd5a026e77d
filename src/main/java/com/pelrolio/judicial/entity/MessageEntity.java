/*
 * Holder of one system message with seven string fields and matching getters and setters. It does
 * no parsing or formatting, and every field is null until set.
 */
package com.pelrolio.judicial.entity;

/**
 * One system message: id, title, picture, date, summary, text and the link of its detail page.
 */
public class MessageEntity {
    private String messageId;
    private String title;
    private String imgUrl;
    /**
     * Kept as the text received; nothing here parses it into a date, so sorting or display
     * formatting is up to the reader.
     */
    private String createDate;
    /**
     * briefIntroduce and content are separate fields, and setting one does not fill the other, so
     * a list showing only the summary can still have null content.
     */
    private String briefIntroduce;
    private String content;
    private String detailsLink;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBriefIntroduce() {
        return briefIntroduce;
    }

    public void setBriefIntroduce(String briefIntroduce) {
        this.briefIntroduce = briefIntroduce;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }
}
