package com.pelrolio.mediacomponent.entity;

import java.io.Serializable;

/**
 * True-or-false practice questions; each question's options are "A" (true) and "B" (false),
 * isAnswer "1" marking the right one and userAnswer the one the user chose.
 */
public class TrueOrFalsePracticeEntity implements Serializable {

    public static class QtListBean implements Serializable {

        public static class OpListBean implements Serializable {
            private String xh;
            private String isAnswer;
            private boolean userAnswer;

            public String getXh() {
                return xh;
            }

            public String getIsAnswer() {
                return isAnswer;
            }

            public boolean isUserAnswer() {
                return userAnswer;
            }
        }
    }
}
