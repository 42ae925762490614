/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.interfaces.PimAddressEntryItem;

import java.util.Hashtable;

/**
 * An address entry: its contact fields by name. Its name is the field "Name".
 */
public class AddressEntryItem extends StoredItem implements PimAddressEntryItem {

    public static final String NAME = "Name";

    private Hashtable fields = new Hashtable();

    protected AddressEntryItem(PimServer server, AddressBookFolder folder) {
        super(server, folder);
    }

    public String getName() {
        return getField(NAME);
    }

    public String getField(String field) {
        return (String) fields.get(field);
    }

    public void setField(String field, String value) {
        if (value == null) {
            fields.remove(field);
        } else {
            fields.put(field, value);
        }
    }

    StoredItem copy() {
        AddressEntryItem copy = (AddressEntryItem) super.copy();
        copy.fields = (Hashtable) fields.clone();
        return copy;
    }
}
