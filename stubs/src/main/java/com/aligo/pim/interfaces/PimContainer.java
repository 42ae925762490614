/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.PimFolderType;
import com.aligo.pim.exceptions.PimException;

/**
 * A session with one server, for the user its user info names.
 */
public interface PimContainer {

    PimUserInfo addUserInfo() throws PimException;

    void logon() throws PimException;

    void logoff() throws PimException;

    PimFolder getFolder(PimFolderType type) throws PimException;

    /**
     * The logged-on user's entry in the server's directory.
     */
    PimAddressEntryItem getCurrentUser() throws PimException;
}
