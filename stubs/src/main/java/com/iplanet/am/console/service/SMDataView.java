/*
 * Stand-in for the identity server admin console (com.iplanet.am.console), the host of the admin
 * views: holds only what this project calls.
 */
package com.iplanet.am.console.service;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.TiledViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.StaticTextField;

/**
 * A tiled view of the page model's attributes of one type, a tile an attribute. Each tile has
 * the child CcAttrSet, the attribute's set of values.
 */
public class SMDataView extends TiledViewBase {

    public static final String CC_ATTR_SET = "CcAttrSet";

    private int type;

    public SMDataView(View parent, String name, int type) {
        super(parent, name);
        this.type = type;
        registerChild(CC_ATTR_SET, StaticTextField.class);
    }

    protected View createChild(String name) {
        if (name.equals(CC_ATTR_SET)) {
            return new StaticTextField(this, name, "");
        }
        return super.createChild(name);
    }

    /**
     * The parent page's model.
     */
    public SMDataModel getModel() {
        return ((AMViewBeanBase) getParentViewBean()).getModel();
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        getPrimaryModel().setSize(getModel().getRowCount(type));
    }
}
