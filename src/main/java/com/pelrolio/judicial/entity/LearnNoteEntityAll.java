/*
 * Holder of the user's notes as one list of note beans, each with an id, title and text; the list
 * and every field are null until set.
 */
package com.pelrolio.judicial.entity;

import java.util.ArrayList;

/**
 * All of the user's study notes.
 */
public class LearnNoteEntityAll {
    /**
     * Typed as ArrayList rather than List, so setList only accepts an ArrayList. The same instance
     * is stored and handed back by getList without copying.
     */
    private ArrayList<NoteBean> list;

    public ArrayList<NoteBean> getList() {
        return list;
    }

    public void setList(ArrayList<NoteBean> list) {
        this.list = list;
    }

    /**
     * One note: its title and text.
     */
    public static class NoteBean {
        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
