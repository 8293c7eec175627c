/*
 * Stand-in for the pixlui library's ImageView, which no package registry serves: the plain Android
 * widget under the name the layouts and bindings use.
 */
package com.neopixl.pixlui.components.imageview;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
