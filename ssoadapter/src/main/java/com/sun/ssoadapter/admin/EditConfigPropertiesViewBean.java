package com.sun.ssoadapter.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.ssoadapter.admin.model.SSOAdapterModelImpl;
import com.sun.ssoadapter.config.Configuration;

/**
 * Shows one configuration's properties: its default, merge and encoded names (types 0, 1 and 2),
 * or at user level the template's merge and encoded names with its values (types 9 and 10). The
 * views are named PropertiesView and their type.
 */
public class EditConfigPropertiesViewBean extends AMViewBeanBase {

    public static final String PROPERTIES_VIEW = "PropertiesView";

    private String currentConfigName = null;
    private boolean userLevel = false;

    public EditConfigPropertiesViewBean() {
        this("EditConfigProperties");
    }

    protected EditConfigPropertiesViewBean(String name) {
        super(name);
    }

    public void setCurrentConfigName(String name) {
        currentConfigName = name;
    }

    public void isUserLevel(boolean userLevel) {
        this.userLevel = userLevel;
    }

    public void beginDisplay(DisplayEvent event) {
        SSOAdapterModelImpl sdm = new SSOAdapterModelImpl(
            (String) getPageSessionAttribute(SSOAdapterServiceViewBean.ORG_DN),
            (String) getPageSessionAttribute(SSOAdapterServiceViewBean.USER_DN));
        sdm.setCurrentConfiguration(getConfiguration(sdm, currentConfigName));
        model = sdm;
        int[] types = userLevel ? new int[] {9, 10} : new int[] {0, 1, 2};
        for (int i = 0; i < types.length; i++) {
            registerChild(PROPERTIES_VIEW + types[i], PropertiesTiledView.class);
        }
    }

    /**
     * The named configuration: the user's at user level, else the organization's.
     */
    protected Configuration getConfiguration(SSOAdapterModelImpl sdm, String name) {
        return SSOAdapterModelImpl.find(
            userLevel ? sdm.getUserConfigurations() : sdm.getConfigurations(), name);
    }

    protected View createChild(String name) {
        if (name.startsWith(PROPERTIES_VIEW)) {
            int type = Integer.parseInt(name.substring(PROPERTIES_VIEW.length()));
            return new PropertiesTiledView(this, name, type);
        }
        return super.createChild(name);
    }
}
