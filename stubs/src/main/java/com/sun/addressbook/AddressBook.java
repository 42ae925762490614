/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

/**
 * One address book of a store: its entries and groups.
 */
public abstract class AddressBook {

    /**
     * Adds an entry or a group; the element gets its ID.
     */
    public abstract void add(Element element)
        throws ABStoreException, OperationNotSupportedException;

    /**
     * Replaces the saved element with the new one's properties.
     */
    public abstract void modify(Element oldElement, Element newElement)
        throws ABStoreException, OperationNotSupportedException;

    /**
     * The group's members that the filter takes; a null filter takes all.
     */
    public abstract Element[] fetchGroupMembers(ABFilter filter, Group group)
        throws ABStoreException, OperationNotSupportedException;

    public abstract void addGroupMember(Element element, Group group)
        throws ABStoreException, OperationNotSupportedException;

    public abstract void deleteGroupMember(Element element, Group group)
        throws ABStoreException, OperationNotSupportedException;
}
