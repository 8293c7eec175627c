/*
 * Stand-in for the pixlui library's TextView, which no package registry serves: the plain Android
 * widget under the name the layouts and bindings use.
 */
package com.neopixl.pixlui.components.textview;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {

    public TextView(Context context) {
        super(context);
    }

    /**
     * Any pixlui font attribute in the layout is ignored here, unlike pixlui.
     */
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
