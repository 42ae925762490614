/*
 * Stand-in for the identity server admin console (com.iplanet.am.console), the host of the admin
 * views: holds only what this project calls.
 */
package com.iplanet.am.console.base;

import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.jato.view.ViewBeanBase;

import java.util.Hashtable;

/**
 * A console page: its page-session attributes, and the model its views show.
 */
public abstract class AMViewBeanBase extends ViewBeanBase {

    private Hashtable pageSession = new Hashtable();
    protected SMDataModel model = null;

    protected AMViewBeanBase(String name) {
        super(name);
    }

    public SMDataModel getModel() {
        return model;
    }

    public Object getPageSessionAttribute(String name) {
        return pageSession.get(name);
    }

    public void setPageSessionAttribute(String name, Object value) {
        pageSession.put(name, value);
    }

    /**
     * Copies this page's page-session attributes to the target page.
     */
    public void passPgSessionMap(AMViewBeanBase target) {
        target.pageSession.putAll(pageSession);
    }
}
