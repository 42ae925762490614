package com.sun.ssoadapter.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.service.model.DynamicGUI;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.ssoadapter.admin.model.SSOAdapterModelImpl;

/**
 * The SSO adapter service page of an organization, or of a user when the request names one: its
 * configurations, its templates and its authorized authless UIDs.
 */
public class SSOAdapterServiceViewBean extends AMViewBeanBase {

    public static final String ORG_DN = "orgDN";
    public static final String USER_DN = "userDN";
    public static final String CONFIG_VIEW = "ConfigView";
    public static final String TEMPLATE_VIEW = "TemplateView";
    public static final String AUTHLESS_VIEW = "AuthlessView";

    /**
     * The attribute types the views list.
     */
    public static final int CONFIG_TYPE = 0;
    public static final int TEMPLATE_TYPE = 1;
    public static final int AUTHLESS_TYPE = 2;
    public static final int USER_CONFIG_TYPE = 3;

    /**
     * The authorized authless UIDs, handed on by SSOAdapterServiceAuthlessView.
     */
    public DynamicGUI uidListDynGUI = null;

    public SSOAdapterServiceViewBean() {
        super("SSOAdapterService");
        registerChild(CONFIG_VIEW, SSOAdapterServiceConfigView.class);
        registerChild(TEMPLATE_VIEW, SSOAdapterServiceTemplateView.class);
        registerChild(AUTHLESS_VIEW, SSOAdapterServiceAuthlessView.class);
    }

    protected View createChild(String name) {
        if (name.equals(CONFIG_VIEW)) {
            boolean userLevel = getPageSessionAttribute(USER_DN) != null;
            return new SSOAdapterServiceConfigView(this, name,
                userLevel ? USER_CONFIG_TYPE : CONFIG_TYPE);
        } else if (name.equals(TEMPLATE_VIEW)) {
            return new SSOAdapterServiceTemplateView(this, name, TEMPLATE_TYPE);
        } else if (name.equals(AUTHLESS_VIEW)) {
            return new SSOAdapterServiceAuthlessView(this, name, AUTHLESS_TYPE);
        }
        return super.createChild(name);
    }

    /**
     * Keeps the request's organization and user in the page session, for the edit pages too.
     */
    public void beginDisplay(DisplayEvent event) {
        String orgDN = getRequestContext().getParameter(ORG_DN);
        String userDN = getRequestContext().getParameter(USER_DN);
        setPageSessionAttribute(ORG_DN, orgDN);
        if (userDN != null) {
            setPageSessionAttribute(USER_DN, userDN);
        }
        model = new SSOAdapterModelImpl(orgDN, userDN);
    }
}
