/*
 * Describes one holiday entry parsed by Gson: its date, name, remarks, and insert and update
 * stamps, all held as public Strings with getters and setters.
 */
package com.calvevia.guru.sowdambikaa.API.Model;

import com.google.gson.annotations.SerializedName;

public class HolidayListModel {
    /**
     * The holiday date is a plain String, so any date comparison or sorting needs parsing by the
     * caller.
     */
    @SerializedName("holidaydate")
    public String holidaydate;
    @SerializedName("holidayname")
    public String holidayname;
    @SerializedName("remarks")
    public String remarks;

    /**
     * The insert and update stamps are stored exactly as received, and nothing in the class reads
     * them.
     */
    @SerializedName("insertdt")
    public String insertdt;

    @SerializedName("updatedt")
    public String updatedt;

    public String getHolidaydate() {
        return holidaydate;
    }

    public void setHolidaydate(String holidaydate) {
        this.holidaydate = holidaydate;
    }

    public String getHolidayname() {
        return holidayname;
    }

    public void setHolidayname(String holidayname) {
        this.holidayname = holidayname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInsertdt() {
        return insertdt;
    }

    public void setInsertdt(String insertdt) {
        this.insertdt = insertdt;
    }

    public String getUpdatedt() {
        return updatedt;
    }

    public void setUpdatedt(String updatedt) {
        this.updatedt = updatedt;
    }
}
