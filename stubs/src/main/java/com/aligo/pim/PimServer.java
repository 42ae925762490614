/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressEntryItem;
import com.aligo.pim.interfaces.PimAppointmentItem;
import com.aligo.pim.interfaces.PimItem;
import com.aligo.pim.interfaces.PimTaskItem;

import com.aligo.pim.lotus.LotusPimAddressEntryItem;

import java.util.Hashtable;

/**
 * One server, found by its name: the items saved on it, by ID.
 */
public class PimServer {

    private static Hashtable servers = new Hashtable();

    private Hashtable items = new Hashtable();
    private Hashtable folders = new Hashtable();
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
     * Adds a person with a mail file to the server's directory, its global address book.
     */
    public PimAddressEntryItem addPerson(String name, String mailFileName) throws PimException {
        LotusPimAddressEntryItem person = new LotusPimAddressEntryItem(this, getFolder(null));
        person.setField(AddressEntryItem.NAME, name);
        person.setField(LotusPimAddressEntryItem.MAIL_FILE, mailFileName);
        person.update();
        return person;
    }

    /**
     * The person of that name in the directory, or null.
     */
    PimAddressEntryItem getPerson(String name) throws PimException {
        AddressBookFolder directory = getFolder(null);
        for (int i = 0; i < directory.getItemIDs().size(); i++) {
            PimItem item = getItem((String) directory.getItemIDs().get(i));
            if (item instanceof AddressEntryItem && name.equalsIgnoreCase(item.getName())) {
                return (PimAddressEntryItem) item;
            }
        }
        return null;
    }

    /**
     * The global address book for a null user, else that user's personal one.
     */
    public synchronized AddressBookFolder getFolder(String user) {
        String id = (user == null) ? "global" : "personal/" + user;
        AddressBookFolder folder = (AddressBookFolder) folders.get(id);
        if (folder == null) {
            folder = new AddressBookFolder(this, id);
            folders.put(id, folder);
        }
        return folder;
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

    synchronized String newID() {
        return String.valueOf(++lastID);
    }

    synchronized void save(String id, StoredItem item) {
        items.put(id, item);
    }

    synchronized void remove(String id) throws PimException {
        if (id == null || items.remove(id) == null) {
            throw new PimException("No item " + id);
        }
    }
}
