/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.exceptions.PimException;

/**
 * A person or contact of an address book, its contact fields by name.
 */
public interface PimAddressEntryItem {

    String getField(String field) throws PimException;

    /**
     * A null value clears the field.
     */
    void setField(String field, String value) throws PimException;
}
