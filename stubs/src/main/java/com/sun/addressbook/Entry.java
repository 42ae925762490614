/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

/**
 * A person or contact.
 */
public class Entry extends Element {

    public int getElementType() {
        return 1;
    }
}
