package com.sun.ssoadapter.examples;

import com.aligo.pim.PimServer;
import com.sun.addressbook.ABSession;
import com.sun.addressbook.ABStore;
import com.sun.addressbook.AddressBook;
import com.sun.addressbook.Element;
import com.sun.addressbook.Entry;
import com.sun.addressbook.Group;
import com.sun.addressbook.MissingPropertiesException;
import com.sun.addressbook.OperationNotSupportedException;
import com.sun.ssoadapter.ab.exchange.ExchangeABStore;
import com.sun.ssoadapter.ab.notes.NotesABStore;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Does the address book framework's part: builds an ABSession from key=value arguments, creates
 * the store named by store=exchange or store=notes, connects, lists and opens an address book,
 * adds an entry and a group, and prints the group's members.
 *
 * Two arguments set up the stand-in server first: folders=A,B adds those address books under the
 * user's top one, and mailFile names the mail file of the Notes user's directory person.
 */
public class AddressBookExample {

    public static void main(String[] args) throws Exception {
        ABSession session = new ABSession();
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            session.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        boolean notes = "notes".equals(session.getProperty("store"));
        ABStore store = notes ? (ABStore) new NotesABStore() : new ExchangeABStore();
        try {
            store.init(session);
        } catch (MissingPropertiesException e) {
            System.out.println("Error: " + e.getMessage());
            return;
        }
        setUpServer(session, notes);

        store.connect();
        System.out.println("Address books: " + Arrays.asList(store.getAddressBooks()));
        AddressBook book = store.openAddressBook(session.getProperty("ab.abID"));
        Entry entry = new Entry();
        entry.setProperty("cn", value(session, "cn", "Ann Lee"));
        entry.setProperty("mail", value(session, "mail", "ann@example.com"));
        book.add(entry);
        System.out.println("Added " + entry);
        Group group = new Group();
        group.setProperty("cn", value(session, "group", "Team"));
        try {
            book.add(group);
            book.addGroupMember(entry, group);
            Element[] members = book.fetchGroupMembers(null, group);
            System.out.println("Members of " + group.getProperty("cn") + ": " + Arrays.asList(members));
        } catch (OperationNotSupportedException e) {
            System.out.println("Groups: " + e.getMessage());
        }
        if (notes) {
            System.out.println("lotus.mailFileName: " + session.getProperty("lotus.mailFileName"));
            System.out.println("lotus.sso.user: " + session.getProperty("lotus.sso.user"));
        }
        store.disconnect();
    }

    private static String value(ABSession session, String name, String defaultValue) {
        String value = session.getProperty(name);
        return (value == null) ? defaultValue : value;
    }

    /**
     * The stand-in server's part: the directory person of a Notes user, and the address books.
     */
    private static void setUpServer(ABSession session, boolean notes) throws Exception {
        String host = session.getProperty("ab.host");
        String port = session.getProperty("ab.port");
        String user = session.getProperty("ab.userName");
        PimServer server;
        if (notes) {
            server = PimServer.get((port == null) ? host : host + ":" + port);
            String token = session.getProperty(NotesABStore.LTPA_TOKEN);
            user = (token == null) ? user : token;
            server.addPerson(user, value(session, "mailFile", "mail/" + user + ".nsf"));
        } else if ("cdo".equals(session.getProperty("ab.pimInterfaceType"))) {
            server = PimServer.get(host);
        } else {
            server = PimServer.get("http://" + host + ":" + ((port == null) ? "80" : port));
        }
        StringTokenizer folders = new StringTokenizer(value(session, "folders", ""), ",");
        while (folders.hasMoreTokens()) {
            String folder = folders.nextToken();
            server.getFolder("gal".equalsIgnoreCase(session.getProperty("ab.type")) ? null : user)
                .addFolder(folder);
        }
    }
}
