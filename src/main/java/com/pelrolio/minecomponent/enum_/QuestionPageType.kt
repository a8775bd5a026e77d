package com.pelrolio.minecomponent.enum_

/**
 * What an objective-question page is opened for: answering (practice, chapter, order, point,
 * wrong, collect, error book), showing the answers, or doing the questions again.
 */
enum class QuestionPageType {
    PRACTICE, ANSWER, ANALYSIS, DO_AGAIN, CHAPTER, ORDER, POINT, WRONG, COLLECT, CTB, CTB_XB
}
