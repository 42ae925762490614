/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

public class ABStoreException extends Exception {

    public ABStoreException(String msg) {
        super(msg);
    }
}
