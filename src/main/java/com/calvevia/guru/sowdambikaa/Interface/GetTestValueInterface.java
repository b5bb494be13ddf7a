package com.calvevia.guru.sowdambikaa.Interface;

/**
 * Callback that receives an id, a schedule id and a type id.
 */
public interface GetTestValueInterface {
    void getTestValue(String strId, String strScheduleId, String strTypeId);
}
