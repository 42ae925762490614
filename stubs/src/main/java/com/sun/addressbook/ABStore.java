/*
 * Stand-in for the address book framework (com.sun.addressbook), the host that loads the stores:
 * holds only what this project calls.
 */
package com.sun.addressbook;

/**
 * A store of address books. The framework calls init, then connect.
 */
public abstract class ABStore {

    protected ABSession session = null;

    public ABSession getSession() {
        return session;
    }

    public abstract void init(ABSession session)
        throws ABStoreException, MissingPropertiesException;

    public abstract void connect() throws ABStoreException;

    public abstract void disconnect() throws ABStoreException;

    public abstract boolean isConnected() throws ABStoreException;

    /**
     * The IDs of the address books openAddressBook takes.
     */
    public abstract String[] getAddressBooks()
        throws ABStoreException, OperationNotSupportedException;

    public abstract AddressBook openAddressBook(String abID) throws ABStoreException;

    public abstract void closeAddressBook(AddressBook ab) throws ABStoreException;
}
