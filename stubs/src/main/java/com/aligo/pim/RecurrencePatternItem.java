/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimRecurrencePatternItem;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * How an appointment repeats. It holds either days of the week or days of the month: setting one
 * drops the other. Until either is set, it repeats on the weekday of its appointment's start.
 */
class RecurrencePatternItem extends StoredItem implements PimRecurrencePatternItem {

    private PimRecurrencePatternType type = PimRecurrencePatternType.DAILY;
    private int interval = 1;
    private int occurrences = 0;
    private Date endDate = null;
    private Vector daysOfWeek = null;
    private Vector daysOfMonth = null;
    AppointmentItem appointment;

    RecurrencePatternItem(PimServer server, AppointmentItem appointment) {
        super(server);
        this.appointment = appointment;
    }

    public PimRecurrencePatternType getType() {
        return type;
    }

    public void setType(PimRecurrencePatternType type) {
        this.type = type;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getNoOfOccurrences() {
        return occurrences;
    }

    public void setNoOfOccurrences(int count) {
        occurrences = count;
    }

    public Date getRecurrenceEndDate() {
        return endDate;
    }

    public void setRecurrenceEndDate(Date end) {
        endDate = end;
    }

    public Vector getDaysOfWeek() throws PimException {
        if (daysOfWeek == null && daysOfMonth == null && appointment.getStartTime() != null) {
            Calendar start = Calendar.getInstance();
            start.setTime(appointment.getStartTime());
            Vector day = new Vector();
            day.add(PimRecurrencePatternDayType.values()[(start.get(Calendar.DAY_OF_WEEK) + 5) % 7]);
            return day;
        }
        return days(daysOfWeek, "week");
    }

    public void setDaysOfWeek(Vector days) {
        daysOfWeek = days;
        daysOfMonth = null;
    }

    public Vector getDaysOfMonth() throws PimException {
        return days(daysOfMonth, "month");
    }

    public void setDaysOfMonth(Vector days) {
        daysOfMonth = days;
        daysOfWeek = null;
    }

    private Vector days(Vector days, String of) throws PimException {
        if (days == null || days.isEmpty()) {
            throw new PimException("The pattern has no days of the " + of);
        }
        return days;
    }
}
