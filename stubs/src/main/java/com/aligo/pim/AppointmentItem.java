/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressEntryItem;
import com.aligo.pim.interfaces.PimAppointmentItem;
import com.aligo.pim.interfaces.PimRecurrencePatternItem;

import java.util.Date;

/**
 * An appointment; it recurs once a pattern is added to it.
 */
public class AppointmentItem extends MessageItem implements PimAppointmentItem {

    private PimCalendarType type;
    private String location = null;
    private Date start = null;
    private Date end = null;
    private boolean allDay = false;
    private RecurrencePatternItem pattern = null;
    private PimAddressEntryItem organizer = null;

    AppointmentItem(PimServer server, PimCalendarType type) {
        super(server);
        this.type = type;
    }

    /**
     * Makes the appointment recur daily until its pattern is changed.
     */
    public PimRecurrencePatternItem addRecurrencePatternItem() {
        pattern = new RecurrencePatternItem(server, this);
        return pattern;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getStartTime() {
        return start;
    }

    /**
     * Moves the start; an appointment that has a start and an end keeps its length.
     */
    public void setStartTime(Date start) {
        if (this.start != null && end != null && start != null) {
            end = new Date(end.getTime() + start.getTime() - this.start.getTime());
        }
        this.start = start;
    }

    public Date getEndTime() {
        return end;
    }

    public void setEndTime(Date end) {
        this.end = end;
    }

    public boolean isAllDayEvent() {
        return allDay;
    }

    public void setAllDayEvent(boolean allDay) {
        this.allDay = allDay;
    }

    public PimCalendarType getType() {
        return type;
    }

    public int getDuration() {
        if (start == null || end == null) {
            return 0;
        }
        return (int) ((end.getTime() - start.getTime()) / 60000);
    }

    public PimRecurrencePatternItem getRecurrencePatternItem() {
        return pattern;
    }

    /**
     * The organizer, an address entry of the server, or null.
     */
    public PimAddressEntryItem getOrganizer() throws PimException {
        return organizer;
    }

    public void setOrganizer(PimAddressEntryItem organizer) {
        this.organizer = organizer;
    }

    /**
     * The copy has its own copy of the pattern, which reads the copy's start.
     */
    StoredItem copy() {
        AppointmentItem copy = (AppointmentItem) super.copy();
        if (pattern != null) {
            copy.pattern = (RecurrencePatternItem) pattern.copy();
            copy.pattern.appointment = copy;
        }
        return copy;
    }
}
