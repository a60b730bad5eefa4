/*
 * Single-method callback that is handed an integer progress value.
 */
package com.torbelio.widgets.seekbar;

public interface OnValueChangeListener {
    void onValueChanged(int progress);
}
