/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAppointmentItem;
import com.aligo.pim.interfaces.PimItem;
import com.aligo.pim.interfaces.PimTaskItem;

import java.util.Hashtable;

/**
 * One server, found by its name: the items saved on it, by ID.
 */
public class PimServer {

    private static Hashtable servers = new Hashtable();

    private Hashtable items = new Hashtable();
    private int lastID = 0;

    public static synchronized PimServer get(String name) {
        PimServer server = (PimServer) servers.get(name);
        if (server == null) {
            server = new PimServer();
            servers.put(name, server);
        }
        return server;
    }

    /**
     * A new appointment of the given type, kept on this server once updated.
     */
    public PimAppointmentItem addAppointmentItem(PimCalendarType type) {
        return new AppointmentItem(this, type);
    }

    /**
     * A new task, kept on this server once updated.
     */
    public PimTaskItem addTaskItem() {
        return new TaskItem(this);
    }

    /**
     * A copy of the item as it was last saved.
     */
    public synchronized PimItem getItem(String id) throws PimException {
        StoredItem item = (StoredItem) items.get(id);
        if (item == null) {
            throw new PimException("No item " + id);
        }
        return item.copy();
    }

    synchronized String save(StoredItem item, String id) {
        if (id == null) {
            id = String.valueOf(++lastID);
        }
        items.put(id, item);
        return id;
    }

    synchronized void remove(String id) throws PimException {
        if (id == null || items.remove(id) == null) {
            throw new PimException("No item " + id);
        }
    }
}
