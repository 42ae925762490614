/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

/**
 * A named group of entries.
 */
public class Group extends Element {

    public int getElementType() {
        return 2;
    }
}
