/*
 * Stand-in for the pixlui library's EditText, which no package registry serves: the plain Android
 * widget under the name the layouts and bindings use.
 */
package com.neopixl.pixlui.components.edittext;

import android.content.Context;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText {

    public EditText(Context context) {
        super(context);
    }

    /**
     * Any pixlui font attribute in the layout is ignored here, unlike pixlui.
     */
    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
