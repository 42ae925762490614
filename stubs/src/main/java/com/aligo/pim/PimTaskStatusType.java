/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

/**
 * Whether a task is done.
 */
public enum PimTaskStatusType {
    NOT_COMPLETE, COMPLETE
}
