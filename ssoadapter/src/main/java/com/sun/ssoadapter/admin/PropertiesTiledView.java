/*
 * Shows one table row per configuration property in the SSO adapter admin console, and the view
 * type given at construction picks which property names are listed. beginDisplay reads the current
 * configuration from SSOAdapterModelImpl, picks a name array by type, stores it in props and sizes
 * the primary model to its length. nextTile then walks that array by tile index, filling the name,
 * hidden name, optional value and localized label fields. The props and config fields set in
 * beginDisplay are read by nextTile, so beginDisplay must run first on each display pass.
 */
package com.sun.ssoadapter.admin;

import com.iplanet.am.console.service.SMDataView;
import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.CheckBox;
import com.iplanet.jato.view.html.HiddenField;
import com.iplanet.jato.view.html.StaticTextField;
import com.iplanet.jato.view.html.TextField;
import com.sun.identity.security.DecryptAction;
import com.sun.ssoadapter.SSOAdapterLogger;
import com.sun.ssoadapter.admin.model.SSOAdapterModelImpl;
import com.sun.ssoadapter.config.Configuration;

import java.security.AccessController;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PropertiesTiledView 
    extends SMDataView
{
    public static final String PROPERTY_CHECKBOX = "PropertyCheckbox";
    public static final String PROPERTY_NAME = "PropertyName";
    public static final String PROPERTY_VALUE = "PropertyValue";
    public static final String HIDDEN_PROPERTY_NAME = "PropertyHiddenName";
    public static final String LABEL_DEFAULT = "propertiestiledview.label.default";
    public static final String LABEL_MERGE = "propertiestiledview.label.merge";
    public static final String LABEL_ENCODED = "propertiestiledview.label.encoded";
    
    /**
     * Selects the property list: 0, 1 and 2 read the default, merge and encoded names of the
     * current configuration, 9 reads the template's merge names minus its encoded ones, and 10
     * reads the template's encoded names; any other value leaves props as it was.
     */
    protected int viewType = 0;
    private Configuration config = null;
    /**
     * Property names for the current display pass, filled by beginDisplay and indexed by tile
     * number in nextTile; null when the selected array is missing.
     */
    private String[] props = null;
    private boolean removeClientType = true;

    /**
     * Upper bound on tiles shown at once, passed to setMaxDisplayTiles in the constructor.
     */
    private static final int MAX_DISPLAY_TILES = 200;

    private static Logger logger =
        SSOAdapterLogger.getLogger("com.sun.portal.ssoadapter.admin");

    /**
     * Creates a new PropertiesTiledView 
     */
    public PropertiesTiledView(View parent, String name, int type) {
        super(parent, name, type);
        viewType = type;
        setMaxDisplayTiles(MAX_DISPLAY_TILES);
        // The framework's default dataset model is the row source; the size set on it in
        // beginDisplay decides how many tiles nextTile visits.
        setPrimaryModel((DatasetModel)getDefaultModel());
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(PROPERTY_CHECKBOX, CheckBox.class);
        registerChild(PROPERTY_NAME, StaticTextField.class);
        registerChild(PROPERTY_VALUE, TextField.class);
        registerChild(HIDDEN_PROPERTY_NAME, HiddenField.class);
        registerChild(LABEL_DEFAULT, TextField.class);
        registerChild(LABEL_MERGE, TextField.class);
        registerChild(LABEL_ENCODED, TextField.class);
    }

    /**
     * Builds each child registered above with an empty initial value, the checkbox unchecked with
     * "true"/"false" values; any other name goes to the SMDataView factory.
     */
    protected View createChild(String name) {
        View child = null;
        if (logger.isLoggable(Level.FINEST)) {
            String[] param = {"name", name};
            logger.log(Level.FINEST, "PSSA_CSSA0006", param);
        }
        if (name.equals(PROPERTY_CHECKBOX)) {
            child = new CheckBox(this, PROPERTY_CHECKBOX, "true", "false", false);
        } else if (name.equals(PROPERTY_NAME)) {
            child = new StaticTextField(this, PROPERTY_NAME, "");
        } else if (name.equals(HIDDEN_PROPERTY_NAME)) {
            child = new HiddenField(this, HIDDEN_PROPERTY_NAME, "");
        } else if (name.equals(PROPERTY_VALUE)) {
            child = new TextField(this, PROPERTY_VALUE, "");
        } else if (name.equals(LABEL_DEFAULT)) {
                child = new TextField(this, LABEL_DEFAULT, "");
        } else if (name.equals(LABEL_MERGE)) {
                child = new TextField(this, LABEL_MERGE, "");
        } else if (name.equals(LABEL_ENCODED)) {
                child = new TextField(this, LABEL_ENCODED, "");                
        } else {
            child = super.createChild(name);
        }
        return child;
    }


    public void beginDisplay(DisplayEvent event)
        throws ModelControlException
    {
        super.beginDisplay(event);
        // Starts the tile cursor at the first row so a repeated display pass does not continue
        // from the last tile of the previous one.
        resetTileIndex();

        if (getPrimaryModel() == null) {
            throw new ModelControlException("primary model is null");
        }

        SSOAdapterModelImpl sdm = (SSOAdapterModelImpl) getModel();
        config = sdm.getCurrentConfiguration();
        if (viewType == 0) {
            props = config.getPropertyArray("default");
        }else if (viewType == 1) {
            props = config.getPropertyArray("merge");
        }else if (viewType == 2) {
            props = config.getPropertyArray("encoded");
        }else if (viewType == 9) {
            // merge properties of the template that are not encoded
            String desc = config.getConfigurationDescription();
            // The template is looked up by the current configuration's description, so for types 9
            // and 10 the names come from the template, not from the configuration itself.
            Configuration template = sdm.getConfigurationTemplate(desc, true);
            String[] mergeProps = template.getPropertyArray("merge");          
            String[] encodedProps = template.getPropertyArray("encoded");          
            props = mergeProps;
            if (mergeProps != null && encodedProps != null) {
                Vector mergeList = new Vector(Arrays.asList(mergeProps));
                List encodedList = Arrays.asList(encodedProps);
                // Drops every merge name that is also encoded, e.g. merge {a, b, c} and encoded
                // {b} give {a, c}; if either array is null the merge array is used unchanged.
                mergeList.removeAll(encodedList);
                props = (String[])mergeList.toArray(new String[0]);
            }
        }else if (viewType == 10) {
            String desc = config.getConfigurationDescription();
            Configuration template = sdm.getConfigurationTemplate(desc, true);
            props = template.getPropertyArray("encoded");
        }

        // The model size is the row count: three names give size 3 and tiles 0 to 2, while a null
        // or empty list gives 0 rows.
        if (props != null && props.length > 0) {
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "PSSA_CSSA0010", props.length+"");
            }
            getPrimaryModel().setSize(props.length);
        }else {
            if (logger.isLoggable(Level.FINE)) {
                logger.log(Level.FINE, "PSSA_CSSA0010", "0");
            }
            getPrimaryModel().setSize(0);
        }

        if (logger.isLoggable(Level.FINEST)) {
            String[] param = {"viewType", viewType+""};
            logger.log(Level.FINEST, "PSSA_CSSA0006", param);
            if (props != null && props.length > 0) {
                for (int i=0; i<props.length; i++) {
                    logger.finest(props[i]);
                }
            }
        }
    }

    public boolean nextTile()
        throws ModelControlException {
        // Note that we don't have to check for the edgecase of the
        // max number of records being exceeded, since the models size
        // will limit this
        boolean movedToRow = super.nextTile();

        // With no names there is no row to fill, so false is returned whatever the superclass
        // reported.
        if (props == null || props.length == 0) {
            return false;
        }

        SSOAdapterModelImpl sdm = (SSOAdapterModelImpl) getModel();
        // Tells the adapter model which row of this view type is being drawn before its current
        // configuration is read.
        sdm.setCurrentRow(viewType, getTileIndex());

        Configuration conf = sdm.getCurrentConfiguration();
        String confDesc = conf.getConfigurationDescription(); 
        
        if (logger.isLoggable(Level.FINEST)) {
            String[] param = {"configName", conf.getConfigurationName()};
            logger.log(Level.FINEST, "PSSA_CSSA0006", param);
            param[0] = "configdesc";
            param[1] = confDesc;
            logger.log(Level.FINEST, "PSSA_CSSA0006", param);
        }
        
        if (movedToRow) {
             //Get cc objects name
            String property = props[getTileIndex()];

            if (property != null && property.length() > 0) {
                if (logger.isLoggable(Level.FINEST)) {
                    String[] param = {"property", property};
                    logger.log(Level.FINEST, "PSSA_CSSA0006", param);
                }
                setDisplayFieldValue(PROPERTY_NAME, property);
                setDisplayFieldValue(HIDDEN_PROPERTY_NAME, property);                
                // Only types 0, 9 and 10 show a value; for other types PROPERTY_VALUE is not set
                // here.
                if (viewType == 0 || 
                    viewType == 10 ||
                    viewType == 9) {
                    // The value comes from the config field captured in beginDisplay, with "" as
                    // the default argument, also for types 9 and 10 whose names came from the
                    // template.
                    String value = config.getProperty(property, ""); 
                    // DecryptAction runs inside doPrivileged, so the decryption uses this code's
                    // own permissions rather than those of its callers.
                    if (viewType == 10) {
                        // decode the value
                        value = (String)AccessController.doPrivileged(
                            new DecryptAction(value));
                    }
                    
                    // decoded values are not written to the log
                    if (viewType != 10 && logger.isLoggable(Level.FINEST)) {
                        String[] param = {"property", value};
                        logger.log(Level.FINEST, "PSSA_CSSA0006", param);
                    }
                    setDisplayFieldValue(PROPERTY_VALUE, value);
                } 
            }
            // The three labels are filled on every row the cursor moved to, including rows whose
            // property name is empty.
            setDisplayFieldValue(LABEL_DEFAULT, sdm.getLocalizedString(LABEL_DEFAULT));                
            setDisplayFieldValue(LABEL_MERGE, sdm.getLocalizedString(LABEL_MERGE));                
            setDisplayFieldValue(LABEL_ENCODED, sdm.getLocalizedString(LABEL_ENCODED));                
        }
        return movedToRow;
    }  

}
