package com.sun.ssoadapter.calendar.pim;

import com.sun.comclient.calendar.ICalendar;

import java.util.TimeZone;

/**
 * The calendar that APimEvent and APimTask belong to: its calendar ID, and the time zone their
 * dates are shown in.
 */
public class APimCalendar extends ICalendar {

    private String calID = null;
    private TimeZone tz = null;

    public APimCalendar(String calID, TimeZone tz) {
        this.calID = calID;
        this.tz = tz;
    }

    public String getCalID() {
        return calID;
    }

    public TimeZone getTimeZone() {
        return tz;
    }
}
