package com.pelrolio.communitycomponent.entity;

import java.io.Serializable;

/**
 * One cloze question of a card: its text with the blank, the answer that fills it, and whether
 * the user has answered it on this screen (kept on the device only).
 */
public class RememberBookDetailEntity implements Serializable {

    private String id;
    private String title;
    private String answer;
    private transient boolean finish;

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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
