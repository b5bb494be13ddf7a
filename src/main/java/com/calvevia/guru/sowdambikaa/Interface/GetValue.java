/*
 * Callback that passes one string value to its implementer.
 */
package com.calvevia.guru.sowdambikaa.Interface;

public interface GetValue {
    void getValues(String value);
}
