/*
 * Callback with no arguments that asks the implementer to refresh.
 */
package com.calvevia.guru.sowdambikaa.Interface;

public interface RefershMethod {
    void refreshMethod();
}
