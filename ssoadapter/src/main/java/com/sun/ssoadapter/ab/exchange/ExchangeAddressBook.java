/*
 * Wraps a PIM address book and, when the session selects the "cdo" interface, refuses group
 * operations with OperationNotSupportedException before they reach the inherited JPimAddressBook
 * code. In any other mode each call goes straight to the superclass. The mode is read once in the
 * constructor from the owning store's session, so a later change to that property does not affect
 * an existing book.
 */
package com.sun.ssoadapter.ab.exchange;

import com.aligo.pim.interfaces.PimAddressBook;
import com.sun.addressbook.ABFilter;
import com.sun.addressbook.ABStore;
import com.sun.addressbook.ABStoreException;
import com.sun.addressbook.Element;
import com.sun.addressbook.Group;
import com.sun.addressbook.OperationNotSupportedException;
import com.sun.ssoadapter.ab.pim.JPimABStore;
import com.sun.ssoadapter.ab.pim.JPimAddressBook;

public class ExchangeAddressBook extends JPimAddressBook {

    /**
     * Holds "webdav" unless the constructor finds ab.pimInterfaceType equal to "cdo"; the methods
     * below test only for "cdo".
     */
    private String pimInterfaceType = "webdav";

    public ExchangeAddressBook(ABStore store, PimAddressBook pBook,
			       String abID)
    {
        super (store, pBook, abID);

	// The cast requires the store to be a JPimABStore, since its session supplies the interface
	// type.
	jPimStore = (JPimABStore) store;

	String tmp = jPimStore.getSession().getProperty(
	       "ab.pimInterfaceType");
	// This is the same case-sensitive test ExchangeABStore uses to choose the container type, so
	// both sides agree on the mode.
	if ((tmp != null) && tmp.equals("cdo")){
	    pimInterfaceType = "cdo";
	}
    }

    public void add(Element element)
	throws ABStoreException, OperationNotSupportedException {

	// Logs to standard output on every add, not only on rejection.
	System.out.println("In Exchange add : element type = "
			   + element.getElementType() + ", piminterfaceType = "
			   + pimInterfaceType);

	// Only group elements are checked, and contacts are added in either mode.
	if (element.getElementType() == GROUP_TYPE) {
	     if (pimInterfaceType.equals("cdo")) {
		String msg = "Exchange CDO Container does not support groups";
		System.out.println("ExchangeAddressBook.add() : " 
		    + "Throwing OperationNotSupportedException");
		throw new OperationNotSupportedException(msg);
             }
             super.add(element);
        } else {
             super.add(element);
        }
    }

    public void modify(Element oldElement, Element newElement)
                  throws ABStoreException, OperationNotSupportedException {
        // Only the new element's type is checked, so in "cdo" mode a change whose result is a
        // group is refused whatever the old element was.
        if (newElement.getElementType() == GROUP_TYPE) {
	    if (pimInterfaceType.equals("cdo")) {
		String msg = "Exchange CDO Container does not support groups";
		System.out.println("ExchangeAddressBook.modify() : " 
		    + "Throwing OperationNotSupportedException");
		throw new OperationNotSupportedException(msg);
            }
            super.modify(oldElement, newElement);
        } else {
            super.modify(oldElement, newElement);
        }
    }

    public Element[] fetchGroupMembers(ABFilter filter, Group group)
            throws ABStoreException, OperationNotSupportedException {
        // The mode is checked before the filter or group is used, so in "cdo" mode even a null
        // group yields the unsupported exception.
        if (pimInterfaceType.equals("cdo")) {
            String msg = "Exchange CDO Container does not support groups";
	    throw new OperationNotSupportedException(msg);
        }
        return (super.fetchGroupMembers(filter, group));
    }

    public void addGroupMember(Element element, Group group) throws ABStoreException, OperationNotSupportedException {
        // Membership changes are refused in "cdo" mode whatever the element's type.
        if (pimInterfaceType.equals("cdo")) {
            String msg = "Exchange CDO Container does not support groups";
	    System.out.println("ExchangeAddressBook.addGroupMember() : " 
		+ "Throwing OperationNotSupportedException");
            throw new OperationNotSupportedException(msg);
        }
        super.addGroupMember(element, group);
    }

    public void deleteGroupMember(Element element, Group group) throws ABStoreException, OperationNotSupportedException {
        if (pimInterfaceType.equals("cdo")) {
            String msg = "Exchange CDO Container does not support groups";
	    System.out.println("ExchangeAddressBook.deleteGroupMember() : " 
		+ "Throwing OperationNotSupportedException");
            throw new OperationNotSupportedException(msg);
        }
        super.deleteGroupMember(element, group);
    }

}
