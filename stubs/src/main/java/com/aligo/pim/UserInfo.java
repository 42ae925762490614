/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.interfaces.PimUserInfo;

import java.util.Hashtable;

/**
 * The values a container logs on with.
 */
public class UserInfo implements PimUserInfo {

    private Hashtable values = new Hashtable();

    public void set(PimUserInfoParameter param, String value) {
        values.put(param, value);
    }

    public String get(PimUserInfoParameter param) {
        return (String) values.get(param);
    }
}
