/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.PimCalendarType;
import com.aligo.pim.exceptions.PimException;

import java.util.Date;

public interface PimAppointmentItem {

    String getSubject() throws PimException;

    void setSubject(String subject) throws PimException;

    String getText() throws PimException;

    void setText(String text) throws PimException;

    String getLocation() throws PimException;

    void setLocation(String location) throws PimException;

    Date getStartTime() throws PimException;

    void setStartTime(Date start) throws PimException;

    Date getEndTime() throws PimException;

    void setEndTime(Date end) throws PimException;

    boolean isAllDayEvent() throws PimException;

    void setAllDayEvent(boolean allDay) throws PimException;

    PimCalendarType getType() throws PimException;

    /**
     * Minutes from start to end.
     */
    int getDuration() throws PimException;

    /**
     * Null when the appointment does not recur.
     */
    PimRecurrencePatternItem getRecurrencePatternItem() throws PimException;

    PimAddressEntryItem getOrganizer() throws PimException;
}
