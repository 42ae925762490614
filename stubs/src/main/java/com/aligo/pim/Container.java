/*
 * Stand-in for the PIM client library (com.aligo.pim) and the Exchange and Domino servers behind
 * it: holds only what this project calls, with the data in memory.
 */
package com.aligo.pim;

import com.aligo.pim.exceptions.PimException;
import com.aligo.pim.interfaces.PimAddressEntryItem;
import com.aligo.pim.interfaces.PimContainer;
import com.aligo.pim.interfaces.PimFolder;
import com.aligo.pim.interfaces.PimUserInfo;

/**
 * A session with the server its user info names: EXCHANGE_SERVER, EXCHANGE_WEBDAV_URL or
 * LOTUS_SERVER by container type. Sign-in is not rebuilt: any password is taken, and a Lotus LTPA
 * token stands for the user it names. A Lotus user must be a person of the server's directory.
 */
class Container implements PimContainer {

    private PimContainerType type;
    private UserInfo info = null;
    private PimServer server = null;
    private String user = null;

    Container(PimContainerType type) {
        this.type = type;
    }

    public PimUserInfo addUserInfo() {
        info = new UserInfo();
        return info;
    }

    public void logon() throws PimException {
        boolean lotus = type == PimContainerType.LOTUS;
        String name = info.get(lotus ? PimUserInfoParameter.LOTUS_USERNAME
            : PimUserInfoParameter.EXCHANGE_USERNAME);
        String host = info.get(lotus ? PimUserInfoParameter.LOTUS_SERVER
            : type == PimContainerType.EXCHANGE ? PimUserInfoParameter.EXCHANGE_SERVER
            : PimUserInfoParameter.EXCHANGE_WEBDAV_URL);
        if (lotus && info.get(PimUserInfoParameter.LOTUS_LTPA_TOKEN) != null) {
            name = info.get(PimUserInfoParameter.LOTUS_LTPA_TOKEN);
        }
        if (name == null || host == null) {
            throw new PimException("No user or server to log on to");
        }
        PimServer s = PimServer.get(host);
        if (lotus && s.getPerson(name) == null) {
            throw new PimException(name + " is not in the directory of " + host);
        }
        server = s;
        user = name;
    }

    public void logoff() throws PimException {
        loggedOn();
        server = null;
    }

    public PimFolder getFolder(PimFolderType type) throws PimException {
        loggedOn();
        return server.getFolder(type == PimFolderType.GLOBAL_ADDRESS_BOOK ? null : user);
    }

    public PimAddressEntryItem getCurrentUser() throws PimException {
        loggedOn();
        return server.getPerson(user);
    }

    private void loggedOn() throws PimException {
        if (server == null) {
            throw new PimException("Not logged on");
        }
    }
}
