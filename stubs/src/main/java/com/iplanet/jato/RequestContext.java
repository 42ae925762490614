/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato;

import com.iplanet.jato.view.ViewBeanBase;

import java.util.Hashtable;

/**
 * One request: its parameters, its pages (one of each class), and the page last displayed.
 */
public class RequestContext {

    private Hashtable parameters = new Hashtable();
    private Hashtable viewBeans = new Hashtable();
    private ViewBeanBase displayedViewBean = null;

    public String getParameter(String name) {
        return (String) parameters.get(name);
    }

    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }

    public ViewBeanBase getViewBean(Class viewBeanClass) {
        ViewBeanBase viewBean = (ViewBeanBase) viewBeans.get(viewBeanClass);
        if (viewBean == null) {
            try {
                viewBean = (ViewBeanBase) viewBeanClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create " + viewBeanClass + ": " + e);
            }
            viewBeans.put(viewBeanClass, viewBean);
        }
        return viewBean;
    }

    public ViewBeanBase getDisplayedViewBean() {
        return displayedViewBean;
    }

    public void setDisplayedViewBean(ViewBeanBase viewBean) {
        displayedViewBean = viewBean;
    }
}
