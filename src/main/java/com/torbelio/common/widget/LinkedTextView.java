/*
 * Turns character ranges of the view's current text into underlined, colored links that open a web
 * activity found by class name. Each addLink call styles one range on a cached SpannableString and
 * sets it back as the text, returning this so calls can be chained to mark several ranges of the
 * same text.
 */
package com.torbelio.common.widget;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Supplier;

import org.jetbrains.annotations.NotNull;

public class LinkedTextView extends AppCompatTextView {

    public static final String TAG = LinkedTextView.class.getSimpleName();

    /**
     * The spannable being built and the text it was built from, kept between addLink calls.
     */
    private SpannableString spannable;
    private CharSequence lastText;

    public LinkedTextView(Context context) {
        super(context);
        // A link movement method is set in every constructor so ClickableSpan receives taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkedTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkedTextView addLink(Context context, int start, int end, @ColorInt int color, String url, String title) {
        return addLink(context, start, end, color, () -> url, title);
    }

    /** The link's address is read when it is clicked. */
    public LinkedTextView addLink(Context context, int start, int end, @ColorInt int color, Supplier<String> url, String title) {
        CharSequence text = getText();


        // The cache is rebuilt only when the characters differ, so chained calls on unchanged text
        // keep earlier links, while new text set in between drops them.
        if (spannable == null || !lastText.toString().equals(text.toString())) {
            lastText = text;
            spannable = new SpannableString(text);
        }
        // A negative start or a start or end beyond the length adds no span and just sets the
        // text; for text of length 10, a range of 8 to 12 adds nothing.
        if (start < 0 || spannable.length() < start || spannable.length() < end) {
            setText(spannable);
            return this;
        }

        spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                // The activity class is looked up by name at click time; if it is absent the stack
                // trace is printed and nothing opens. The url supplier is called here, so the
                // address is the one current at the click.
                try {
                    String webActivity = "com.torbelio.activity.WebViewActivity";
                    Class<?> aClass = Class.forName(webActivity);
                    Intent intent = new Intent(context, aClass);
                    intent.putExtra("key_url", url.get());
                    intent.putExtra("key_title", title);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        };
        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
        return this;
    }
}
