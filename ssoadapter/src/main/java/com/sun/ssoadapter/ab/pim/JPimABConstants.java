package com.sun.ssoadapter.ab.pim;

/**
 * Names shared by the PIM address book store, its address books and their schema.
 */
public interface JPimABConstants {

    /**
     * The property map from entry properties to PIM contact fields.
     */
    public static final String ENTRY_PROPERTIES_MAP = "EntryAndContactItem";

    /**
     * The element type of a group.
     */
    public static final int GROUP_TYPE = 2;

    /**
     * The element property that holds a group's name.
     */
    public static final String NAME_PROPERTY = "cn";
}
