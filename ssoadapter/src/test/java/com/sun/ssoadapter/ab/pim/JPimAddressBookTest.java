/*
 * Drives JPimAddressBook through a connected NotesABStore and checks the items it leaves in the
 * user's PIM folder. One test adds an entry, modifies it, builds a group, renames it, and fetches
 * and removes members, reading the server folder after each step. Expected field names such as
 * EmailAddress and FirstName come from the property map that SchemaElements loads.
 */
package com.sun.ssoadapter.ab.pim;

import com.aligo.pim.AddressEntryItem;
import com.aligo.pim.PimServer;
import com.sun.addressbook.ABFilter;
import com.sun.addressbook.ABSession;
import com.sun.addressbook.ABStoreException;
import com.sun.addressbook.AddressBook;
import com.sun.addressbook.Element;
import com.sun.addressbook.Entry;
import com.sun.addressbook.Group;
import com.sun.ssoadapter.ab.notes.NotesABStore;

import org.junit.Test;

import static org.junit.Assert.*;

public class JPimAddressBookTest {

    private static Entry entry(String cn, String mail) {
        Entry entry = new Entry();
        entry.setProperty("cn", cn);
        entry.setProperty("mail", mail);
        return entry;
    }

    @Test
    public void entriesAndGroupsAreStoredInThePimFolder() throws Exception {
        // No ab.port is set, so the server is keyed by the bare host; the person's folder under
        // jdoe is where the book's items land.
        PimServer server = PimServer.get("book.example.com");
        server.addPerson("jdoe", "mail/jdoe.nsf");
        ABSession session = new ABSession();
        session.setProperty("ab.userName", "jdoe");
        session.setProperty("ab.userPassword", "pw");
        session.setProperty("ab.host", "book.example.com");
        NotesABStore store = new NotesABStore();
        store.init(session);
        store.connect();
        AddressBook book = store.openAddressBook(null);

        Entry ann = entry("Ann Lee", "ann@example.com");
        ann.setProperty("givenname", "Ann");
        book.add(ann);
        // The entry's ID set by add is the key into the server folder; cn is checked as the item's
        // name, and mail and givenname as the mapped fields.
        AddressEntryItem item = (AddressEntryItem) server.getFolder("jdoe").getItem(ann.getID());
        assertEquals("Ann Lee", item.getName());
        assertEquals("ann@example.com", item.getField("EmailAddress"));
        assertEquals("Ann", item.getField("FirstName"));

        Entry changed = entry("Ann Lee", "ann.lee@example.com");
        // The changed entry has no givenname, so modify clears FirstName instead of keeping Ann.
        book.modify(ann, changed);
        item = (AddressEntryItem) server.getFolder("jdoe").getItem(ann.getID());
        assertEquals("ann.lee@example.com", item.getField("EmailAddress"));
        assertNull(item.getField("FirstName"));

        Entry bob = entry("Bob Ray", "bob@example.com");
        book.add(bob);
        Group team = new Group();
        team.setProperty("cn", "Team");
        book.add(team);
        book.addGroupMember(ann, team);
        book.addGroupMember(bob, team);
        Group renamed = new Group();
        renamed.setProperty("cn", "Core team");
        // Modifying a group changes only its name; the item keeps the old group's ID.
        book.modify(team, renamed);
        assertEquals("Core team", server.getFolder("jdoe").getItem(team.getID()).getName());

        Element[] found = book.fetchGroupMembers(new ABFilter("mail", "ANN*"), team);
        assertEquals(1, found.length);
        assertEquals(ann.getID(), found[0].getID());
        assertEquals("ann.lee@example.com", found[0].getProperty("mail"));
        assertEquals(2, book.fetchGroupMembers(null, team).length);

        // After Ann is removed, only Bob is left, with his cn read back from the name field.
        book.deleteGroupMember(ann, team);
        found = book.fetchGroupMembers(null, team);
        assertEquals(1, found.length);
        assertEquals("Bob Ray", found[0].getProperty("cn"));

        try {
            // An entry that was never added has no ID, so adding it to the group must fail with
            // ABStoreException.
            book.addGroupMember(entry("Nobody", "no@example.com"), team);
            fail("an entry that was never added joined the group");
        } catch (ABStoreException expected) {
        }
    }
}
