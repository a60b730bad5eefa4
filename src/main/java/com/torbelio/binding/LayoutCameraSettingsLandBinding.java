/*
 * Holds typed references to the views of the landscape camera-settings layout: two lens labels (A
 * and B) with a RecyclerView for each, a container around lens B, a tip text, and a dual-mode row
 * holding the dual_mode_off, dual_mode_pip and dual_mode_uad views. inflate builds the layout and
 * passes its root to bind. bind resolves each required child by id in a fixed order and throws on
 * the first one that is missing. Both getRoot and the cameraSettingLayout field return the root
 * view, and every field is final once the private constructor has run.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class LayoutCameraSettingsLandBinding implements ViewBinding {
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final TextView cameraDualModeTip;

    @NonNull
    public final AppCompatTextView cameraLenA;

    @NonNull
    public final AppCompatTextView cameraLenB;

    @NonNull
    public final PercentLinearLayout cameraLenBContainer;

    @NonNull
    public final RecyclerView cameraLenListA;

    @NonNull
    public final RecyclerView cameraLenListB;

    /**
     * This is the same object as rootView, not a separate child, because bind assigns it from the
     * root instead of looking it up.
     */
    @NonNull
    public final PercentRelativeLayout cameraSettingLayout;

    @NonNull
    public final StateContainerView dualModeOff;

    @NonNull
    public final StateContainerView dualModePip;

    @NonNull
    public final StateContainerView dualModeUad;

    @NonNull
    public final PercentLinearLayout llDualMode;

    /**
     * The private constructor is reached only from bind, after every looked-up child has been
     * confirmed non-null.
     */
    private LayoutCameraSettingsLandBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull TextView cameraDualModeTip, @NonNull AppCompatTextView cameraLenA,
            @NonNull AppCompatTextView cameraLenB, @NonNull PercentLinearLayout cameraLenBContainer,
            @NonNull RecyclerView cameraLenListA, @NonNull RecyclerView cameraLenListB,
            @NonNull PercentRelativeLayout cameraSettingLayout, @NonNull StateContainerView dualModeOff,
            @NonNull StateContainerView dualModePip, @NonNull StateContainerView dualModeUad,
            @NonNull PercentLinearLayout llDualMode) {
        this.rootView = rootView;
        this.cameraDualModeTip = cameraDualModeTip;
        this.cameraLenA = cameraLenA;
        this.cameraLenB = cameraLenB;
        this.cameraLenBContainer = cameraLenBContainer;
        this.cameraLenListA = cameraLenListA;
        this.cameraLenListB = cameraLenListB;
        this.cameraSettingLayout = cameraSettingLayout;
        this.dualModeOff = dualModeOff;
        this.dualModePip = dualModePip;
        this.dualModeUad = dualModeUad;
        this.llDualMode = llDualMode;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraSettingsLandBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraSettingsLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so bind always receives
        // the layout's own root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_camera_settings_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraSettingsLandBinding bind(@NonNull View rootView) {
        // id outlives the labelled block, so after a break it still names the view whose lookup
        // returned null.
        int id;
        missingId: {
            // The lookups run in the order written, and the first missing id ends the search. For
            // example, if both camera_len_B and ll_dual_mode are absent, only camera_len_B is
            // reported.
            id = R.id.camera_dual_mode_tip;
            TextView cameraDualModeTip = rootView.findViewById(id);
            if (cameraDualModeTip == null) {
                break missingId;
            }

            id = R.id.camera_len_A;
            // The result of findViewById is cast to the declared type, so a view with this id but
            // of an unrelated class fails here with a ClassCastException rather than a null.
            AppCompatTextView cameraLenA = rootView.findViewById(id);
            if (cameraLenA == null) {
                break missingId;
            }

            id = R.id.camera_len_B;
            AppCompatTextView cameraLenB = rootView.findViewById(id);
            if (cameraLenB == null) {
                break missingId;
            }

            id = R.id.camera_len_B_container;
            PercentLinearLayout cameraLenBContainer = rootView.findViewById(id);
            if (cameraLenBContainer == null) {
                break missingId;
            }

            id = R.id.camera_len_list_A;
            RecyclerView cameraLenListA = rootView.findViewById(id);
            if (cameraLenListA == null) {
                break missingId;
            }

            id = R.id.camera_len_list_B;
            RecyclerView cameraLenListB = rootView.findViewById(id);
            if (cameraLenListB == null) {
                break missingId;
            }

            // This step has no lookup and no null check, since the root was already passed in; the
            // cast fails if the root is not a PercentRelativeLayout.
            PercentRelativeLayout cameraSettingLayout = (PercentRelativeLayout) rootView;

            // The three dual-mode views are each required; if any of them is missing, binding
            // stops, even though the lens views were already found.
            id = R.id.dual_mode_off;
            StateContainerView dualModeOff = rootView.findViewById(id);
            if (dualModeOff == null) {
                break missingId;
            }

            id = R.id.dual_mode_pip;
            StateContainerView dualModePip = rootView.findViewById(id);
            if (dualModePip == null) {
                break missingId;
            }

            id = R.id.dual_mode_uad;
            StateContainerView dualModeUad = rootView.findViewById(id);
            if (dualModeUad == null) {
                break missingId;
            }

            id = R.id.ll_dual_mode;
            PercentLinearLayout llDualMode = rootView.findViewById(id);
            if (llDualMode == null) {
                break missingId;
            }

            // rootView is cast to the same type as in the cameraSettingLayout step, so both casts
            // succeed or fail together.
            return new LayoutCameraSettingsLandBinding((PercentRelativeLayout) rootView,
                    cameraDualModeTip, cameraLenA, cameraLenB, cameraLenBContainer, cameraLenListA,
                    cameraLenListB, cameraSettingLayout, dualModeOff, dualModePip, dualModeUad,
                    llDualMode);
        }
        // getResourceName turns the numeric id into its package-qualified entry name, so the
        // exception names the missing view, for example camera_len_list_B.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
