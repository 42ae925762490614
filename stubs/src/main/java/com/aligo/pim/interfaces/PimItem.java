/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.interfaces;

import com.aligo.pim.exceptions.PimException;

/**
 * An item kept on the server. A new item gets its ID on its first update().
 */
public interface PimItem {

    String getID() throws PimException;

    String getName() throws PimException;

    /**
     * Saves the item on the server.
     */
    void update() throws PimException;

    /**
     * Removes the item from the server.
     */
    void delete() throws PimException;
}
