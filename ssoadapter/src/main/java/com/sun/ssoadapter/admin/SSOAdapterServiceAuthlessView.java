/*
 * Supplies a tiled view for the authless settings of the SSO adapter service and registers no
 * children of its own. Before each attribute row set is displayed, beginCcAttrSetDisplay moves the
 * SMDataModel to the tile's row; when that row holds the sunSSOAdapterAuthorizedAuthlessUIDs
 * attribute, it stores the model's dynamic GUI in the parent SSOAdapterServiceViewBean's
 * uidListDynGUI field.
 */
package com.sun.ssoadapter.admin;

import com.iplanet.am.console.service.SMDataView;
import com.iplanet.am.console.service.model.SMDataModel;
import com.iplanet.am.util.Debug;
import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.ChildDisplayEvent;

public class SSOAdapterServiceAuthlessView 
    extends SMDataView
{
    protected int viewType = 0;

    private static final int MAX_DISPLAY_TILES = 200;

    public static Debug debug =
        Debug.getInstance("ssoAdapterAdmin");
    /**
     * Creates a new SSOAdapterServiceAuthlessView object.
     */
    public SSOAdapterServiceAuthlessView(View parent, String name, int type) {
        super(parent, name, type);
        viewType = type;
        setMaxDisplayTiles(MAX_DISPLAY_TILES);
        setPrimaryModel( (DatasetModel)getDefaultModel() );
        registerChildren();
    }

    protected void registerChildren() {

    }

    /**
     * Factory method for the data view. Handle sub component creation.
     * @param name the name of the view to be created.
     */
    protected View createChild( String name ) {
        return super.createChild(name);
    }

    /**
     * This method is called before each sub-row begins to display.
     */
    public boolean beginCcAttrSetDisplay( ChildDisplayEvent event ) 
        throws ModelControlException
    {
        SMDataModel model = getModel();
        boolean canView = false;
        // The row is chosen by view type and tile index; if it cannot be selected, nothing is
        // copied to the view bean.
        boolean success = model.setCurrentRow(viewType, getTileIndex());
        
        if ( success) {
            String attrName = model.getAttrName();
            if ( attrName != null) {
                if ( attrName.equals("sunSSOAdapterAuthorizedAuthlessUIDs")) {
                    // The parent view bean must be an SSOAdapterServiceViewBean, or the cast
                    // throws.
                    SSOAdapterServiceViewBean vb =(SSOAdapterServiceViewBean)(getParentViewBean());
                    // initializes the uidListDynGUI variable in the viewbean.
                    vb.uidListDynGUI = model.getDynamicGUI();
                    // A null dynamic GUI is only logged; the field keeps the null value.
                    if ( vb.uidListDynGUI == null) {
                        debug.message("SSOAdapterServiceAuthlessView: the " +
                                      "Dynamic GUI model is null for the authless uid list");
                    }
                }
            }
        }
        // canView is never changed, so this returns false on every path.
        return canView;
    }    

}
