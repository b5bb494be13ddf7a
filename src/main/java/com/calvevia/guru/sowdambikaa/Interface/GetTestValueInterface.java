package com.calvevia.guru.sowdambikaa.Interface;

/**
 * Callback that receives a question id, an answer id and an answer string.
 */
public interface GetTestValueInterface {
    void getTestValue(String strQuestionId, String strAnswerId, String strAnswerString);
}
