package com.torbelio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container whose enabled state reaches its children too (selected and pressed already do), so
 * the icon and label inside follow the container's state.
 */
public class StateContainerView extends FrameLayout {
    public StateContainerView(Context context) {
        super(context);
    }

    public StateContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Reaches direct children only. A child added later keeps its own state until the next
        // call.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
