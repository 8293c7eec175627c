/*
 * Stand-in for the picker library's options holder, which no package registry serves: the view
 * that holds the wheel.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

import sk.velmedex.fitclan.R;

public class WheelOptions<T> {
    private final View view;
    private final WheelView wheel;

    public WheelOptions(View view) {
        this.view = view;
        this.wheel = view.findViewById(R.id.options1);
    }

    public View getView() {
        return view;
    }

    public void setOption1SelectedListener(OnItemSelectedListener listener) {
        wheel.setOnOptionSelectedListener(listener);
    }
}
