/*
 * Callback that hands the implementer a chosen day as a string.
 */
package com.calvevia.guru.sowdambikaa.Interface;

public interface TimetableWeeklydayInterface {
    void getDay(String strDay);
}
