/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.view.event;

/**
 * Sent before a child of a view is displayed.
 */
public class ChildDisplayEvent {
}
