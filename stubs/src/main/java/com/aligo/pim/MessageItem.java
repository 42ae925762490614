/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

/**
 * An item with a subject, its name, and a text.
 */
abstract class MessageItem extends StoredItem {

    private String text = null;

    MessageItem(PimServer server) {
        super(server);
    }

    public String getSubject() {
        return name;
    }

    public void setSubject(String subject) {
        name = subject;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
