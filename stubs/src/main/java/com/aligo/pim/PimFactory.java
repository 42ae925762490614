/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimContainer;

public class PimFactory {

    public static PimContainer getContainer(PimContainerType type) throws PimException {
        return new Container(type);
    }
}
