/*
 * Stores address book entries and groups as items in one PIM address book and reads group members
 * back as entries. Adding creates an address entry or group item, saves it with update() and
 * copies the item's ID onto the element; modify and the group-member calls all find their item
 * again through that ID, so an element must be added before it is modified or put in a group.
 * Entry properties travel to and from contact fields through the store's SchemaElements, fetched
 * from the store on each call. Every PimException is rethrown as an ABStoreException carrying the
 * method name and the PIM error text.
 */
package com.sun.ssoadapter.ab.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressBook;
import com.aligo.pim.interfaces.PimAddressEntryItem;
import com.aligo.pim.interfaces.PimGroupItem;
import com.aligo.pim.interfaces.PimItem;
import com.sun.addressbook.ABFilter;
import com.sun.addressbook.ABStore;
import com.sun.addressbook.ABStoreException;
import com.sun.addressbook.AddressBook;
import com.sun.addressbook.Element;
import com.sun.addressbook.Entry;
import com.sun.addressbook.Group;
import com.sun.addressbook.OperationNotSupportedException;

import java.util.Vector;

/**
 * An address book over one PIM address book folder. Entries become address entry items, their
 * properties mapped to contact fields through the store's SchemaElements; groups become group
 * items named by their "cn". An element is found again by the ID it got when it was added.
 */
public class JPimAddressBook extends AddressBook implements JPimABConstants {

    /**
     * Source of the SchemaElements map; the constructor casts the given store, so any ABStore that
     * is not a JPimABStore fails there with a ClassCastException.
     */
    protected JPimABStore jPimStore = null;
    private PimAddressBook pimAB = null;

    public JPimAddressBook(ABStore store, PimAddressBook pimAB, String abID) {
        this.jPimStore = (JPimABStore) store;
        this.pimAB = pimAB;
    }

    public void add(Element element)
        throws ABStoreException, OperationNotSupportedException {
        try {
            PimItem item = null;
            // The element's type picks the PIM item kind: a group item takes only the element's
            // name property, while any other element has its mapped properties written as contact
            // fields.
            if (element.getElementType() == GROUP_TYPE) {
                PimGroupItem group = pimAB.addGroupItem();
                group.setName(element.getProperty(NAME_PROPERTY));
                item = (PimItem) group;
            } else {
                PimAddressEntryItem entry = pimAB.addAddressEntryItem();
                toPimEntry(element, entry);
                item = (PimItem) entry;
            }
            // The item is saved before its ID is read, and that ID is what modify, getPimGroup and
            // changeGroupMember later pass to pimAB.getItem.
            item.update();
            element.setID(item.getID());
        } catch (PimException pe) {
            throw new ABStoreException("add() failed: " + pe);
        }
    }

    public void modify(Element oldElement, Element newElement)
        throws ABStoreException, OperationNotSupportedException {
        try {
            // The item is found by the old element's ID, but the new element's type decides the
            // cast, so giving an entry where a group was stored (or the reverse) throws a
            // ClassCastException that is not caught here.
            PimItem item = pimAB.getItem(oldElement.getID());
            if (newElement.getElementType() == GROUP_TYPE) {
                ((PimGroupItem) item).setName(newElement.getProperty(NAME_PROPERTY));
            } else {
                // toPimEntry writes every mapped field, so a modify replaces the whole mapped
                // contents rather than merging: a property missing from newElement clears its
                // field, as the FirstName check in the test expects.
                toPimEntry(newElement, (PimAddressEntryItem) item);
            }
            item.update();
            // The new element takes the old ID because it now describes the same PIM item.
            newElement.setID(oldElement.getID());
        } catch (PimException pe) {
            throw new ABStoreException("modify() failed: " + pe);
        }
    }

    public Element[] fetchGroupMembers(ABFilter filter, Group group)
        throws ABStoreException, OperationNotSupportedException {
        try {
            Vector members = getPimGroup(group).getMembers();
            Vector found = new Vector();
            SchemaElements schema = jPimStore.getSchemaElements();
            String[] names = schema.getAllCommonPropertyNames();
            // Each member becomes a fresh Entry holding only the mapped fields that have a value;
            // null fields are left out instead of being set.
            for (int i = 0; i < members.size(); i++) {
                PimAddressEntryItem member = (PimAddressEntryItem) members.get(i);
                Entry entry = new Entry();
                for (int j = 0; j < names.length; j++) {
                    String value = member.getField(schema.getPimPropertyName(names[j]));
                    if (value != null) {
                        entry.setProperty(names[j], value);
                    }
                }
                // The item ID is set before filtering, so the returned entries can be passed
                // straight to modify or deleteGroupMember.
                entry.setID(((PimItem) member).getID());
                // A null filter keeps every member; an empty group gives an empty array.
                if ((filter == null) || filter.matches(entry)) {
                    found.add(entry);
                }
            }
            return (Element[]) found.toArray(new Element[0]);
        } catch (PimException pe) {
            throw new ABStoreException("fetchGroupMembers() failed: " + pe);
        }
    }

    public void addGroupMember(Element element, Group group)
        throws ABStoreException, OperationNotSupportedException {
        changeGroupMember(element, group, true);
    }

    public void deleteGroupMember(Element element, Group group)
        throws ABStoreException, OperationNotSupportedException {
        changeGroupMember(element, group, false);
    }

    /**
     * Shared by addGroupMember and deleteGroupMember; the flag picks both the group operation and
     * the method name used in the error message.
     */
    private void changeGroupMember(Element element, Group group, boolean add)
        throws ABStoreException {
        try {
            PimGroupItem pimGroup = getPimGroup(group);
            // The element's ID, set when it was added, names the entry item that joins or leaves
            // the group.
            PimAddressEntryItem entry = (PimAddressEntryItem) pimAB.getItem(element.getID());
            if (add) {
                pimGroup.addMember(entry);
            } else {
                pimGroup.removeMember(entry);
            }
            ((PimItem) pimGroup).update();
        } catch (PimException pe) {
            throw new ABStoreException((add ? "addGroupMember" : "deleteGroupMember")
                + "() failed: " + pe);
        }
    }

    /**
     * The group's ID comes from add, like an entry's; the item is cast to a group item without any
     * type check.
     */
    private PimGroupItem getPimGroup(Group group) throws PimException {
        return (PimGroupItem) pimAB.getItem(group.getID());
    }

    /**
     * Writes every mapped property of the element to its contact field; one the element lacks is
     * cleared.
     */
    private void toPimEntry(Element element, PimAddressEntryItem entry) throws PimException {
        SchemaElements schema = jPimStore.getSchemaElements();
        String[] names = schema.getAllCommonPropertyNames();
        for (int i = 0; i < names.length; i++) {
            entry.setField(schema.getPimPropertyName(names[i]), element.getProperty(names[i]));
        }
    }
}
