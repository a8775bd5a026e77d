package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of a small test (after a video, or of the error book by law).
 */
public class TrueOrFalsePracticeEntity implements Serializable {
    private List<QtListBean> qtList;

    public List<QtListBean> getQtList() {
        return qtList;
    }

    public void setQtList(List<QtListBean> qtList) {
        this.qtList = qtList;
    }

    /**
     * One question with its type, answer, text explanation and options.
     */
    public static class QtListBean implements Serializable {
        private String id;
        private String questionType;
        private String content;
        private String answer;
        private String wzjx;
        private List<OpListBean> opList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public List<OpListBean> getOpList() {
            return opList;
        }

        public void setOpList(List<OpListBean> opList) {
            this.opList = opList;
        }

        /**
         * One option: its letter (xh), text and "1" when it is an answer.
         */
        public static class OpListBean implements Serializable {
            private String id;
            private String xh;
            private String content;
            private String isAnswer;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String isAnswer() {
                return isAnswer;
            }

            public void setAnswer(String isAnswer) {
                this.isAnswer = isAnswer;
            }
        }
    }
}
