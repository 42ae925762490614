/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressBook;
import com.aligo.pim.interfaces.PimAddressEntryItem;
import com.aligo.pim.interfaces.PimFolder;
import com.aligo.pim.interfaces.PimFolders;
import com.aligo.pim.interfaces.PimGroupItem;
import com.aligo.pim.interfaces.PimItem;

import java.util.Vector;

/**
 * An address book of a server: the IDs of its saved entries and groups, and its sub-folders.
 */
public class AddressBookFolder implements PimAddressBook {

    private PimServer server;
    private String id;
    private Vector itemIDs = new Vector();
    private final Vector subFolders = new Vector();

    AddressBookFolder(PimServer server, String id) {
        this.server = server;
        this.id = id;
    }

    public String getID() {
        return id;
    }

    /**
     * Adds a sub-folder with that ID.
     */
    public synchronized AddressBookFolder addFolder(String folderID) {
        AddressBookFolder folder = new AddressBookFolder(server, folderID);
        subFolders.add(folder);
        return folder;
    }

    public PimFolders getFolders() {
        return new PimFolders() {
            public int getCount() {
                return subFolders.size();
            }

            public PimFolder getFolder(int index) {
                return (PimFolder) subFolders.get(index);
            }

            public PimFolder getFolder(String folderID) throws PimException {
                for (int i = 0; i < subFolders.size(); i++) {
                    if (((PimFolder) subFolders.get(i)).getID().equals(folderID)) {
                        return (PimFolder) subFolders.get(i);
                    }
                }
                throw new PimException("No folder " + folderID + " in " + id);
            }
        };
    }

    public PimAddressEntryItem addAddressEntryItem() {
        return new AddressEntryItem(server, this);
    }

    public PimGroupItem addGroupItem() {
        return new GroupItem(server, this);
    }

    public PimItem getItem(String itemID) throws PimException {
        if (!itemIDs.contains(itemID)) {
            throw new PimException("No item " + itemID + " in " + id);
        }
        return server.getItem(itemID);
    }

    synchronized void keep(String itemID) {
        if (!itemIDs.contains(itemID)) {
            itemIDs.add(itemID);
        }
    }

    Vector getItemIDs() {
        return itemIDs;
    }
}
