/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.exceptions;

public class PimException extends Exception {

    public PimException(String msg) {
        super(msg);
    }
}
