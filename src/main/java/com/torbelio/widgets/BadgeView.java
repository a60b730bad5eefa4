/*
 * Frame layout that inflates an image with a number badge over it and reads optional XML
 * attributes for the image, number, badge background and text color. Every constructor runs init,
 * which inflates the layout and finds both child views before any attribute is applied; the
 * code-only constructor passes null and keeps the layout's defaults. Counts of zero or below hide
 * the badge text instead of showing it.
 */
package com.torbelio.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.format.NumberFormatUtils;

public class BadgeView extends FrameLayout {

    private ImageView img;
    private TextView numberText;

    public BadgeView(@NonNull final Context context) {
        super(context);
        init(null);
    }

    /**
     * 初始化视图
     */
    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_badgeview, this);
        img = findViewById(R.id.layout_badgeView_img);
        numberText = findViewById(R.id.layout_badgeView_tv);

        if (attrs == null) {
            return;
        }

        @SuppressLint("CustomViewStyleable")
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeView);
        // Only attributes that carry a value in XML are visited, so each fallback resource id or
        // color applies only when a present attribute cannot be resolved.
        int count = t.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = t.getIndex(i);
            switch (index) {
                case R.styleable.BadgeView_img:
                    int src = t.getResourceId(index, R.mipmap.search);
                    img.setImageResource(src);
                    break;

                case R.styleable.BadgeView_number:
                    int num = t.getInt(index, 0);
                    setNumber(num);
                    break;
                case R.styleable.BadgeView_backgroundResource:
                    int backgroundResource = t.getResourceId(index, R.drawable.shape_circle_red);
                    numberText.setBackgroundResource(backgroundResource);
                    break;
                case R.styleable.BadgeView_textColor:
                    int textColor = t.getColor(index, Color.WHITE);
                    numberText.setTextColor(textColor);
                    break;
            }
        }

        // The TypedArray is recycled after the loop, and none of its values are read afterwards.
        t.recycle();
    }

    private void setNumber(int number) {
        // INVISIBLE keeps the badge's space in layout, so the frame does not change size when the
        // count drops to zero.
        if (number <= 0) {
            numberText.setVisibility(INVISIBLE);
        } else {
            numberText.setVisibility(VISIBLE);
            numberText.setText(NumberFormatUtils.formatNumber(number));
        }
    }

    public ImageView getImg() {
        return img;
    }

    public void setImgRightResource(int imgRight) {
        img.setImageResource(imgRight);
    }

    public void setNum(int number) {
        setNumber(number);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * The color is applied even when num is 0 or less and the badge is hidden.
     */
    public void setNumber(int num, @ColorInt int color) {
        setNum(num);
        numberText.setTextColor(color);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
