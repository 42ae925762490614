/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.model;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Rows of field values, and the current row.
 */
public class DatasetModel {

    private Vector rows = new Vector();
    private int location = 0;

    public int getSize() {
        return rows.size();
    }

    public void setSize(int size) {
        rows.setSize(size);
        for (int i = 0; i < size; i++) {
            if (rows.get(i) == null) {
                rows.set(i, new Hashtable());
            }
        }
    }

    public void setLocation(int location) throws ModelControlException {
        if (location < 0 || location >= rows.size()) {
            throw new ModelControlException("No row " + location);
        }
        this.location = location;
    }

    public Object getValue(String name) {
        return (location < rows.size()) ? ((Hashtable) rows.get(location)).get(name) : null;
    }

    /**
     * Sets a field of the current row; null clears it.
     */
    public void setValue(String name, Object value) {
        Hashtable row = (Hashtable) rows.get(location);
        if (value == null) {
            row.remove(name);
        } else {
            row.put(name, value);
        }
    }
}
