/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

/**
 * The kind of server a container talks to.
 */
public enum PimContainerType {
    EXCHANGE, EXCHANGE_WEBDAV, LOTUS
}
