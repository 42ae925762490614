/*
 * Stand-in for the identity server's debug log (com.iplanet.am.util.Debug): holds only what this
 * project calls, writing to java.util.logging.
 */
package com.iplanet.am.util;

import java.util.logging.Logger;

public class Debug {

    private Logger logger;

    private Debug(String name) {
        logger = Logger.getLogger(name);
    }

    public static Debug getInstance(String name) {
        return new Debug(name);
    }

    public void message(String msg) {
        logger.fine(msg);
    }
}
