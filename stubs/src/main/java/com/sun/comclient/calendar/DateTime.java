/*
 * Stand-in for the calendar API (com.sun.comclient.calendar): holds only what this project calls.
 */
package com.sun.comclient.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * An instant shown in a time zone.
 */
public class DateTime extends GregorianCalendar {

    private static final String UTC_FORMAT = "yyyyMMdd'T'HHmmss'Z'";

    /**
     * Reads a UTC time written as yyyyMMdd'T'HHmmss'Z' and shows that instant in the given zone.
     */
    public DateTime(String utc, TimeZone tz) throws ParseException {
        super(tz);
        setTime(utcFormat().parse(utc));
    }

    /**
     * The instant in UTC, in the form the constructor reads.
     */
    public String toString() {
        return utcFormat().format(getTime());
    }

    private static SimpleDateFormat utcFormat() {
        SimpleDateFormat f = new SimpleDateFormat(UTC_FORMAT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        return f;
    }
}
