/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.exceptions.PimException;

public interface PimFolder {

    String getID() throws PimException;
}
