/*
 * Wraps the teleprompter_layout tree in a holder whose root is a TeleprompterRelativeLayout and
 * whose sixteen other fields are children found by id. Both inflate overloads build the tree and
 * call bind, which may also be used on a view inflated elsewhere. bind finds each id in a fixed
 * order inside a labeled block, leaves it at the first null and throws NullPointerException naming
 * that id. The root cast comes only after all sixteen lookups succeed.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.teleprompter.CustomScrollView;
import com.torbelio.teleprompter.MobileRelativeLayout;
import com.torbelio.teleprompter.TeleprompterRelativeLayout;

public final class TeleprompterLayoutBinding implements ViewBinding {
    @NonNull
    private final TeleprompterRelativeLayout rootView;

    /**
     * Typed as plain View, so any widget class at check_box_red passes bind; callers needing a
     * subtype must cast it themselves.
     */
    @NonNull
    public final View checkBoxRed;

    @NonNull
    public final ImageView mobile;

    @NonNull
    public final RelativeLayout rollFloatWindow;

    /**
     * A CustomScrollView, so the layout must declare roll_float_window_scroll on that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final CustomScrollView rollFloatWindowScroll;

    @NonNull
    public final TextView rollText;

    @NonNull
    public final FrameLayout teleprompterBack;

    @NonNull
    public final RelativeLayout teleprompterBottomLayout;

    /**
     * Plain View, like checkBoxRed and transparentMask, so bind checks only that teleprompter_line
     * is present.
     */
    @NonNull
    public final View teleprompterLine;

    @NonNull
    public final FrameLayout teleprompterList;

    @NonNull
    public final ImageView teleprompterPauseOrPlay;

    @NonNull
    public final FrameLayout teleprompterPauseOrPlayLayout;

    @NonNull
    public final FrameLayout teleprompterSetting;

    @NonNull
    public final TextView teleprompterTitle;

    /**
     * teleprompterTopTitle and teleprompterZoomIn share the MobileRelativeLayout type, so both ids
     * must be declared on that class.
     */
    @NonNull
    public final MobileRelativeLayout teleprompterTopTitle;

    @NonNull
    public final MobileRelativeLayout teleprompterZoomIn;

    @NonNull
    public final View transparentMask;

    /**
     * Private: only bind builds instances, and only after all sixteen finds return non-null.
     * Several arguments share a type, such as the four FrameLayout ones and the three plain View
     * ones, so a swapped pair still compiles; keep the order matched to the call at the end of
     * bind.
     */
    private TeleprompterLayoutBinding(@NonNull TeleprompterRelativeLayout rootView,
            @NonNull View checkBoxRed, @NonNull ImageView mobile,
            @NonNull RelativeLayout rollFloatWindow, @NonNull CustomScrollView rollFloatWindowScroll,
            @NonNull TextView rollText, @NonNull FrameLayout teleprompterBack,
            @NonNull RelativeLayout teleprompterBottomLayout, @NonNull View teleprompterLine,
            @NonNull FrameLayout teleprompterList, @NonNull ImageView teleprompterPauseOrPlay,
            @NonNull FrameLayout teleprompterPauseOrPlayLayout,
            @NonNull FrameLayout teleprompterSetting, @NonNull TextView teleprompterTitle,
            @NonNull MobileRelativeLayout teleprompterTopTitle,
            @NonNull MobileRelativeLayout teleprompterZoomIn, @NonNull View transparentMask) {
        this.rootView = rootView;
        this.checkBoxRed = checkBoxRed;
        this.mobile = mobile;
        this.rollFloatWindow = rollFloatWindow;
        this.rollFloatWindowScroll = rollFloatWindowScroll;
        this.rollText = rollText;
        this.teleprompterBack = teleprompterBack;
        this.teleprompterBottomLayout = teleprompterBottomLayout;
        this.teleprompterLine = teleprompterLine;
        this.teleprompterList = teleprompterList;
        this.teleprompterPauseOrPlay = teleprompterPauseOrPlay;
        this.teleprompterPauseOrPlayLayout = teleprompterPauseOrPlayLayout;
        this.teleprompterSetting = teleprompterSetting;
        this.teleprompterTitle = teleprompterTitle;
        this.teleprompterTopTitle = teleprompterTopTitle;
        this.teleprompterZoomIn = teleprompterZoomIn;
        this.transparentMask = transparentMask;
    }

    @Override
    @NonNull
    public TeleprompterRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeleprompterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so no parent layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeleprompterLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, lets the inflater build fitting layout params. The attach is left to
        // addView below, so it happens only when asked.
        View root = inflater.inflate(R.layout.teleprompter_layout, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException before
        // bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TeleprompterLayoutBinding bind(@NonNull View rootView) {
        // On a missing view, id names it in the exception below.
        int id;
        // Storing each id before its lookup is what lets the code after the block name the failed
        // view. A break leaves id at that value, while success returns from inside the block.
        missingId: {
            // Example: if check_box_red and mobile are found but roll_float_window is not, id
            // holds R.id.roll_float_window at the break and the exception names it.
            id = R.id.check_box_red;
            View checkBoxRed = rootView.findViewById(id);
            if (checkBoxRed == null) {
                break missingId;
            }

            id = R.id.mobile;
            ImageView mobile = rootView.findViewById(id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.roll_float_window;
            RelativeLayout rollFloatWindow = rootView.findViewById(id);
            if (rollFloatWindow == null) {
                break missingId;
            }

            id = R.id.roll_float_window_scroll;
            CustomScrollView rollFloatWindowScroll = rootView.findViewById(id);
            if (rollFloatWindowScroll == null) {
                break missingId;
            }

            id = R.id.roll_text;
            TextView rollText = rootView.findViewById(id);
            if (rollText == null) {
                break missingId;
            }

            id = R.id.teleprompter_back;
            FrameLayout teleprompterBack = rootView.findViewById(id);
            if (teleprompterBack == null) {
                break missingId;
            }

            id = R.id.teleprompter_bottom_layout;
            RelativeLayout teleprompterBottomLayout = rootView.findViewById(id);
            if (teleprompterBottomLayout == null) {
                break missingId;
            }

            id = R.id.teleprompter_line;
            View teleprompterLine = rootView.findViewById(id);
            if (teleprompterLine == null) {
                break missingId;
            }

            id = R.id.teleprompter_list;
            FrameLayout teleprompterList = rootView.findViewById(id);
            if (teleprompterList == null) {
                break missingId;
            }

            id = R.id.teleprompter_pause_or_play;
            ImageView teleprompterPauseOrPlay = rootView.findViewById(id);
            if (teleprompterPauseOrPlay == null) {
                break missingId;
            }

            id = R.id.teleprompter_pause_or_play_layout;
            FrameLayout teleprompterPauseOrPlayLayout = rootView.findViewById(id);
            if (teleprompterPauseOrPlayLayout == null) {
                break missingId;
            }

            id = R.id.teleprompter_setting;
            FrameLayout teleprompterSetting = rootView.findViewById(id);
            if (teleprompterSetting == null) {
                break missingId;
            }

            id = R.id.teleprompter_title;
            TextView teleprompterTitle = rootView.findViewById(id);
            if (teleprompterTitle == null) {
                break missingId;
            }

            id = R.id.teleprompter_top_title;
            MobileRelativeLayout teleprompterTopTitle = rootView.findViewById(id);
            if (teleprompterTopTitle == null) {
                break missingId;
            }

            id = R.id.teleprompter_zoom_in;
            MobileRelativeLayout teleprompterZoomIn = rootView.findViewById(id);
            if (teleprompterZoomIn == null) {
                break missingId;
            }

            // The last id checked, so its absence is reported only when the fifteen before it are
            // present.
            id = R.id.transparent_mask;
            View transparentMask = rootView.findViewById(id);
            if (transparentMask == null) {
                break missingId;
            }

            // The root is cast here, after every child lookup. A root that is not a
            // TeleprompterRelativeLayout throws ClassCastException, not the missing-view error.
            return new TeleprompterLayoutBinding((TeleprompterRelativeLayout) rootView,
                    checkBoxRed, mobile, rollFloatWindow, rollFloatWindowScroll, rollText,
                    teleprompterBack, teleprompterBottomLayout, teleprompterLine, teleprompterList,
                    teleprompterPauseOrPlay, teleprompterPauseOrPlayLayout, teleprompterSetting,
                    teleprompterTitle, teleprompterTopTitle, teleprompterZoomIn, transparentMask);
        }
        // getResourceName maps the int back to its package:type/entry name, giving a readable id
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
