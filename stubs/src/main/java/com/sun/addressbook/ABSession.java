/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

import java.util.Hashtable;

/**
 * A user's address book session: the properties the store is configured with, and those it
 * hands back.
 */
public class ABSession {

    private Hashtable properties = new Hashtable();

    public String getProperty(String name) {
        return (String) properties.get(name);
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }
}
