package com.pelrolio.minecomponent.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:客观题考试
 */
public class ObjectQuestionBean {
    /**
     * answer : B
     * qtType : dxt
     * questionId : 107
     * optionList : [{"content":"本案中，实践中原则上不得为人职贷款提供贷款担保，对此，实践中不得提供贷款担保，原话设分付自逐来","id":"83","isAnswer":"Y","xh":"A"}]
     * mark : false
     * content : 【题库】《律师执业管理办法》第七条：律师申请担任法律援助机构指定律师、公证机构的兼职公证员的，相关费用，提供学历、学分证明的，由提供证明的高等院校收取相关费用
     * isCollected : N
     */

    private String answer = "";
    private String qtType = "";
    private String questionId = "";
    private String isCollected = "";
    private String material = "";
    private String lawId = "";
    private boolean mark;
    private String content = "";
    private List<Option> optionList = new ArrayList<>();
    private boolean isShowAnalysis;
    private String ypjx = ""; //要点解析
    private String spjx = ""; //视频解析
    private String note = ""; //笔记
    private String source = ""; //真题来源
    private String wzjx = ""; //文字解析
    private String tpjx = ""; //图片解析

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQtType() {
        return qtType;
    }

    public void setQtType(String qtType) {
        this.qtType = qtType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String isCollected() {
        return isCollected;
    }

    public void setCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public boolean getMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public boolean isShowAnalysis() {
        return isShowAnalysis;
    }

    public void setShowAnalysis(boolean isShowAnalysis) {
        this.isShowAnalysis = isShowAnalysis;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getWzjx() {
        return wzjx;
    }

    public void setWzjx(String wzjx) {
        this.wzjx = wzjx;
    }

    public String getTpjx() {
        return tpjx;
    }

    public void setTpjx(String tpjx) {
        this.tpjx = tpjx;
    }

    /**
     * Flips the flag, so calling it twice leaves the mark as it was.
     */
    public void changeMark() {
        mark = !mark;
    }

    public static class Option {
        /**
         * content : 本案中，实践中原则上不得为人职贷款提供贷款担保，对此，实践中不得提供贷款担保，原话设分付自逐来
         * id : 83
         * isAnswer : Y
         * xh : A
         */

        private String content = "";
        private String id = "";
        private String isAnswer = "";
        private String xh = "";
        private boolean isSelect;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String isAnswer() {
            return isAnswer;
        }

        public void setAnswer(String isAnswer) {
            this.isAnswer = isAnswer;
        }

        public String getXh() {
            return xh;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }
}

    /**
     * Equality uses questionId alone, so beans with different marks, answers or selections still
     * match when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The class must match exactly, so a subclass instance never equals this one.
        if (ObjectQuestionBean.class != o.getClass()) return false;
        ObjectQuestionBean bean = (ObjectQuestionBean) o;
        return java.util.Objects.equals(questionId, bean.questionId);
    }
}
