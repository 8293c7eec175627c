/*
 * Stand-in for the picker library's item listener, which no package registry serves.
 */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
