/*
 * Configures the PIM library for the LOTUS container type from session properties. Once a
 * container is available, it writes the user's mail file name and a user name derived from it back
 * into the store's session. When the LTPA token property is present, the token is handed to the
 * library and replaces the need for a user name and password.
 */
package com.sun.ssoadapter.ab.notes;

import com.aligo.pim.PimContainerType;
import com.aligo.pim.PimUserInfoParameter;
import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimContainer;
import com.aligo.pim.interfaces.PimUserInfo;
import com.aligo.pim.lotus.LotusPimAddressEntryItem;
import com.sun.addressbook.ABSession;
import com.sun.addressbook.ABStoreException;
import com.sun.addressbook.MissingPropertiesException;
import com.sun.ssoadapter.ab.pim.JPimABStore;

public class NotesABStore extends JPimABStore {
    /**
     * Session property name under which init looks up a single sign-on token.
     */
    public static final String LTPA_TOKEN="lotus.ltpatoken.value";

    protected PimContainerType getPimContainerType(ABSession session) 
    {
	return PimContainerType.LOTUS;
    }

    public void init(ABSession session, PimUserInfo pimU)
		throws MissingPropertiesException
    {
	String userName = session.getProperty("ab.userName");
	String userPasswd = session.getProperty("ab.userPassword");
	String jPimHost = session.getProperty("ab.host");
	String jPimPort = session.getProperty("ab.port");
	String ltpaToken = session.getProperty(LTPA_TOKEN);

	// The token is handled before the checks so that the "sso" values pass them; any ab.userName
	// and ab.userPassword given are overwritten.
	if (ltpaToken != null) {
	  pimU.set(PimUserInfoParameter.LOTUS_LTPA_TOKEN,ltpaToken);
	  // non-null placeholder credentials when a token is present
	  userName="sso";
	  userPasswd = "sso";
	}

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
	// The port is joined to the host, so host h and port p give LOTUS_SERVER h:p, and with no port
	// the host is sent alone.
	if (jPimPort != null) {
	    jPimHost = jPimHost+":"+jPimPort;
	}
	
	pimU.set(PimUserInfoParameter.LOTUS_USERNAME,userName);
	pimU.set(PimUserInfoParameter.LOTUS_PASSWORD,userPasswd);
	pimU.set(PimUserInfoParameter.LOTUS_SERVER,jPimHost);

	// Session property that enables (if set to true) JPim debug
	Boolean debug = new Boolean(session.getProperty("ab.pim.debug"));

	if (debug.booleanValue()) {
	    pimU.set(PimUserInfoParameter.DEBUG,"true");
	}
    }

    protected void postConnect(PimContainer pimContainer)
         throws ABStoreException
    {
	try {
	   // Only entries of the LOTUS entry type are read for a mail file name; any other current
	   // user leaves the session unchanged.
	   if (pimContainer.getCurrentUser() instanceof LotusPimAddressEntryItem) {
	   	LotusPimAddressEntryItem 
	   		addrItem = (LotusPimAddressEntryItem)pimContainer.getCurrentUser();
	   	String mailFileName = addrItem.getMailFileName();

	   	session.setProperty("lotus.mailFileName",mailFileName); 
		
		// user name is the part after the last path separator
		String userName = null;
		// The later of the last / and the last \ marks the final separator, so dir/x.nsf gives
		// x.nsf. A name with no separator, or with its only one at index 0, leaves lotus.sso.user
		// unset.
		int i = mailFileName.lastIndexOf("/");
		int j= mailFileName.lastIndexOf("\\");
		int k = (i>j)?i:j;
		if (k>0) {
			userName = mailFileName.substring(k+1);
		}
			
		if (userName != null) {
			session.setProperty("lotus.sso.user",userName);
		}
	   	
	   }
	} catch (PimException ex) {
	   // Library errors become ABStoreException, with the cause's text appended to the message.
	   throw new ABStoreException("failed in postConnect"+ex);
	}
	
    }
	
}
