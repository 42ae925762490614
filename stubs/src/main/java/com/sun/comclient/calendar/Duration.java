/*
 * Stand-in for the calendar API (com.sun.comclient.calendar): holds only what this project calls.
 */
package com.sun.comclient.calendar;

/**
 * A length of time in hours and minutes.
 */
public class Duration {

    private int hours;
    private int minutes;

    public Duration(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    /**
     * The iCalendar form, for example PT0H90M.
     */
    public String toString() {
        return "PT" + hours + "H" + minutes + "M";
    }
}
