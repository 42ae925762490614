/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.DisplayEvent;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A page. Forwarding to it displays it: beginDisplay, then each tiled child view's tiles, which
 * are kept as what was shown.
 */
public abstract class ViewBeanBase extends ContainerViewBase {

    private RequestContext requestContext = null;
    private Hashtable displayed = new Hashtable();

    protected ViewBeanBase(String name) {
        super(null, name);
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    }

    public void forwardTo(RequestContext context) throws ModelControlException {
        requestContext = context;
        context.setDisplayedViewBean(this);
        beginDisplay(new DisplayEvent());
        displayed.clear();
        for (int i = 0; i < getChildNames().size(); i++) {
            String childName = (String) getChildNames().get(i);
            View child = getChild(childName);
            if (child instanceof TiledViewBase) {
                displayed.put(childName, ((TiledViewBase) child).display());
            }
        }
    }

    /**
     * The field values of each tile the tiled child view showed, a Hashtable a tile.
     */
    public Vector getDisplayedTiles(String childName) {
        return (Vector) displayed.get(childName);
    }
}
