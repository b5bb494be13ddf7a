package com.calvevia.guru.sowdambikaa.Interface;

/**
 * Passes a button value together with its schedule id.
 */
public interface ValidateButtonInterface {
    void getButtonValues(String strButtonValue,String strScheduleId);
}
