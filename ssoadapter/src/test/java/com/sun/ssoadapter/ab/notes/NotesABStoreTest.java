/*
 * Tests NotesABStore init and connect against people registered on a PimServer. The session helper
 * turns alternating name/value pairs into session properties, and connected() runs init and then
 * connect. A successful connect is checked through the mail file name and SSO user it puts into
 * the session, and init must fail naming whichever required property is missing.
 */
package com.sun.ssoadapter.ab.notes;

import com.aligo.pim.PimServer;
import com.sun.addressbook.ABSession;
import com.sun.addressbook.ABStoreException;
import com.sun.addressbook.MissingPropertiesException;

import org.junit.Test;

import static org.junit.Assert.*;

public class NotesABStoreTest {

    /**
     * properties alternates names and values, so it must have even length.
     */
    private static ABSession session(String[] properties) {
        ABSession session = new ABSession();
        for (int i = 0; i < properties.length; i += 2) {
            session.setProperty(properties[i], properties[i + 1]);
        }
        return session;
    }

    private static NotesABStore connected(ABSession session) throws Exception {
        NotesABStore store = new NotesABStore();
        store.init(session);
        store.connect();
        return store;
    }

    @Test
    public void connectingOnHostAndPortPutsTheMailFileAndSsoUserInTheSession() throws Exception {
        // With ab.port given, the server is keyed as host:port, so the person must be registered
        // under domino.example.com:1352 for the logon to find the mail file.
        PimServer.get("domino.example.com:1352").addPerson("Jane Doe", "mail\\jdoe.nsf");
        ABSession session = session(new String[] {"ab.userName", "Jane Doe", "ab.userPassword", "pw",
            "ab.host", "domino.example.com", "ab.port", "1352"});
        assertTrue(connected(session).isConnected());
        // The mail file path goes into the session unchanged; the SSO user is the last part after
        // the backslash, mail\jdoe.nsf giving jdoe.nsf.
        assertEquals("mail\\jdoe.nsf", session.getProperty("lotus.mailFileName"));
        assertEquals("jdoe.nsf", session.getProperty("lotus.sso.user"));
    }

    @Test
    public void anLtpaTokenNeedsNoUserOrPassword() throws Exception {
        // Without ab.port the server is keyed by the bare host. The LTPA token alone names the
        // user; the expected SSO user asmith matches both the token and the end of the mail file
        // path mail/asmith.
        PimServer.get("sso.example.com").addPerson("asmith", "mail/asmith");
        ABSession session = session(new String[] {"ab.host", "sso.example.com",
            NotesABStore.LTPA_TOKEN, "asmith"});
        connected(session);
        assertEquals("asmith", session.getProperty("lotus.sso.user"));

        // A token naming someone not registered on the server must make connect fail with
        // ABStoreException.
        try {
            connected(session(new String[] {"ab.host", "sso.example.com",
                NotesABStore.LTPA_TOKEN, "nobody"}));
            fail("a user outside the directory logged on");
        } catch (ABStoreException expected) {
        }
    }

    @Test
    public void aMissingPropertyFailsInit() throws Exception {
        // Each row leaves out the property at the same index in missing, and the exception message
        // must end with that name.
        String[][] sessions = {
            {"ab.userPassword", "pw", "ab.host", "h"},
            {"ab.userName", "u", "ab.host", "h"},
            {"ab.userName", "u", "ab.userPassword", "pw"}};
        String[] missing = {"ab.userName", "ab.userPassword", "ab.host"};
        for (int i = 0; i < sessions.length; i++) {
            try {
                new NotesABStore().init(session(sessions[i]));
                fail(missing[i]);
            } catch (MissingPropertiesException expected) {
                assertTrue(expected.getMessage().endsWith(missing[i]));
            }
        }
    }
}
