/*
 * Stand-in for the identity server admin console (com.iplanet.am.console), the host of the admin
 * views: holds only what this project calls.
 */
package com.iplanet.am.console.components.view.html;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.HtmlDisplayField;

/**
 * A message with a type and a title, shown once enabled.
 */
public class MessageBox extends HtmlDisplayField {

    private int type = 0;
    private String title = null;
    private String message = null;
    private boolean enabled = false;

    public MessageBox(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * What the box shows: nothing until it is enabled.
     */
    public String toString() {
        return enabled ? "[" + type + "] " + title + ": " + message : "";
    }
}
