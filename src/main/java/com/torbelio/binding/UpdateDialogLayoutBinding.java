/*
 * Holds the seventeen required views of the update_dialog_layout layout, under a
 * PercentLinearLayout root, as public final fields: its text views, seek bar, containers and two
 * Lottie animation views. The inflate overloads produce the tree and always finish in bind, which
 * looks every id up from the root in one fixed order and stops at the first null. Success builds
 * the holder through the private constructor, so no field is ever null. Failure throws a
 * NullPointerException carrying the resource name of that first absent id.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torbelio.R;
import com.torbelio.widgets.percent.PercentFrameLayout;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class UpdateDialogLayoutBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, whose PercentLinearLayout return type is narrower than the
     * View the ViewBinding interface declares.
     */
    @NonNull
    private final PercentLinearLayout rootView;

    /**
     * animation2View and animationView are separate required views with separate ids, and bind
     * fails if either is absent.
     */
    @NonNull
    public final LottieAnimationView animation2View;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Typed as a RelativeLayout, not a TextView like cancelBtn and updateBtn, so only container
     * methods are reachable through this field.
     */
    @NonNull
    public final RelativeLayout cancelAndUpdateBtn;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView determineBtn;

    @NonNull
    public final ImageView lineUnderHeading;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView newFirmwareVersionTxt;

    @NonNull
    public final TextView updateBtn;

    @NonNull
    public final TextView updateDialogTitle;

    @NonNull
    public final TextView updateMessage;

    @NonNull
    public final TextView updatePowerPrompt;

    @NonNull
    public final PercentLinearLayout updateProgressLayout;

    /**
     * This is a framework SeekBar; if the view under update_progress_sb is some other class, bind
     * fails with ClassCastException.
     */
    @NonNull
    public final SeekBar updateProgressSb;

    @NonNull
    public final TextView updateProgressTxt;

    @NonNull
    public final PercentLinearLayout updatePromptLayout;

    @NonNull
    public final PercentFrameLayout updateTitleLayout;

    /**
     * Takes the root and then the seventeen views in field order. bind supplies each one only
     * after its null check.
     */
    private UpdateDialogLayoutBinding(@NonNull PercentLinearLayout rootView,
            @NonNull LottieAnimationView animation2View,
            @NonNull LottieAnimationView animationView,
            @NonNull RelativeLayout cancelAndUpdateBtn, @NonNull TextView cancelBtn,
            @NonNull TextView determineBtn, @NonNull ImageView lineUnderHeading,
            @NonNull LinearLayout loadingLayout, @NonNull TextView newFirmwareVersionTxt,
            @NonNull TextView updateBtn, @NonNull TextView updateDialogTitle,
            @NonNull TextView updateMessage, @NonNull TextView updatePowerPrompt,
            @NonNull PercentLinearLayout updateProgressLayout, @NonNull SeekBar updateProgressSb,
            @NonNull TextView updateProgressTxt, @NonNull PercentLinearLayout updatePromptLayout,
            @NonNull PercentFrameLayout updateTitleLayout) {
        this.rootView = rootView;
        this.animation2View = animation2View;
        this.animationView = animationView;
        this.cancelAndUpdateBtn = cancelAndUpdateBtn;
        this.cancelBtn = cancelBtn;
        this.determineBtn = determineBtn;
        this.lineUnderHeading = lineUnderHeading;
        this.loadingLayout = loadingLayout;
        this.newFirmwareVersionTxt = newFirmwareVersionTxt;
        this.updateBtn = updateBtn;
        this.updateDialogTitle = updateDialogTitle;
        this.updateMessage = updateMessage;
        this.updatePowerPrompt = updatePowerPrompt;
        this.updateProgressLayout = updateProgressLayout;
        this.updateProgressSb = updateProgressSb;
        this.updateProgressTxt = updateProgressTxt;
        this.updatePromptLayout = updatePromptLayout;
        this.updateTitleLayout = updateTitleLayout;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the inflater builds no layout params for the root,
        // and nothing is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's own root, which bind
        // casts to PercentLinearLayout. Attaching inside inflate would return the parent instead.
        View root = inflater.inflate(R.layout.update_dialog_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateDialogLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Seventeen lookups, each preceded by setting id. The first null ends the block, so when
        // several views are absent only the earliest in this list is reported.
        missingId: {
            id = R.id.animation2_view;
            LottieAnimationView animation2View = (LottieAnimationView) rootView.findViewById(id);
            if (animation2View == null) {
                break missingId;
            }

            id = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.cancel_and_update_btn;
            RelativeLayout cancelAndUpdateBtn = (RelativeLayout) rootView.findViewById(id);
            if (cancelAndUpdateBtn == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TextView cancelBtn = (TextView) rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.determine_btn;
            TextView determineBtn = (TextView) rootView.findViewById(id);
            if (determineBtn == null) {
                break missingId;
            }

            id = R.id.line_under_heading;
            ImageView lineUnderHeading = (ImageView) rootView.findViewById(id);
            if (lineUnderHeading == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.new_firmware_version_txt;
            TextView newFirmwareVersionTxt = (TextView) rootView.findViewById(id);
            if (newFirmwareVersionTxt == null) {
                break missingId;
            }

            id = R.id.update_btn;
            TextView updateBtn = (TextView) rootView.findViewById(id);
            if (updateBtn == null) {
                break missingId;
            }

            id = R.id.update_dialog_title;
            TextView updateDialogTitle = (TextView) rootView.findViewById(id);
            if (updateDialogTitle == null) {
                break missingId;
            }

            id = R.id.update_message;
            TextView updateMessage = (TextView) rootView.findViewById(id);
            if (updateMessage == null) {
                break missingId;
            }

            id = R.id.update_power_prompt;
            TextView updatePowerPrompt = (TextView) rootView.findViewById(id);
            if (updatePowerPrompt == null) {
                break missingId;
            }

            id = R.id.update_progress_layout;
            // A view under this id of any class other than PercentLinearLayout throws
            // ClassCastException at the cast, before the null check can report it as missing.
            PercentLinearLayout updateProgressLayout = (PercentLinearLayout) rootView.findViewById(id);
            if (updateProgressLayout == null) {
                break missingId;
            }

            id = R.id.update_progress_sb;
            SeekBar updateProgressSb = (SeekBar) rootView.findViewById(id);
            if (updateProgressSb == null) {
                break missingId;
            }

            id = R.id.update_progress_txt;
            TextView updateProgressTxt = (TextView) rootView.findViewById(id);
            if (updateProgressTxt == null) {
                break missingId;
            }

            id = R.id.update_prompt_layout;
            PercentLinearLayout updatePromptLayout = (PercentLinearLayout) rootView.findViewById(id);
            if (updatePromptLayout == null) {
                break missingId;
            }

            id = R.id.update_title_layout;
            PercentFrameLayout updateTitleLayout = (PercentFrameLayout) rootView.findViewById(id);
            if (updateTitleLayout == null) {
                break missingId;
            }

            // Every lookup succeeded. The root is cast too, so a tree whose top view is not a
            // PercentLinearLayout fails here with ClassCastException rather than
            // NullPointerException.
            return new UpdateDialogLayoutBinding((PercentLinearLayout) rootView, animation2View,
                    animationView, cancelAndUpdateBtn, cancelBtn, determineBtn, lineUnderHeading,
                    loadingLayout, newFirmwareVersionTxt, updateBtn, updateDialogTitle,
                    updateMessage, updatePowerPrompt, updateProgressLayout, updateProgressSb,
                    updateProgressTxt, updatePromptLayout, updateTitleLayout);
        }
        // Example: if update_progress_sb is absent, thirteen lookups succeed, the fourteenth
        // returns null, and id equals R.id.update_progress_sb. Its package:type/entry name is then
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
