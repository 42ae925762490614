/*
 * Stand-in for the calendar API (com.sun.comclient.calendar): holds only what this project calls.
 */
package com.sun.comclient.calendar;

import java.util.TimeZone;

/**
 * A calendar: its ID and the time zone its components are shown in.
 */
public abstract class ICalendar {

    public abstract String getCalID();

    public abstract TimeZone getTimeZone();
}
