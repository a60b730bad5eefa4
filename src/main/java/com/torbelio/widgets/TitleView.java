/*
 * Builds its three TextView children in code: a back control, an end control and a title, each
 * sized to its content and placed by FrameLayout gravity. The two controls show text arrows until
 * they are given an image or a listener.
 */
package com.torbelio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Title bar with a back control at the start and an optional control at the end. */
public class TitleView extends FrameLayout {
    private final TextView back;
    private final TextView right;
    private final TextView title;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = addControl("\u2039", Gravity.START | Gravity.CENTER_VERTICAL);
        right = addControl("\u203A", Gravity.END | Gravity.CENTER_VERTICAL);
        right.setVisibility(View.GONE);
        // The title is added last, so in the FrameLayout it draws above the two controls wherever
        // they overlap.
        title = addControl("", Gravity.CENTER);
        // Overrides the 24 sp set by addControl, so only the title text is smaller.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    private TextView addControl(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        // 12 dp on the sides and half that above and below; at density 3 that is 36 px and 18 px.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** Shows the image in place of the back arrow. */
    public void setImgLeftResource(int resId) {
        // Clears the arrow so only the drawable remains as the start control.
        back.setText("");
        back.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /** The end control shows only once it has a listener. */
    public void setRightClickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
        right.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }
}
