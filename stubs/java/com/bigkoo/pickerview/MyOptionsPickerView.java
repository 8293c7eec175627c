/*
 * Stand-in for the picker library's options picker, which no package registry serves: a panel
 * with a title, the items, and OK and Cancel, shown over the activity's content.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.WheelOptions;

import java.util.ArrayList;

import sk.velmedex.fitclan.R;

public class MyOptionsPickerView<T> {
    private final ViewGroup content;
    private final View rootView;
    private final WheelOptions<T> wheelOptions;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public MyOptionsPickerView(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        rootView = LayoutInflater.from(activity).inflate(R.layout.pickerview_options, content, false);
        wheelOptions = new WheelOptions<>(rootView.findViewById(R.id.optionspicker));
        getBtnSubmit().setOnClickListener(v -> {
            if (optionsSelectListener != null) {
                // This stub has only one wheel, so the second and third indices are always 0,
                // whereas the library's picker reports its other wheels' positions.
                optionsSelectListener.onOptionsSelect(wheel().getCurrentItem(), 0, 0);
            }
            dismiss();
        });
        getBtnCancel().setOnClickListener(v -> dismiss());
    }

    public void setPicker(ArrayList<T> items) {
        wheel().setItems(items);
    }

    public void setCustomFont(Typeface font) {
        wheel().setTypeface(font);
    }

    public WheelOptions<T> getWheelOptions() {
        return wheelOptions;
    }

    public View getBtnSubmit() {
        return rootView.findViewById(R.id.btnSubmit);
    }

    public View getBtnCancel() {
        return rootView.findViewById(R.id.btnCancel);
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    /**
     * A list has no ends to join, so a cyclic wheel shows as a plain one.
     */
    public void setCyclic(boolean cyclic) {
    }

    public void setSubmitButtonText(int resId) {
        ((Button) getBtnSubmit()).setText(resId);
    }

    public void setCancelButtonText(int resId) {
        ((Button) getBtnCancel()).setText(resId);
    }

    public void setSelectOptions(int option1) {
        wheel().setCurrentItem(option1);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }

    public void show() {
        if (rootView.getParent() == null) {
            content.addView(rootView);
        }
    }

    public void dismiss() {
        content.removeView(rootView);
    }

    private WheelView wheel() {
        return wheelOptions.getView().findViewById(R.id.options1);
    }
}
