/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimItem;

/**
 * An item of a server: update() saves a copy of it there, delete() removes that.
 */
abstract class StoredItem implements PimItem, Cloneable {

    protected PimServer server;
    private String id = null;
    protected String name = null;
    private AddressBookFolder folder = null;

    StoredItem(PimServer server) {
        this.server = server;
    }

    /**
     * An item that is kept in a folder once updated.
     */
    StoredItem(PimServer server, AddressBookFolder folder) {
        this.server = server;
        this.folder = folder;
    }

    public String getID() throws PimException {
        return id;
    }

    public String getName() throws PimException {
        return name;
    }

    public void update() throws PimException {
        if (id == null) {
            id = server.newID();
        }
        server.save(id, copy());
        if (folder != null) {
            folder.keep(id);
        }
    }

    public void delete() throws PimException {
        server.remove(id);
    }

    public String toString() {
        return getClass().getSimpleName() + " " + id + ": " + name;
    }

    StoredItem copy() {
        try {
            return (StoredItem) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
