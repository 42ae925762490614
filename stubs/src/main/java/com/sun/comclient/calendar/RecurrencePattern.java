/*
 * Stand-in for the calendar API (com.sun.comclient.calendar): holds only what this project calls.
 */
package com.sun.comclient.calendar;

/**
 * One recurrence rule: frequency, interval, count or until date, and the BYDAY, BYMONTHDAY and
 * BYMONTH parts as text.
 */
public class RecurrencePattern {

    private static final String[] FREQUENCIES = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY"};

    private int freq;
    private int interval;
    private int count;
    private DateTime untilDate = null;
    private String byDay = null;
    private String byMonthDay = null;
    private String byMonth = null;

    /**
     * @param freq 40 daily, 50 weekly, 60 monthly, 70 yearly
     */
    public RecurrencePattern(int freq, int interval, int count) {
        this.freq = freq;
        this.interval = interval;
        this.count = count;
    }

    /**
     * The frequency as its word, for example "WEEKLY"; null for an unknown code.
     */
    public String getFrequency() {
        int i = freq / 10 - 4;
        return (freq % 10 == 0 && i >= 0 && i < FREQUENCIES.length) ? FREQUENCIES[i] : null;
    }

    public int getInterval() {
        return interval;
    }

    public int getCount() {
        return count;
    }

    public DateTime getUntilDate() {
        return untilDate;
    }

    public void setUntilDate(DateTime untilDate) {
        this.untilDate = untilDate;
    }

    public String getByDay() {
        return byDay;
    }

    public void setByDay(String byDay) {
        this.byDay = byDay;
    }

    public String getByMonthDay() {
        return byMonthDay;
    }

    public void setByMonthDay(String byMonthDay) {
        this.byMonthDay = byMonthDay;
    }

    public String getByMonth() {
        return byMonth;
    }

    public void setByMonth(String byMonth) {
        this.byMonth = byMonth;
    }
}
