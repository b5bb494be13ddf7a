/*
 * Builds Retrofit clients for three backends, with base URLs read from system properties and a
 * loopback fallback. Each call makes a fresh instance through one shared builder.
 */
package com.calvevia.guru.sowdambikaa.API;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * Retrofit rejects a base URL whose path lacks a trailing slash, so any override that has a
     * path must also end in one.
     */
    private static final String LOCAL = "http://127.0.0.1:8080/";

    public static Retrofit getClient() {
        return build(System.getProperty("school.api.url", LOCAL));
    }

    public static Retrofit getMapClient() {
        return build(System.getProperty("school.map.url", LOCAL));
    }

    public static Retrofit getPayrollClient() {
        return build(System.getProperty("school.payroll.url", LOCAL));
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
