/*
 * Draws outlined text by pairing this TextView with an inner TextView built from the same
 * constructor arguments, whose paint strokes the glyphs at width 1 in the txt_all3 color. The
 * inner view is not added to any parent; this view copies its text into it during measurement,
 * passes on its layout params, measure specs and bounds, and draws it before its own text.
 */
package com.torbelio.subtitle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelio.R;

@SuppressLint("AppCompatCustomView")
public class WordArtTextView extends TextView {
    // Stroked copy of the text, drawn underneath this view's own text as an outline
    private TextView innerText = null;

    public WordArtTextView(Context context) {
        super(context);
        innerText = new TextView(context);
        setupOutline();
    }

    public void setupOutline() {
        TextPaint textPaint = innerText.getPaint();
        textPaint.setStrokeWidth(1);
        textPaint.setStyle(Paint.Style.STROKE);
        innerText.setTextColor(getResources().getColor(R.color.txt_all3));
        // Gravity is copied once here; later setGravity calls on this view are not mirrored unless
        // setupOutline runs again.
        innerText.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        innerText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        innerText.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = innerText.getText();
        // A text change seen at measure time is copied over and a redraw is posted, so the outline
        // catches up with setText.
        if (txt == null || !txt.equals(getText())) {
            innerText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        innerText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        innerText.setLayoutParams(params);
    }

    public WordArtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerText = new TextView(context, attrs);
        setupOutline();
    }

    public WordArtTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        innerText = new TextView(context, attrs, defStyle);
        setupOutline();
    }
}
