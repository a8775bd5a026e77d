package com.pelrolio.mediacomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A subjective practice question's fill-in items (tgs): each item's content, its answer text with
 * the blanks written in braces ("甲{1}乙"), and the expected answer of each blank in order (ans).
 */
public class PracticeSubjectiveQuestionEntity implements Serializable {

    public static class TgsBean implements Serializable {
        private String content;
        private String answer;
        private List<String> ans;

        public String getContent() {
            return content;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public List<String> getAns() {
            return ans;
        }
    }
}
