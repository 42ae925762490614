package com.sun.ssoadapter.ab.pim;

import java.io.InputStream;
import java.util.Properties;

/**
 * The property map "EntryAndContactItem": each entry property and the PIM contact field it is
 * stored in. The map is found through the thread's context class loader, as the host that loads
 * the store provides it.
 */
public class SchemaElements implements JPimABConstants {

    private Properties entryMap = null;

    public SchemaElements() {
        try {
            InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(
                "com/sun/ssoadapter/ab/pim/" + ENTRY_PROPERTIES_MAP + ".properties");
            if (in != null) {
                entryMap = new Properties();
                entryMap.load(in);
                in.close();
            }
        } catch (java.io.IOException e) {
            entryMap = null;
        }
    }

    /**
     * The entry property names of the map, or null when the map is missing.
     */
    public String[] getAllCommonPropertyNames() {
        if (entryMap == null) {
            return null;
        }
        return (String[]) entryMap.keySet().toArray(new String[0]);
    }

    /**
     * The PIM contact field an entry property is stored in.
     */
    public String getPimPropertyName(String name) {
        return entryMap.getProperty(name);
    }
}
