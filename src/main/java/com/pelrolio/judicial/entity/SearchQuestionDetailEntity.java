/*
 * Holds a set of exam questions, each with its options, in a form that can cross screens.
 * Serializable is declared on the outer class and on both nested classes because Java
 * serialization walks the whole object graph: one non-serializable element in qtList or opList
 * makes writing fail with NotSerializableException. No serialVersionUID is declared, so the
 * runtime derives one from the class shape. Adding or renaming a field changes that value, and an
 * old serialized copy then fails to read.
 */
package com.pelrolio.judicial.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Questions found by year, subject (lawId), major and number (sort); passed between screens in a
 * Bundle.
 */
public class SearchQuestionDetailEntity implements Serializable {
    /**
     * List is not Serializable itself. Writing works only if the object stored here is
     * serializable, such as an ArrayList, and a null list is written as null.
     */
    private List<QtListBean> qtList;

    public List<QtListBean> getQtList() {
        return qtList;
    }

    public void setQtList(List<QtListBean> qtList) {
        this.qtList = qtList;
    }

    /**
     * One question: questionType "1" single, "2" multiple, "3" indefinite choice; material is the
     * case text of a material question; wzjx the written and ypjx the audio explanation; showFlag
     * "1" shows the question.
     */
    public static class QtListBean implements Serializable {
        /**
         * Every field is a String, year and sort included. Ordering questions by number must parse
         * first, because as text "10" sorts before "9".
         */
        private String id;
        private String year;
        private String lawId;
        private String major;
        private String sort;
        /**
         * The type codes are text, so a branch on them should use "1".equals(questionType), which
         * also returns false rather than throwing when the field is null.
         */
        private String questionType;
        private String content;
        private String material;
        /**
         * answer and each option's isAnswer are set independently, and nothing here keeps them in
         * agreement.
         */
        private String answer;
        private String wzjx;
        private String ypjx;
        private String showFlag;
        /**
         * The list is null until set. For a question without options, callers cannot assume an
         * empty list.
         */
        private List<OpListBean> opList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getLawId() {
            return lawId;
        }

        public void setLawId(String lawId) {
            this.lawId = lawId;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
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

        public String getShowFlag() {
            return showFlag;
        }

        public void setShowFlag(String showFlag) {
            this.showFlag = showFlag;
        }

        public List<OpListBean> getOpList() {
            return opList;
        }

        public void setOpList(List<OpListBean> opList) {
            this.opList = opList;
        }

        /**
         * One option: its letter (xh), its text, and isAnswer "1" when it is a right answer.
         */
        public static class OpListBean implements Serializable {
            /**
             * isAnswer is text compared with "1". A multiple-choice question (questionType "2")
             * can mark several options, so code that collects the right answers must scan them all
             * instead of stopping at the first.
             */
            private String xh;
            private String content;
            private String isAnswer;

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

            public String getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(String isAnswer) {
                this.isAnswer = isAnswer;
            }
        }
    }
}
