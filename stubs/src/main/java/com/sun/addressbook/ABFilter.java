/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

/**
 * Takes the elements whose property equals a value, ignoring case; a value ending in "*" takes
 * those that start with the rest.
 */
public class ABFilter {

    private String property;
    private String value;

    public ABFilter(String property, String value) {
        this.property = property;
        this.value = value.toLowerCase();
    }

    public boolean matches(Element element) {
        String v = element.getProperty(property);
        if (v == null) {
            return false;
        }
        v = v.toLowerCase();
        return value.endsWith("*") ? v.startsWith(value.substring(0, value.length() - 1))
            : v.equals(value);
    }
}
