/*
 * Stand-in for the identity server admin console (com.iplanet.am.console), the host of the admin
 * views: holds only what this project calls.
 */
package com.iplanet.am.console.service.model;

import java.util.Vector;

/**
 * What the console shows to edit one attribute: its name and values.
 */
public class DynamicGUI {

    private String name;
    private Vector values;

    public DynamicGUI(String name, Vector values) {
        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public Vector getValues() {
        return values;
    }
}
