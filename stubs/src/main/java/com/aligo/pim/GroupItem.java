/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressEntryItem;
import com.aligo.pim.interfaces.PimGroupItem;
import com.aligo.pim.interfaces.PimItem;

import java.util.Vector;

/**
 * A group: its name and the IDs of its saved member entries.
 */
class GroupItem extends StoredItem implements PimGroupItem {

    private Vector memberIDs = new Vector();

    GroupItem(PimServer server, AddressBookFolder folder) {
        super(server, folder);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addMember(PimAddressEntryItem entry) throws PimException {
        String id = ((PimItem) entry).getID();
        if (id == null) {
            throw new PimException("A member must be saved first");
        }
        if (!memberIDs.contains(id)) {
            memberIDs.add(id);
        }
    }

    public void removeMember(PimAddressEntryItem entry) throws PimException {
        memberIDs.remove(((PimItem) entry).getID());
    }

    /**
     * Members deleted since they were added are left out.
     */
    public Vector getMembers() {
        Vector members = new Vector();
        for (int i = 0; i < memberIDs.size(); i++) {
            try {
                members.add(server.getItem((String) memberIDs.get(i)));
            } catch (PimException deleted) {
            }
        }
        return members;
    }

    StoredItem copy() {
        GroupItem copy = (GroupItem) super.copy();
        copy.memberIDs = (Vector) memberIDs.clone();
        return copy;
    }
}
