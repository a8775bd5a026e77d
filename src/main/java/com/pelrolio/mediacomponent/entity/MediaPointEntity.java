/*
 * Holds a law's free classes as read from its list. The law fields and each section's fields have
 * only getters. Only a section's select and play flags can be changed through this class.
 */
package com.pelrolio.mediacomponent.entity;

import java.util.List;

/**
 * A law's free classes (api/other/freeclassvideo/anon/law/video/list): the law, its book and the
 * sections, each with a video and an audio address.
 */
public class MediaPointEntity {

    private String lawName;
    /**
     * Kept as text; this class gives none of its values a meaning.
     */
    private String saleFlag;
    private String bookId;
    private String appTmurl;
    /**
     * Null until filled. Each entry is one section with its own addresses.
     */
    private List<VideoListBean> videoList;

    public String getLawName() {
        return lawName;
    }

    public String getSaleFlag() {
        return saleFlag;
    }

    public String getBookId() {
        return bookId;
    }

    public String getAppTmurl() {
        return appTmurl;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /** One section; select and play are the page's own marks for the list. */
    public static class VideoListBean {
        private String id;
        private String name;
        /**
         * Audio and video are separate addresses of the same section, as PlayerEntity also carries
         * both.
         */
        private String audio;
        private String video;
        /**
         * A third address, held apart from the video address.
         */
        private String dlVideo;
        /**
         * The length is text, so any arithmetic on it needs parsing first.
         */
        private String videoTime;
        /**
         * Both flags are false until set, and they are the only fields here with setters.
         */
        private boolean select;
        private boolean play;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAudio() {
            return audio;
        }

        public String getVideo() {
            return video;
        }

        public String getDlVideo() {
            return dlVideo;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
