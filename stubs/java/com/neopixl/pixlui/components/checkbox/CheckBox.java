/*
 * Stand-in for the pixlui library's CheckBox, which no package registry serves: the plain Android
 * widget under the name the layouts and bindings use.
 */
package com.neopixl.pixlui.components.checkbox;

import android.content.Context;
import android.util.AttributeSet;

public class CheckBox extends android.widget.CheckBox {

    public CheckBox(Context context) {
        super(context);
    }

    /**
     * Any pixlui font attribute in the layout is ignored here, unlike pixlui.
     */
    public CheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
