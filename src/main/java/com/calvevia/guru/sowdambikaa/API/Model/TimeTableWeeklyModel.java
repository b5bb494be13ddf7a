package com.calvevia.guru.sowdambikaa.API.Model;

/**
 * Mutable holder for a single name, set through its setter.
 */
public class TimeTableWeeklyModel {
    private String name;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
