/*
 * Tests ExchangeABStore from session properties through to items on a PimServer. The session
 * helper supplies user name, password, domain and host, plus extra name/value pairs, and
 * connected() runs init and then connect, which is the order every test relies on. The checks
 * cover the UserInfo that init fills for the WebDAV default and for CDO, init failing on a missing
 * property or a missing property map, which folder an opened book writes to, and CDO books
 * refusing group operations that WebDAV books carry out.
 */
package com.sun.ssoadapter.ab.exchange;

import com.aligo.pim.AddressBookFolder;
import com.aligo.pim.PimServer;
import com.aligo.pim.PimUserInfoParameter;
import com.aligo.pim.UserInfo;
import com.sun.addressbook.ABSession;
import com.sun.addressbook.AddressBook;
import com.sun.addressbook.Entry;
import com.sun.addressbook.Group;
import com.sun.addressbook.MissingPropertiesException;
import com.sun.addressbook.OperationNotSupportedException;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.*;

public class ExchangeABStoreTest {

    /**
     * more holds alternating names and values, so its length must be even; new String[0] adds
     * nothing beyond the four base properties.
     */
    private static ABSession session(String host, String[] more) {
        ABSession session = new ABSession();
        session.setProperty("ab.userName", "jdoe");
        session.setProperty("ab.userPassword", "secret");
        session.setProperty("ab.userDomain", "EXAMPLE");
        session.setProperty("ab.host", host);
        for (int i = 0; i < more.length; i += 2) {
            session.setProperty(more[i], more[i + 1]);
        }
        return session;
    }

    private static ExchangeABStore connected(ABSession session) throws Exception {
        ExchangeABStore store = new ExchangeABStore();
        store.init(session);
        store.connect();
        return store;
    }

    private static Entry entry(String cn) {
        Entry entry = new Entry();
        entry.setProperty("cn", cn);
        return entry;
    }

    @Test
    public void webdavInitSetsUrlLdapUserAndDerivedBaseDnAndConnectsToThatServer() throws Exception {
        ABSession session = session("mail.example.com", new String[0]);
        UserInfo info = new UserInfo();
        new ExchangeABStore().init(session, info);
        assertEquals("http://mail.example.com:80", info.get(PimUserInfoParameter.EXCHANGE_WEBDAV_URL));
        assertEquals("EXAMPLE\\jdoe", info.get(PimUserInfoParameter.JNDI_LDAP_USERNAME));
        assertEquals("CN=Users,DC=mail,DC=example,DC=com",
            info.get(PimUserInfoParameter.JNDI_LDAP_AB_BASE));
        assertEquals("jdoe", info.get(PimUserInfoParameter.EXCHANGE_MAILBOX));
        assertNull(info.get(PimUserInfoParameter.EXCHANGE_SERVER));

        info = new UserInfo();
        // ab.port replaces 80 in the URL, and ab.usersBaseDn is used as the base DN as given
        // instead of one derived from the host.
        new ExchangeABStore().init(session("mail.example.com",
            new String[] {"ab.port", "8080", "ab.usersBaseDn", "OU=People,DC=example"}), info);
        assertEquals("http://mail.example.com:8080", info.get(PimUserInfoParameter.EXCHANGE_WEBDAV_URL));
        assertEquals("OU=People,DC=example", info.get(PimUserInfoParameter.JNDI_LDAP_AB_BASE));

        ExchangeABStore store = connected(session);
        assertTrue(store.isConnected());
        Entry entry = entry("Ann");
        // The server is looked up by the full WebDAV URL, and a null book name means the user's
        // own folder, keyed by user name.
        store.openAddressBook(null).add(entry);
        assertEquals("Ann", PimServer.get("http://mail.example.com:80").getFolder("jdoe")
            .getItem(entry.getID()).getName());
    }

    @Test
    public void cdoInitSetsServerDomainAndOptionalHostsAndConnectsToThatServer() throws Exception {
        // In CDO mode the host becomes the Exchange server and the domain the NT domain;
        // ab.ocxhost is passed on, and an auth location that is not given stays unset, as does the
        // WebDAV URL.
        ABSession session = session("cdo.example.com", new String[] {"ab.pimInterfaceType", "cdo",
            "ab.ocxhost", "ocx.example.com"});
        UserInfo info = new UserInfo();
        new ExchangeABStore().init(session, info);
        assertEquals("cdo.example.com", info.get(PimUserInfoParameter.EXCHANGE_SERVER));
        assertEquals("EXAMPLE", info.get(PimUserInfoParameter.EXCHANGE_NT_DOMAIN));
        assertEquals("ocx.example.com", info.get(PimUserInfoParameter.EXCHANGE_OCXHOST_LOCATION));
        assertNull(info.get(PimUserInfoParameter.EXCHANGE_ALIGOAUTH_LOCATION));
        assertNull(info.get(PimUserInfoParameter.EXCHANGE_WEBDAV_URL));

        Entry entry = entry("Bob");
        // An empty book name opens the personal folder just as null does; in CDO mode the server
        // is keyed by the bare host name.
        connected(session).openAddressBook("").add(entry);
        assertEquals("Bob", PimServer.get("cdo.example.com").getFolder("jdoe")
            .getItem(entry.getID()).getName());
    }

    @Test
    public void aMissingPropertyOrPropertyMapFailsInit() throws Exception {
        // Each pass leaves out one required property and expects the exception message to end with
        // that property's name; every other property gets the same dummy value.
        String[] required = {"ab.userName", "ab.userPassword", "ab.host", "ab.userDomain"};
        for (int i = 0; i < required.length; i++) {
            ABSession session = new ABSession();
            for (int j = 0; j < required.length; j++) {
                if (j != i) {
                    session.setProperty(required[j], "mail.example.com");
                }
            }
            try {
                new ExchangeABStore().init(session);
                fail(required[i]);
            } catch (MissingPropertiesException expected) {
                assertTrue(expected.getMessage().endsWith(required[i]));
            }
        }

        Thread thread = Thread.currentThread();
        ClassLoader loader = thread.getContextClassLoader();
        // A loader whose parent is the bootstrap loader cannot see the property map resource. The
        // store is built while it is current and the usual loader is restored before init, so the
        // test expects the map to be looked up at construction and its absence to be reported only
        // by init, naming EntryAndContactItem.
        thread.setContextClassLoader(new ClassLoader(null) {});
        try {
            ExchangeABStore store = new ExchangeABStore();
            thread.setContextClassLoader(loader);
            store.init(session("mail.example.com", new String[0]));
            fail();
        } catch (MissingPropertiesException expected) {
            assertTrue(expected.getMessage().contains("EntryAndContactItem"));
        } finally {
            // Restores the loader even when an assertion fails, so later tests still find the map.
            thread.setContextClassLoader(loader);
        }
    }

    @Test
    public void connectOpensThePersonalOrGlobalBookAndItsSubFolders() throws Exception {
        // Keyed by the URL a host without ab.port produces. The personal folder of jdoe gets two
        // subfolders, and the global folder (null key) gets one.
        PimServer server = PimServer.get("http://folders.example.com:80");
        server.getFolder("jdoe").addFolder("Friends");
        server.getFolder("jdoe").addFolder("Work");
        server.getFolder(null).addFolder("Sales");

        ExchangeABStore store = connected(session("folders.example.com", new String[0]));
        // The personal book's subfolders are listed in the order they were added.
        assertEquals(Arrays.asList(new String[] {"Friends", "Work"}),
            Arrays.asList(store.getAddressBooks()));
        Entry entry = entry("Carol");
        // A named book opens that subfolder of the personal folder, so the entry must turn up
        // there and not in the parent.
        store.openAddressBook("Work").add(entry);
        assertEquals("Carol", ((AddressBookFolder) server.getFolder("jdoe").getFolders().getFolder("Work"))
            .getItem(entry.getID()).getName());
        store.disconnect();
        assertFalse(store.isConnected());

        // ab.type GAL switches to the global folder, so only its subfolder Sales is listed.
        store = connected(session("folders.example.com", new String[] {"ab.type", "GAL"}));
        assertEquals(Arrays.asList(new String[] {"Sales"}), Arrays.asList(store.getAddressBooks()));
        // A blank name is accepted, and the global folder must still have exactly one subfolder
        // afterwards.
        store.openAddressBook(" ").add(entry("Dave"));
        assertEquals(1, server.getFolder(null).getFolders().getCount());
    }

    @Test
    public void cdoRefusesGroupsButAddsEntriesWhileWebdavPassesGroupsOn() throws Exception {
        // CDO: adding an entry works and gives it an ID, but each of the five group operations
        // must throw OperationNotSupportedException.
        AddressBook book = connected(session("cdo.example.com",
            new String[] {"ab.pimInterfaceType", "cdo"})).openAddressBook(null);
        Entry entry = entry("Eve");
        book.add(entry);
        assertNotNull(entry.getID());
        Group group = new Group();
        group.setProperty("cn", "Team");
        try {
            book.add(group);
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            book.modify(group, group);
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            book.fetchGroupMembers(null, group);
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            book.addGroupMember(entry, group);
            fail();
        } catch (OperationNotSupportedException expected) {
        }
        try {
            book.deleteGroupMember(entry, group);
            fail();
        } catch (OperationNotSupportedException expected) {
        }

        // A WebDAV book accepts the same entry and group, and fetching after one addGroupMember
        // must return exactly one member.
        book = connected(session("mail.example.com", new String[0])).openAddressBook(null);
        book.add(entry);
        book.add(group);
        book.addGroupMember(entry, group);
        assertEquals(1, book.fetchGroupMembers(null, group).length);
    }
}
