/*
 * Carries one card question as plain fields with getters and setters, and every field stays null
 * until set. options holds the choices, and each Option marks with its isAnswer text whether it is
 * correct. The class does not link answer to those per-option flags, so each must be read on its
 * own.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A question of a plan card: type, text, material, answer, the explanations (text, key points, video, picture), collected ("1") and source (ly).
 */
public class CardsQtBean implements Serializable {
    private String id;
    private String type;
    private String content;
    private String material;
    /**
     * Stored separately from the isAnswer flags in options. Nothing here keeps the two in step.
     */
    private String answer;
    private String lawId;
    private String wzjx;
    private String ypjx;
    private String spjx;
    private String tpjx;
    private String sc;
    private String ly;
    /**
     * May be null until set, so loops over the choices need a null check first.
     */
    private List<Option> options;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getWzjx() {
        return wzjx;
    }

    public void setWzjx(String wzjx) {
        this.wzjx = wzjx;
    }

    public String getYpjx() {
        return ypjx;
    }

    public void setYpjx(String ypjx) {
        this.ypjx = ypjx;
    }

    public String getSpjx() {
        return spjx;
    }

    public void setSpjx(String spjx) {
        this.spjx = spjx;
    }

    public String getTpjx() {
        return tpjx;
    }

    public void setTpjx(String tpjx) {
        this.tpjx = tpjx;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    /**
     * One option: its id (qid), letter, text and "1" when it is an answer.
     */
    public static class Option implements Serializable {
        private String qid;
        private String xh;
        private String content;
        private String isAnswer;

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Despite the is prefix, this returns the raw String flag, not a boolean, so compare it as
         * text, e.g. "1".equals(option.isAnswer()).
         */
        public String isAnswer() {
            return isAnswer;
        }

        /**
         * This writes isAnswer. Under the JavaBeans rules an is-prefixed getter counts only for
         * boolean, so a bean-based mapper sees a write-only property named answer here, not
         * isAnswer.
         */
        public void setAnswer(String isAnswer) {
            this.isAnswer = isAnswer;
        }
    }
}
