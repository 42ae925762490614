package com.sun.ssoadapter;

import java.util.logging.Logger;

/**
 * Loggers of the SSO adapter, whose messages are the keys of the bundle SSOAdapterLogMessages.
 */
public class SSOAdapterLogger {

    public static final String MESSAGES = "com.sun.ssoadapter.SSOAdapterLogMessages";

    public static Logger getLogger(String name) {
        return Logger.getLogger(name, MESSAGES);
    }
}
