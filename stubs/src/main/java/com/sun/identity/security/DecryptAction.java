/*
 * Stand-in for the identity server's DecryptAction (com.sun.identity.security): holds only what
 * this project calls. Base64, a plain reversible encoding, stands in for the server's cipher.
 */
package com.sun.identity.security;

import java.security.PrivilegedAction;

/**
 * Gives back the plain value of an encoded one.
 */
public class DecryptAction implements PrivilegedAction {

    private String encoded;

    public DecryptAction(String encoded) {
        this.encoded = encoded;
    }

    public Object run() {
        try {
            return new String(java.util.Base64.getDecoder().decode(encoded), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
