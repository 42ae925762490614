/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.exceptions.PimException;

/**
 * An address book folder: its sub-folders, address entries and groups.
 */
public interface PimAddressBook extends PimFolder {

    PimFolders getFolders() throws PimException;

    /**
     * A new entry, kept in this folder once updated.
     */
    PimAddressEntryItem addAddressEntryItem() throws PimException;

    /**
     * A new group, kept in this folder once updated.
     */
    PimGroupItem addGroupItem() throws PimException;

    /**
     * An entry or group of this folder, as it was last saved.
     */
    PimItem getItem(String id) throws PimException;
}
