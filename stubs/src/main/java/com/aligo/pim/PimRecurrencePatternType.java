/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

/**
 * How often a recurrence pattern repeats.
 */
public enum PimRecurrencePatternType {
    DAILY, WEEKLY, MONTHLY, YEARLY
}
