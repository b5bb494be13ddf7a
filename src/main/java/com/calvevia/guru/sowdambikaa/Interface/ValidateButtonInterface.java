package com.calvevia.guru.sowdambikaa.Interface;

/**
 * Tells whether the button shows: "VISIBLE" as the first value, or "GONE" as the second.
 */
public interface ValidateButtonInterface {
    void getButtonValues(String strVisible,String strGone);
}
