/*
 * Lists SSO adapter configurations as tiles, each with a checkbox, its name, its template
 * description and an edit link, and forwards to the property editor when that link is used.
 * beginDisplay fetches either user configurations or the general list from SSOAdapterModelImpl,
 * depending on the view type, and sizes the primary model to that list. nextTile reads the
 * configuration at the tile index from the list. handleConfigHrefEditRequest passes the clicked
 * name to EditConfigPropertiesViewBean, sets user level when needed, and forwards the request.
 */
package com.sun.ssoadapter.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.service.SMDataView;
import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.event.TiledViewRequestInvocationEvent;
import com.iplanet.jato.view.html.CheckBox;
import com.iplanet.jato.view.html.HREF;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.ssoadapter.SSOAdapterLogger;
import com.sun.ssoadapter.admin.model.SSOAdapterModelImpl;
import com.sun.ssoadapter.config.Configuration;

import java.util.List;
import java.util.logging.Logger;

public class SSOAdapterServiceConfigView 
    extends SMDataView
{
    public static final String CONFIG_CHECKBOX = "ConfigCheckbox";
    public static final String CONFIG_LABEL_NAME = "ConfigLabelName";
    public static final String CONFIG_HIDDEN_NAME = "ConfigHiddenName";
    public static final String CONFIG_HREF_EDIT = "ConfigHrefEdit";
    public static final String CONFIG_HREF_EDIT_LABEL = "generic.label.editlink";
    public static final String TEMPLATE_LABEL_NAME = "TemplateLabelName";
    
    /**
     * Compared with SSOAdapterServiceViewBean.USER_CONFIG_TYPE to choose the user list, both when
     * loading rows and when opening the editor.
     */
    protected int viewType = 0;

    private static final int MAX_DISPLAY_TILES = 200;

    /**
     * Configurations for the current display pass, set by beginDisplay and indexed by tile number
     * in nextTile.
     */
    private List configurations = null;

    private static Logger logger =
        SSOAdapterLogger.getLogger("com.sun.portal.ssoadapter.admin");

    /**
     * Creates a new SSOAdapterServiceConfigView object.
     */
    public SSOAdapterServiceConfigView(View parent, String name, int type) {
        super(parent, name, type);
        viewType = type;
        setMaxDisplayTiles(MAX_DISPLAY_TILES);
        setPrimaryModel( (DatasetModel)getDefaultModel() );
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(CONFIG_CHECKBOX, CheckBox.class);
        registerChild(CONFIG_LABEL_NAME, StaticTextField.class);
        registerChild(CONFIG_HIDDEN_NAME, HiddenField.class);
        registerChild(CONFIG_HREF_EDIT, HREF.class);
        registerChild(CONFIG_HREF_EDIT_LABEL, StaticTextField.class);

        registerChild(TEMPLATE_LABEL_NAME, StaticTextField.class);

    }

    /**
     * Builds each registered child with an empty initial value, the checkbox unchecked with
     * "true"/"false" values; unknown names go to the SMDataView factory.
     */
    protected View createChild(String name) {
        View child = null;
        if (name.equals(CONFIG_CHECKBOX)) {
            child = new CheckBox(this, CONFIG_CHECKBOX, "true", "false", false);
        } else if (name.equals(CONFIG_LABEL_NAME)) {
            child = new StaticTextField(this, CONFIG_LABEL_NAME, "");
        } else if (name.equals(TEMPLATE_LABEL_NAME)) {
            child = new StaticTextField(this, TEMPLATE_LABEL_NAME, "");
        } else if (name.equals(CONFIG_HIDDEN_NAME )) {
            child = new HiddenField(this, CONFIG_HIDDEN_NAME, "");
        } else if (name.equals(CONFIG_HREF_EDIT )) {
            child = new HREF(this, CONFIG_HREF_EDIT, "");
        } else if ( name.equals(CONFIG_HREF_EDIT_LABEL)) {
            child = new StaticTextField(this, CONFIG_HREF_EDIT_LABEL,"");
        } else {
            child = super.createChild(name);
        }
        return child;
    }


    public void beginDisplay(DisplayEvent event)
        throws ModelControlException
    {
        super.beginDisplay(event);
        // Starts the cursor at the first tile so each display pass walks the list from the
        // beginning.
        resetTileIndex();
        
        if (getPrimaryModel() == null) {
            throw new ModelControlException("primary model is null");
        }

        SSOAdapterModelImpl sdm = (SSOAdapterModelImpl) getModel();
        if (viewType == SSOAdapterServiceViewBean.USER_CONFIG_TYPE) {
            configurations = sdm.getUserConfigurations();
        }else {
            configurations = sdm.getConfigurations();
        }
        
        // Both branches set the size to the list length, e.g. two configurations give tiles 0 and
        // 1.
        if (configurations.size() > 0) {
            getPrimaryModel().setSize(configurations.size());
        }else {
            getPrimaryModel().setSize(0);
        }
    }

    public boolean nextTile()
        throws ModelControlException {
        // Note that we don't have to check for the edgecase of the
        // max number of records being exceeded, since the models size
        // will limit this
        boolean movedToRow = super.nextTile();
        
        SSOAdapterModelImpl sdm = (SSOAdapterModelImpl) getModel(); 
        if (movedToRow) {
            // Get cc objects name
            Configuration config = (Configuration)configurations.get(getTileIndex());
            String name = config.getConfigurationName();
            String desc = config.getConfigurationDescription();
            
            // A configuration with a null or empty name leaves all of its row's fields unset, the
            // description included.
            if (name != null && name.length() > 0) {
                setDisplayFieldValue(CONFIG_LABEL_NAME, name);                        
                setDisplayFieldValue(TEMPLATE_LABEL_NAME, desc);                        
                setDisplayFieldValue(CONFIG_HIDDEN_NAME , name);
                // The link's value is the configuration name, which handleConfigHrefEditRequest
                // reads back as the name to edit.
                setDisplayFieldValue(CONFIG_HREF_EDIT, name);
                setDisplayFieldValue(CONFIG_HREF_EDIT_LABEL, sdm.getLocalizedString(CONFIG_HREF_EDIT_LABEL));
            }
        }
        return movedToRow;
    }

    public void handleConfigHrefEditRequest(RequestInvocationEvent event)
    throws ModelControlException {

        int tileNum = ((TiledViewRequestInvocationEvent)event)
                            .getTileNumber();
        // Moves the model to the clicked tile before CONFIG_HREF_EDIT is read, so the name belongs
        // to that row and not to the last tile drawn.
        getPrimaryModel().setLocation(tileNum);

        AMViewBeanBase pvb =
            (AMViewBeanBase)getParentViewBean();
        EditConfigPropertiesViewBean vb = 
            (EditConfigPropertiesViewBean)getViewBean(EditConfigPropertiesViewBean.class);

        vb.setCurrentConfigName((String)getDisplayFieldValue(CONFIG_HREF_EDIT));
        if (viewType == SSOAdapterServiceViewBean.USER_CONFIG_TYPE) {
            // For user configurations the page session records the service name and the editor is
            // put in user-level mode.
            pvb.setPageSessionAttribute("com.iplanet.am.console.service.svcName", "SunSSOAdapterService");
            vb.isUserLevel(true);
        }
        // Runs after the user-level attribute is set on the parent, so that attribute is in place
        // when the map is passed to the editor.
        pvb.passPgSessionMap(vb);
        vb.forwardTo(getRequestContext());
    }

}
