/*
 * Holds one comment on a post: its writer, text, time, zanNum and whether the signed-in user liked
 * it, plus the replies under it as nested ReplyListEntity objects. Both classes are Serializable,
 * so the whole comment, replies included, can be put in a Bundle as one value. Every field type
 * added later must also be Serializable, or writing the object fails with
 * NotSerializableException.
 */
package com.pelrolio.communitycomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One comment of a post, with the replies under it. Serializable: the post details screen hands
 * it to the reply details screen in a Bundle.
 */
public class CommunityPostDetailEntity implements Serializable {

    private String userId;
    private String userName;
    private String userIcon;
    private String content;
    /** Seconds since the epoch. */
    private long time;
    private int zanNum;
    /** Whether the signed-in user has liked the comment. */
    private boolean flag;
    /**
     * The list object held here must itself be Serializable, as ArrayList is, for the Bundle
     * hand-off to work.
     */
    private List<ReplyListEntity> replyList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns the held list itself, so callers that change it change this comment's replies.
     */
    public List<ReplyListEntity> getReplyList() {
        return replyList;
    }

    /**
     * Keeps the given list by reference; later changes to it show up here.
     */
    public void setReplyList(List<ReplyListEntity> replyList) {
        this.replyList = replyList;
    }

    /**
     * One reply under a comment; toreplyUser and toreplyContent name the reply it answers, if any.
     */
    public static class ReplyListEntity implements Serializable {

        private String replyId;
        private String replyName;
        private String replyIcon;
        private String replyContent;
        /**
         * replyZan and replyFlag parallel zanNum and flag, but for a single reply.
         */
        private int replyZan;
        private boolean replyFlag;
        /**
         * These two refer to the reply being answered; they are plain strings rather than a nested
         * reply object.
         */
        private String toreplyUser;
        private String toreplyContent;

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getReplyName() {
            return replyName;
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getReplyIcon() {
            return replyIcon;
        }

        public void setReplyIcon(String replyIcon) {
            this.replyIcon = replyIcon;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public int getReplyZan() {
            return replyZan;
        }

        public void setReplyZan(int replyZan) {
            this.replyZan = replyZan;
        }

        public boolean isReplyFlag() {
            return replyFlag;
        }

        public void setReplyFlag(boolean replyFlag) {
            this.replyFlag = replyFlag;
        }

        public String getToreplyUser() {
            return toreplyUser;
        }

        public void setToreplyUser(String toreplyUser) {
            this.toreplyUser = toreplyUser;
        }

        public String getToreplyContent() {
            return toreplyContent;
        }

        public void setToreplyContent(String toreplyContent) {
            this.toreplyContent = toreplyContent;
        }
    }
}
