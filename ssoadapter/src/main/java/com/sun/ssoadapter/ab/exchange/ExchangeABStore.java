/*
 * Connects the address book store to a mail server through the PIM library and opens address books
 * as ExchangeAddressBook wrappers. It picks a container type and fills a PimUserInfo from session
 * properties. The property ab.pimInterfaceType picks the mode: exactly "cdo" selects the CDO path,
 * and any other value, including null, selects WebDAV. getPimContainerType, init and
 * ExchangeAddressBook each repeat this same test, so the three must stay in agreement.
 */
package com.sun.ssoadapter.ab.exchange;

import com.aligo.pim.PimContainerType;
import com.aligo.pim.PimUserInfoParameter;
import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressBook;
import com.aligo.pim.interfaces.PimFolders;
import com.aligo.pim.interfaces.PimUserInfo;
import com.sun.addressbook.ABSession;
import com.sun.addressbook.ABStoreException;
import com.sun.addressbook.AddressBook;
import com.sun.addressbook.MissingPropertiesException;
import com.sun.ssoadapter.ab.pim.JPimABStore;

import java.util.StringTokenizer;

public class ExchangeABStore extends JPimABStore {

    public PimContainerType getPimContainerType(ABSession session)
    {
	// The comparison is case-sensitive, so "CDO" falls through to the WebDAV type.
	String pimInterfaceType = session.getProperty("ab.pimInterfaceType");
	if ((pimInterfaceType != null)
	    && pimInterfaceType.equals("cdo")) {
	    return PimContainerType.EXCHANGE;
	} else {
	    return PimContainerType.EXCHANGE_WEBDAV;
	}
    }
    
    public void init(ABSession session, PimUserInfo pimU) 
	throws MissingPropertiesException
    {
	// ab.userName, ab.userPassword, ab.host and ab.userDomain are required in both modes, while
	// ab.port, ab.ocxhost, ab.authhost and ab.usersBaseDn are optional.
	String userName = session.getProperty("ab.userName");
	String userPasswd = session.getProperty("ab.userPassword");
	String userDomain = session.getProperty("ab.userDomain");
	String jPimHost = session.getProperty("ab.host");
	String jPimPort = session.getProperty("ab.port");
	String ocxHost = session.getProperty("ab.ocxhost");
	String authHost = session.getProperty("ab.authhost");
	String pimInterfaceType = session.getProperty("ab.pimInterfaceType");

	String usersBaseDn = session.getProperty("ab.usersBaseDn");


	if (userName == null) {
	    throw new MissingPropertiesException(
		"Cannot connect to JPim server:: Missing Property: "+
		"ab.userName");
	}
	if (userPasswd == null) {
	    throw new MissingPropertiesException(
		"Cannot connect to JPim server:: Missing Property: "+
		"ab.userPassword");
	}
	if (jPimHost == null) {
	    throw new MissingPropertiesException(
		"Cannot connect to JPim server:: Missing Property: "+
                   "ab.host");
	}
	// Only the WebDAV URL uses the port, so this default of 80 matters only on that path.
	if (jPimPort == null) {
	    jPimPort = "80";
	}
	if (userDomain == null) {
	    throw new MissingPropertiesException(
		"Cannot connect to JPim server:: Missing Property: "+
		   "ab.userDomain");
	}

        // Debug starts off and is switched on at the end only when ab.pim.debug asks for it.
        pimU.set(PimUserInfoParameter.DEBUG,"false");

	if ((pimInterfaceType != null)
	    && pimInterfaceType.equals("cdo")) {

	    pimU.set(PimUserInfoParameter.EXCHANGE_USERNAME, userName);
	    pimU.set(PimUserInfoParameter.EXCHANGE_PASSWORD, userPasswd);
	    pimU.set(PimUserInfoParameter.EXCHANGE_NT_DOMAIN,userDomain);

	    pimU.set(PimUserInfoParameter.EXCHANGE_SERVER, jPimHost);
	    // The two location settings are set only when their properties are present.
	    if (ocxHost != null) {
		pimU.set(PimUserInfoParameter.EXCHANGE_OCXHOST_LOCATION, 
			 ocxHost);
	    }
	    if (authHost != null) {
		pimU.set(PimUserInfoParameter.EXCHANGE_ALIGOAUTH_LOCATION,
			 authHost);
	    }

	} else { // Webdav

	    pimU.set(PimUserInfoParameter.EXCHANGE_USERNAME, userName);
	    pimU.set(PimUserInfoParameter.EXCHANGE_PASSWORD, userPasswd);
	    // The mailbox name is taken to be the login name.
	    pimU.set(PimUserInfoParameter.EXCHANGE_MAILBOX, userName);

	    String webdav_url = "http://"+jPimHost+":"+jPimPort;
	    pimU.set(PimUserInfoParameter.EXCHANGE_WEBDAV_URL,webdav_url);

	    String ldapUserName= userDomain + "\\" + userName;

	    // Derive the users base DN from the host name components
	    if ((usersBaseDn == null) || usersBaseDn.equals(""))
	    {
		// Each dot-separated part of the host becomes a DC component, so host a.b.c gives
		// CN=Users,DC=a,DC=b,DC=c, and a host with no dots gives a single DC.
		String ubaseDn = "CN=Users";
		StringTokenizer strTok = new StringTokenizer(jPimHost,".");
		while (strTok.hasMoreTokens()) {
		    ubaseDn = ubaseDn +",DC="+strTok.nextToken();
		}
		usersBaseDn = ubaseDn;
	    }
	    
	    // The directory is queried on the same host as the mail server, on the fixed port 389.
	    pimU.set(PimUserInfoParameter.JNDI_LDAP_SERVER, jPimHost );
	    pimU.set(PimUserInfoParameter.JNDI_LDAP_USERNAME, ldapUserName);
	    pimU.set(PimUserInfoParameter.JNDI_LDAP_PASSWORD, userPasswd);
	    pimU.set(PimUserInfoParameter.JNDI_LDAP_PORT, "389");
	    pimU.set(PimUserInfoParameter.JNDI_LDAP_AB_BASE,usersBaseDn);
	    pimU.set(PimUserInfoParameter.JNDI_LDAP_TRY_ANONYMOUS_FALLBACK,
		     "true");
	}

	// Session property that enables (if set to true) JPim debug
	Boolean debug = new Boolean(session.getProperty("ab.pim.debug"));

	if (debug.booleanValue()) {
	    pimU.set(PimUserInfoParameter.DEBUG,"true");
	}
    }

    public AddressBook openAddressBook(String abID)
         throws ABStoreException
    {
	PimAddressBook pBook = topLevelPimAB;

	// A null or blank abID (spaces only) opens the top-level book, and any other id is looked up
	// by name as one of its folders.
	if ((abID == null) || abID.trim().equals("")) {
	    pBook = topLevelPimAB;
	} else {
	    try {
		PimFolders pimFolders = pBook.getFolders();
		// The cast assumes the folder found is an address book.
		pBook = (PimAddressBook)pimFolders.getFolder(abID);

	    } catch (PimException pe) {
		pe.printStackTrace();
		// A library failure is wrapped as ABStoreException after its stack trace is printed.
		throw new ABStoreException(
		    "getFolder() failed: "+pe);
	    }
	}        

	// abID is passed on unchanged, so the wrapper sees the same null or blank id that chose the
	// top-level book.
	return new ExchangeAddressBook(this,pBook,abID);
    }
}
