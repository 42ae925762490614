/*
 * Stand-in for the identity server admin console (com.iplanet.am.console), the host of the admin
 * views: holds only what this project calls.
 */
package com.iplanet.am.console.service.model;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A service's attributes at one location (an organization or a user DN), as the identity
 * server's store keeps them: rows of each attribute type, in the order they were set.
 */
public class SMDataModel {

    /**
     * The store: for each DN, its attributes as {type, name, values}.
     */
    private static Hashtable store = new Hashtable();

    private String locationDN;
    private String bundleName;
    private Object[] currentRow = null;

    public SMDataModel(String locationDN, String bundleName) {
        this.locationDN = locationDN;
        this.bundleName = bundleName;
    }

    /**
     * Sets an attribute of the entry at dn in the store.
     */
    public static synchronized void setAttribute(String dn, int type, String name, Vector values) {
        Vector attributes = attributes(dn);
        for (int i = 0; i < attributes.size(); i++) {
            if (((Object[]) attributes.get(i))[1].equals(name)) {
                attributes.remove(i);
            }
        }
        attributes.add(new Object[] {new Integer(type), name, values});
    }

    /**
     * The attribute's values at dn; empty when it is not set.
     */
    public static synchronized Vector getAttributeValues(String dn, String name) {
        Vector attributes = attributes(dn);
        for (int i = 0; i < attributes.size(); i++) {
            if (((Object[]) attributes.get(i))[1].equals(name)) {
                return (Vector) ((Object[]) attributes.get(i))[2];
            }
        }
        return new Vector();
    }

    private static Vector attributes(String dn) {
        Vector attributes = (Vector) store.get(dn);
        if (attributes == null) {
            attributes = new Vector();
            store.put(dn, attributes);
        }
        return attributes;
    }

    private synchronized Vector rows(int type) {
        Vector rows = new Vector();
        Vector attributes = attributes(locationDN);
        for (int i = 0; i < attributes.size(); i++) {
            if (((Integer) ((Object[]) attributes.get(i))[0]).intValue() == type) {
                rows.add(attributes.get(i));
            }
        }
        return rows;
    }

    public int getRowCount(int type) {
        return rows(type).size();
    }

    /**
     * Moves to the row-th attribute of the type at this location; false where there is none.
     */
    public boolean setCurrentRow(int type, int row) {
        Vector rows = rows(type);
        currentRow = (row >= 0 && row < rows.size()) ? (Object[]) rows.get(row) : null;
        return currentRow != null;
    }

    public String getAttrName() {
        return (currentRow == null) ? null : (String) currentRow[1];
    }

    public DynamicGUI getDynamicGUI() {
        return (currentRow == null) ? null
            : new DynamicGUI((String) currentRow[1], (Vector) currentRow[2]);
    }

    public String getLocalizedString(String key) {
        return ResourceBundle.getBundle(bundleName).getString(key);
    }

    public String getLocationDN() {
        return locationDN;
    }
}
