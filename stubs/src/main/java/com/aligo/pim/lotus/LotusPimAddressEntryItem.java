/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim.lotus;

import com.aligo.pim.AddressBookFolder;
import com.aligo.pim.AddressEntryItem;
import com.aligo.pim.PimServer;

/**
 * A person of a Domino directory, with a mail file.
 */
public class LotusPimAddressEntryItem extends AddressEntryItem {

    public static final String MAIL_FILE = "MailFile";

    public LotusPimAddressEntryItem(PimServer server, AddressBookFolder folder) {
        super(server, folder);
    }

    public String getMailFileName() {
        return getField(MAIL_FILE);
    }
}
