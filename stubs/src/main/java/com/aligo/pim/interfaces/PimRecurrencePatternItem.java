/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.PimRecurrencePatternType;
import com.aligo.pim.exceptions.PimException;

import java.util.Date;
import java.util.Vector;

public interface PimRecurrencePatternItem {

    PimRecurrencePatternType getType() throws PimException;

    void setType(PimRecurrencePatternType type) throws PimException;

    int getInterval() throws PimException;

    void setInterval(int interval) throws PimException;

    int getNoOfOccurrences() throws PimException;

    void setNoOfOccurrences(int count) throws PimException;

    Date getRecurrenceEndDate() throws PimException;

    void setRecurrenceEndDate(Date end) throws PimException;

    /**
     * PimRecurrencePatternDayType values; throws where the pattern has none.
     */
    Vector getDaysOfWeek() throws PimException;

    void setDaysOfWeek(Vector days) throws PimException;

    /**
     * Integer days of the month; throws where the pattern has none.
     */
    Vector getDaysOfMonth() throws PimException;

    void setDaysOfMonth(Vector days) throws PimException;
}
