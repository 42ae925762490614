/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.view.event;

/**
 * A request from a field of one tile, such as a click on its link.
 */
public class TiledViewRequestInvocationEvent extends RequestInvocationEvent {

    private int tileNumber;

    public TiledViewRequestInvocationEvent(int tileNumber) {
        this.tileNumber = tileNumber;
    }

    public int getTileNumber() {
        return tileNumber;
    }
}
