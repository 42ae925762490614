/*
 * Shows configuration template names as a tiled list, one tile per name, each with a checkbox, a
 * label, a hidden field and an edit link, plus a message box for notices. beginDisplay fetches the
 * names from the SSO adapter model and sets the primary model's size to their count. nextTile then
 * walks the tiles, keeping the model's current row in step with the tile index and copying the
 * name at that index into the tile's fields. A click on a tile's edit link loads that template's
 * configuration and forwards to the edit view bean. The name list is a field shared by
 * beginDisplay and nextTile, so beginDisplay must run before tiles are iterated.
 */
package com.sun.ssoadapter.admin;

import com.iplanet.am.console.base.AMViewBeanBase;
import com.iplanet.am.console.components.view.html.MessageBox;
import com.iplanet.am.console.service.SMDataView;
import com.iplanet.am.console.service.model.SMDataModel;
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
import java.util.logging.Level;
import java.util.logging.Logger;

public class SSOAdapterServiceTemplateView extends SMDataView {

    public static final String TEMPLATE_CHECKBOX = "TemplateCheckbox";

    public static final String TEMPLATE_LABEL_NAME = "TemplateLabelName";

    public static final String TEMPLATE_HIDDEN_NAME = "TemplateHiddenName";

    public static final String TEMPLATE_HREF_EDIT = "TemplateHrefEdit";

    public static final String TEMPLATE_HREF_EDIT_LABEL = "generic.label.editlink";

    /**
     * Row type passed to setCurrentRow together with the tile index on each nextTile call.
     */
    protected int viewType = 0;

    /**
     * Cap passed to setMaxDisplayTiles in the constructor.
     */
    private static final int MAX_DISPLAY_TILES = 200;

    public static final String MESSAGE_BOX = "MessageBox";

    /**
     * Set by beginDisplay and read by tile index in nextTile, so it stays null until the first
     * display.
     */
    private List templateNames = null;

    private static Logger logger = SSOAdapterLogger
            .getLogger("com.sun.portal.ssoadapter.admin");

    /**
     * Creates a SSOAdapterServiceTemplateView object.
     * 
     * @param parent
     *            View that uses this view.
     * @param name
     *            View name
     * @param type
     *            View Type
     */
    public SSOAdapterServiceTemplateView(View parent, String name, int type) {
        super(parent, name, type);
        viewType = type;
        setMaxDisplayTiles(MAX_DISPLAY_TILES);
        // The default model becomes the primary model, whose size beginDisplay later sets to the
        // number of names.
        setPrimaryModel((DatasetModel) getDefaultModel());
        registerChildren();
    }

    /**
     * Registers the children for this view
     */
    protected void registerChildren() {
        registerChild(TEMPLATE_CHECKBOX, CheckBox.class);
        registerChild(TEMPLATE_LABEL_NAME, StaticTextField.class);
        registerChild(TEMPLATE_HIDDEN_NAME, HiddenField.class);
        registerChild(TEMPLATE_HREF_EDIT, HREF.class);
        registerChild(TEMPLATE_HREF_EDIT_LABEL, StaticTextField.class);
        registerChild(MESSAGE_BOX, MessageBox.class);
    }

    protected View createChild(String name) {
        View child = null;

        if (name.equals(TEMPLATE_CHECKBOX)) {
            // Submits "true" when checked and "false" otherwise, and starts unchecked.
            child = new CheckBox(this, TEMPLATE_CHECKBOX, "true", "false",
                    false);
        } else if (name.equals(TEMPLATE_LABEL_NAME)) {
            child = new StaticTextField(this, TEMPLATE_LABEL_NAME, "");
        } else if (name.equals(TEMPLATE_HIDDEN_NAME)) {
            child = new HiddenField(this, TEMPLATE_HIDDEN_NAME, "");
        } else if (name.equals(MESSAGE_BOX)) {
            // Returns at once instead of assigning child, with the same result.
            return new MessageBox(this, MESSAGE_BOX, "");
        } else if (name.equals(TEMPLATE_HREF_EDIT)) {
            child = new HREF(this, TEMPLATE_HREF_EDIT, "");
        } else if (name.equals(TEMPLATE_HREF_EDIT_LABEL)) {
            child = new StaticTextField(this, TEMPLATE_HREF_EDIT_LABEL, "");
        } else {
            // Any other name is left to the superclass.
            child = super.createChild(name);
        }
        return child;
    }

    /**
     * Loads the configuration template names and sizes the primary model
     * to match.
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
        // Resets the tile index so each display starts again from the first tile.
        resetTileIndex();

        if (getPrimaryModel() == null) {
            throw new ModelControlException("primary model is null");
        }

        // The model must be an SSOAdapterModelImpl, or this cast throws ClassCastException.
        SSOAdapterModelImpl sdm = (SSOAdapterModelImpl) getModel();
        if (logger.isLoggable(Level.FINEST)) {
            String[] param = { "dn", sdm.getLocationDN() };
            logger.log(Level.FINEST, "PSSA_CSSA0006", param);
        }

        // build the list of names to display
        templateNames = sdm.getConfigurationTemplateNames();
        // Both branches set the size to the list's size. For example, three names give size 3 and
        // tiles 0 to 2, and an empty list gives size 0 and no tiles.
        if (templateNames.size() > 0) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINEST, "PSSA_CSSA0010", ""
                        + templateNames.size());
            }
            getPrimaryModel().setSize(templateNames.size());
        } else {
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINEST, "PSSA_CSSA0010", "0");
            }
            getPrimaryModel().setSize(0);
        }
    }

    /**
     * Moves to the next tile and fills its fields with the template name.
     */
    public boolean nextTile() throws ModelControlException {
        boolean movedToRow = super.nextTile();
        SMDataModel sdm = getModel();
        // The current row is set before movedToRow is checked, so the model follows the tile index
        // on every call.
        sdm.setCurrentRow(viewType, getTileIndex());
        if (movedToRow) {
            // The tile index selects the name directly: tile 2 reads the third name.
            String template = (String) templateNames.get(getTileIndex());
            // A null or empty name leaves that tile's fields unset.
            if ((template != null) && (template.length() > 0)) {
                setDisplayFieldValue(TEMPLATE_LABEL_NAME, template);
                setDisplayFieldValue(TEMPLATE_HIDDEN_NAME, template);
                // The link's value carries the name, which handleTemplateHrefEditRequest reads
                // back after a click.
                setDisplayFieldValue(TEMPLATE_HREF_EDIT, template);
                setDisplayFieldValue(TEMPLATE_HREF_EDIT_LABEL, sdm
                        .getLocalizedString(TEMPLATE_HREF_EDIT_LABEL));
            }
        }
        return movedToRow;
    }

    public void handleTemplateHrefEditRequest(RequestInvocationEvent event)
            throws ModelControlException {
        // Moving the primary model to the clicked tile makes getDisplayFieldValue return that
        // tile's link value.
        int tileNum = ((TiledViewRequestInvocationEvent) event).getTileNumber();
        getPrimaryModel().setLocation(tileNum);
        String name = (String) getDisplayFieldValue(TEMPLATE_HREF_EDIT);
        SSOAdapterModelImpl sdm = (SSOAdapterModelImpl) getModel();
        Configuration config = sdm.getConfigurationTemplate(name);

        EditTemplatePropertiesViewBean vb = 
            (EditTemplatePropertiesViewBean) 
            getViewBean(EditTemplatePropertiesViewBean.class);
        vb.setCurrentConfigTemplate(name);
        // The edit view receives the template's configuration as text, along with its name.
        vb.setOriginalConfig(config.toString());
        ((AMViewBeanBase) getParentViewBean()).passPgSessionMap(vb);
        vb.forwardTo(getRequestContext());
    }

    public void showMessage(int type, String title, String message) {
        if (logger.isLoggable(Level.FINEST)) {
            String[] param = { title, message };
            logger.log(Level.FINEST, "PSSA_CSSA0001", param);
        }
        MessageBox mb = (MessageBox) getDisplayField(MESSAGE_BOX);
        mb.setType(type);
        mb.setTitle(title);
        mb.setMessage(message);
        // Enabling the box is what makes the type, title and message appear.
        mb.setEnabled(true);
    }
}
