/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A view with named children, each created by createChild when it is first asked for.
 */
public abstract class ContainerViewBase implements View {

    private View parent;
    private String name;
    private Vector childNames = new Vector();
    private Hashtable children = new Hashtable();

    protected ContainerViewBase(View parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected void registerChild(String childName, Class childClass) {
        if (!childNames.contains(childName)) {
            childNames.add(childName);
        }
    }

    public Vector getChildNames() {
        return childNames;
    }

    protected View createChild(String childName) {
        throw new IllegalArgumentException("No child " + childName + " in " + name);
    }

    public View getChild(String childName) {
        View child = (View) children.get(childName);
        if (child == null) {
            child = createChild(childName);
            children.put(childName, child);
        }
        return child;
    }

    public ViewBeanBase getParentViewBean() {
        return (this instanceof ViewBeanBase) ? (ViewBeanBase) this
            : ((ContainerViewBase) parent).getParentViewBean();
    }

    public RequestContext getRequestContext() {
        return getParentViewBean().getRequestContext();
    }

    public ViewBeanBase getViewBean(Class viewBeanClass) {
        return getRequestContext().getViewBean(viewBeanClass);
    }
}
