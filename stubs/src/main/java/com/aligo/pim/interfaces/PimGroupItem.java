/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.exceptions.PimException;

import java.util.Vector;

/**
 * A named group of address entries.
 */
public interface PimGroupItem {

    void setName(String name) throws PimException;

    void addMember(PimAddressEntryItem entry) throws PimException;

    void removeMember(PimAddressEntryItem entry) throws PimException;

    /**
     * The members' PimAddressEntryItems as they are saved now.
     */
    Vector getMembers() throws PimException;
}
