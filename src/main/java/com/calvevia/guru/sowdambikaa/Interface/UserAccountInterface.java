/*
 * Callback that hands the implementer a user id string.
 */
package com.calvevia.guru.sowdambikaa.Interface;

public interface UserAccountInterface {
    void getUserID(String strUserId);
}
