/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.DatasetModel;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A view shown once a row of its primary model, up to a maximum of tiles. Its fields' values are
 * kept per row of that model.
 */
public abstract class TiledViewBase extends ContainerViewBase {

    private DatasetModel defaultModel = new DatasetModel();
    private DatasetModel primaryModel = null;
    private int maxDisplayTiles = Integer.MAX_VALUE;
    private int tileIndex = -1;

    protected TiledViewBase(View parent, String name) {
        super(parent, name);
    }

    public void setMaxDisplayTiles(int maxDisplayTiles) {
        this.maxDisplayTiles = maxDisplayTiles;
    }

    public DatasetModel getDefaultModel() {
        return defaultModel;
    }

    public DatasetModel getPrimaryModel() {
        return primaryModel;
    }

    public void setPrimaryModel(DatasetModel model) {
        primaryModel = model;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    }

    public void resetTileIndex() {
        tileIndex = -1;
    }

    public int getTileIndex() {
        return tileIndex;
    }

    /**
     * Moves to the next row while there is one and the tile maximum is not reached.
     */
    public boolean nextTile() throws ModelControlException {
        if (tileIndex + 1 >= primaryModel.getSize() || tileIndex + 1 >= maxDisplayTiles) {
            return false;
        }
        tileIndex++;
        primaryModel.setLocation(tileIndex);
        return true;
    }

    public void setDisplayFieldValue(String childName, Object value) {
        primaryModel.setValue(childName, value);
    }

    public Object getDisplayFieldValue(String childName) {
        return primaryModel.getValue(childName);
    }

    public View getDisplayField(String childName) {
        return getChild(childName);
    }

    /**
     * Shows every tile: before each child, its begin{Child}Display method if the view has one;
     * then the tile's field values.
     */
    Vector display() throws ModelControlException {
        Vector tiles = new Vector();
        beginDisplay(new DisplayEvent());
        while (nextTile()) {
            Hashtable tile = new Hashtable();
            for (int i = 0; i < getChildNames().size(); i++) {
                String childName = (String) getChildNames().get(i);
                beginChildDisplay(childName);
                Object value = getDisplayFieldValue(childName);
                if (value != null) {
                    tile.put(childName, value);
                }
            }
            tiles.add(tile);
        }
        return tiles;
    }

    private void beginChildDisplay(String childName) throws ModelControlException {
        Method begin;
        try {
            begin = getClass().getMethod("begin" + childName + "Display",
                new Class[] {ChildDisplayEvent.class});
        } catch (NoSuchMethodException e) {
            return;
        }
        try {
            begin.invoke(this, new Object[] {new ChildDisplayEvent()});
        } catch (InvocationTargetException e) {
            throw new ModelControlException(e.getCause().toString());
        } catch (IllegalAccessException e) {
            throw new ModelControlException(e.toString());
        }
    }
}
