/*
 * Formats the current moment as a day/month/year date or a 24-hour time string, using the default
 * time zone and the English locale.
 */
package com.calvevia.guru.sowdambikaa.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utilies {

    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
