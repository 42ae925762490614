/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.View;

/**
 * A field of a view. Its values are kept per row by the view's model, not here.
 */
public class HtmlDisplayField implements View {

    private String name;

    public HtmlDisplayField(View parent, String name, Object value) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
