package com.sun.ssoadapter.config;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * An adapter configuration or template, as stored: one string of name=value pairs joined by '&'.
 * configName is its name and configDesc the template it is made from; default, merge and encoded
 * list property names, comma-separated; every other pair is a property value. For example
 * "configName=corpMail&configDesc=imap&default=host&merge=uid&encoded=password&host=mail".
 */
public class Configuration {

    private String stored;
    private Hashtable properties = new Hashtable();

    public Configuration(String stored) {
        this.stored = stored;
        StringTokenizer pairs = new StringTokenizer(stored, "&");
        while (pairs.hasMoreTokens()) {
            String pair = pairs.nextToken();
            int eq = pair.indexOf('=');
            if (eq > 0) {
                properties.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    public String getConfigurationName() {
        return (String) properties.get("configName");
    }

    /**
     * The name of the template the configuration is made from.
     */
    public String getConfigurationDescription() {
        return (String) properties.get("configDesc");
    }

    public String getProperty(String name, String defaultValue) {
        String value = (String) properties.get(name);
        return (value == null) ? defaultValue : value;
    }

    /**
     * The names listed under "default", "merge" or "encoded"; null when there is no such list.
     */
    public String[] getPropertyArray(String list) {
        String names = (String) properties.get(list);
        if (names == null) {
            return null;
        }
        StringTokenizer t = new StringTokenizer(names, ",");
        String[] array = new String[t.countTokens()];
        for (int i = 0; i < array.length; i++) {
            array[i] = t.nextToken().trim();
        }
        return array;
    }

    /**
     * The stored string.
     */
    public String toString() {
        return stored;
    }
}
