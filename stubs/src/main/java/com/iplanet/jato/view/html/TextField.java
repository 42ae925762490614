/*
 * Stand-in for the admin console view framework (com.iplanet.jato): holds only what this project
 * calls. Displaying a page runs its tiled views tile by tile; nothing renders HTML.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.View;

public class TextField extends HtmlDisplayField {

    public TextField(View parent, String name, Object value) {
        super(parent, name, value);
    }
}
