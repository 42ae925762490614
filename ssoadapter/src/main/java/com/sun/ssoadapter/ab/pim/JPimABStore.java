package com.sun.ssoadapter.ab.pim;

import com.aligo.pim.PimContainerType;
import com.aligo.pim.PimFactory;
import com.aligo.pim.PimFolderType;
import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressBook;
import com.aligo.pim.interfaces.PimContainer;
import com.aligo.pim.interfaces.PimFolders;
import com.aligo.pim.interfaces.PimUserInfo;
import com.sun.addressbook.ABSession;
import com.sun.addressbook.ABStore;
import com.sun.addressbook.ABStoreException;
import com.sun.addressbook.AddressBook;
import com.sun.addressbook.MissingPropertiesException;
import com.sun.addressbook.OperationNotSupportedException;

/**
 * Address book store backed by a PIM container. Call init first, then connect; openAddressBook and
 * getAddressBooks rely on the folder fetched by connect or openAddressBook.
 */
public class JPimABStore extends ABStore implements JPimABConstants {

    private PimContainer pimContainer = null;
    private boolean isConnected = false;

    // Used by subclasses 
    protected PimAddressBook topLevelPimAB = null;

    private SchemaElements schemaElements = new SchemaElements();
    public SchemaElements getSchemaElements() {
        return schemaElements;
    }

    // Return a PimContainerType based on the type of the implementation 
    protected PimContainerType getPimContainerType(ABSession session) {

        // The session is ignored and the type is always EXCHANGE here; subclasses override this to
        // pick another container.
        return PimContainerType.EXCHANGE;
    }

    // ---------------------------------------------------------------------
    // Method that overrides com.sun.addressbook.ABStore abstractions.
    // ---------------------------------------------------------------------

    public void init(ABSession session)
        throws ABStoreException, 
               MissingPropertiesException {

        // Catch missing PimProperties 
        if (schemaElements.getAllCommonPropertyNames() == null) {
            // The schema is checked before any container is created, so a missing property map
            // fails fast and leaves pimContainer null.
            throw new MissingPropertiesException(
                            "Cannot find PropertiesMap: EntryAndContactItem");
        }

        // Get the container type to use based on impl 
        PimContainerType containerType = getPimContainerType(session);

        // Fetch the PimContainer based on the appropriate PIM container type 
        try {
            // connect and disconnect throw while pimContainer is still null, so this must succeed
            // first.
            pimContainer = PimFactory.getContainer(containerType);
        } catch (Exception e) {
            throw new ABStoreException(e.toString());
        }
        // The session is stored only after the container lookup succeeds; connect and
        // openAddressBook read ab.type from it.
        this.session = session;

        try {
            // A user info entry is added before the hook runs, so subclasses can fill it in; PIM
            // failures are rethrown as ABStoreException.
            PimUserInfo pimU = pimContainer.addUserInfo();
            init(session, pimU);

        } catch (PimException pe) {
            throw new ABStoreException("PimUserInfo set failed: " + pe);
        }
    }

    /**
     * Override to do PIM provider-specific tasks 
     * 
     * @param session a pointer back to the ABSession
     * @param pimU the user info added to the PimContainer
     * @exception MissingPropertiesException if required properties are missing
     */
    public void init(ABSession session, PimUserInfo pimU) 
        throws MissingPropertiesException {
    }

    public void connect()
        throws ABStoreException {

        if (pimContainer == null) {
            throw new ABStoreException("PimContainer == null");
        }

        String abType = session.getProperty("ab.type"); 
        PimFolderType type = getFolderType(abType);

        try {
            pimContainer.logon();
            postConnect(pimContainer);
        
            // The flag below is set only after logon, postConnect and this cast all succeed.
            topLevelPimAB = (PimAddressBook)pimContainer.getFolder(type);

            // If we got here, we're connected.
            isConnected = true;
        } catch (PimException pe) {
            pe.printStackTrace();
            throw new ABStoreException("Connect failed: " + pe);
        }
    }

    /**
     * Override to do PIM provider-specific tasks upon connection
     * 
     * @param pimC an instance of the PimContainer
     * @exception ABStoreException if the override fails for any reason
     */
    protected void postConnect(PimContainer pimC) 
    	throws ABStoreException {
    }

    public void disconnect()
        throws ABStoreException {

        if (pimContainer == null) {
            throw new ABStoreException("PimContainer == null");
        }

        try {
            pimContainer.logoff();
            isConnected = false;
        } catch (PimException pe) {
            throw new ABStoreException("Disconnect failed: " + pe);
        }
    }

    public boolean isConnected()
        throws ABStoreException {

        return isConnected;
    }

    public String[] getAddressBooks() 
        throws ABStoreException, OperationNotSupportedException {

        String[] aryAddressBooks = null;

        try {
            PimFolders pimFs = topLevelPimAB.getFolders();
            int count = pimFs.getCount();
            aryAddressBooks = new String[count];
            // The array holds one ID per direct subfolder, in container order; no subfolders gives
            // an empty array.
            for (int i = 0; i < count; ++i ) {
                aryAddressBooks[i] = pimFs.getFolder(i).getID();
            }
            return aryAddressBooks;
        } catch (PimException pe) {
            pe.printStackTrace();
        throw new ABStoreException("getAddressBooks() failed: " + pe);
        }
    }

    /**
     * Default to empty string.
     * 
     * @exception ABStoreException if this call failed
     */
    protected String getDefaultAbID() 
        throws ABStoreException {

        return "";
    }

    /**
     * Map the string representation of the AB type to the 
     * PIM-specific folder type
     *
     * @param abType The String representation of the AB type 
     * @return PimFolderType The PimFolderType to use in getFolder()
     */
    protected PimFolderType
    getFolderType(String abType) {
        // A null or unrecognized type falls back to the personal address book. The match ignores
        // case, so "GAL" selects the global book.
        PimFolderType folderType = PimFolderType.PERSONAL_ADDRESS_BOOK;
        if ( abType != null) {
            if ( abType.equalsIgnoreCase("pab") ) {
                folderType = PimFolderType.PERSONAL_ADDRESS_BOOK;
            } else if ( abType.equalsIgnoreCase("gal") ) {
                folderType = PimFolderType.GLOBAL_ADDRESS_BOOK;
            } 
        }
        return folderType;
    }

    
    public AddressBook openAddressBook(String abID)
        throws ABStoreException {

        PimAddressBook pimAB = null;
        String abType = 
        	session.getProperty("ab.type");
        PimFolderType folderType = getFolderType(abType);
        try {
            // The top-level folder is fetched again on every open, so ab.type at open time decides
            // which book is used.
            topLevelPimAB = 
        		(PimAddressBook)pimContainer.getFolder(folderType);
        } catch (PimException pie) {
            pie.printStackTrace();
            throw new 
            	ABStoreException("open address book getFolder() failed: " + 
            			pie); 
        }        
        
        pimAB = topLevelPimAB; 
        // A null or blank ID opens the top-level folder itself. Any other ID is looked up among
        // its direct subfolders, as listed by getAddressBooks.
        if ((abID !=null) && !(abID.trim().equals(""))) {
            try {
                PimFolders pimFs = pimAB.getFolders();
                pimAB = (PimAddressBook)pimFs.getFolder(abID);
            } catch (PimException pe) {
                pe.printStackTrace();
                throw new ABStoreException("getFolder() failed: " + pe);
            }
        } 

        // Create an internal representation of this folder 
        return new JPimAddressBook(this, pimAB, abID);
    }

    public void closeAddressBook(AddressBook ab)
        throws ABStoreException {
        // This assignment changes only the parameter; the caller's reference is untouched.
        ab = null;
    }
}
