/*
 * Stand-in for the picker library's wheel, which no package registry serves: a single-choice list
 * of the items; a tap chooses one.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class WheelView extends ListView {
    private float textSize = 17;
    private Typeface typeface;
    // Named in full: AdapterView has a nested type of the same simple name.
    private com.bigkoo.pickerview.listener.OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        // This fires on a tap, whereas the library's wheel reports an item only once scrolling
        // comes to rest on it.
        setOnItemClickListener((parent, view, position, id) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        });
    }

    public <T> void setItems(List<T> items) {
        setAdapter(new ArrayAdapter<T>(getContext(), android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = (TextView) super.getView(position, convertView, parent);
                text.setTextSize(textSize);
                if (typeface != null) {
                    text.setTypeface(typeface);
                }
                return text;
            }
        });
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTypeface(Typeface font) {
        typeface = font;
    }

    public void setOnOptionSelectedListener(com.bigkoo.pickerview.listener.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * An index outside the items (-1 for none chosen yet) selects the nearest end.
     */
    public void setCurrentItem(int index) {
        int last = getAdapter() == null ? 0 : getAdapter().getCount() - 1;
        int item = Math.max(0, Math.min(index, last));
        setItemChecked(item, true);
        setSelection(item);
    }

    public int getCurrentItem() {
        return Math.max(0, getCheckedItemPosition());
    }
}
