/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

import java.util.Hashtable;

/**
 * An entry or a group of an address book: its properties, and its ID once it is stored.
 */
public abstract class Element {

    private Hashtable properties = new Hashtable();
    private String id = null;

    /**
     * 1 for an entry, 2 for a group.
     */
    public abstract int getElementType();

    public String getProperty(String name) {
        return (String) properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public String toString() {
        return id + " " + properties;
    }
}
