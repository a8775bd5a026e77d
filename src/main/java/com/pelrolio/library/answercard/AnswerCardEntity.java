package com.pelrolio.library.answercard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of the answer card: a question type and the cards of its questions.
 */
public class AnswerCardEntity implements Serializable {

    private String questionType;
    private ArrayList<Card> cards;

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    /**
     * One question on the card: its page position, shown number, question type, and the user's
     * answer with whether it was given (checked) and right.
     */
    public static class Card implements Serializable {

        private int position;
        private String questionSort;
        private String qtype;
        private String userAnswer;
        private boolean checked;
        private boolean right;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getQuestionSort() {
            return questionSort;
        }

        public void setQuestionSort(String questionSort) {
            this.questionSort = questionSort;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }
    }
}
