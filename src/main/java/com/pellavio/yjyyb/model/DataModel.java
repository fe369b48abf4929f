package com.pellavio.yjyyb.model;

/**
 * One past cycle as kept in prefs "bardata": its start date (yyyy/MM/dd) and its length in days.
 */
public class DataModel {
    public String date;
    public int days;

    public DataModel(String date, int days) {
        this.date = date;
        this.days = days;
    }

    public String getDate() {
        return date;
    }

    public int getDays() {
        return days;
    }
}
