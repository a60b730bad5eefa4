/*
 * Wraps the params_setting_monitor layout, whose root must be a PercentLinearLayout, exposing its
 * RulerSeekBar, an ImageView and a StateContainerView as fields. inflate produces the tree, and
 * bind resolves the three ids in order. bind throws a NullPointerException naming the first absent
 * id, so a constructed instance holds all three views.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

public final class ParamsSettingMonitorBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout rootView;

    @NonNull
    public final RulerSeekBar paramsMonitorSeekbar;

    @NonNull
    public final ImageView paramsMonitorState;

    @NonNull
    public final StateContainerView paramsMonitorStateContainer;

    private ParamsSettingMonitorBinding(@NonNull PercentLinearLayout rootView,
            @NonNull RulerSeekBar paramsMonitorSeekbar, @NonNull ImageView paramsMonitorState,
            @NonNull StateContainerView paramsMonitorStateContainer) {
        this.rootView = rootView;
        this.paramsMonitorSeekbar = paramsMonitorSeekbar;
        this.paramsMonitorState = paramsMonitorState;
        this.paramsMonitorStateContainer = paramsMonitorStateContainer;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParamsSettingMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParamsSettingMonitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching is done afterwards so bind gets
        // the PercentLinearLayout root, never the parent.
        View root = inflater.inflate(R.layout.params_setting_monitor, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParamsSettingMonitorBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // With three checks in this order, the reported id is params_monitor_seekbar whenever the
        // seek bar is absent, whatever else is absent too.
        missingId: {
            id = R.id.params_monitor_seekbar;
            RulerSeekBar paramsMonitorSeekbar = (RulerSeekBar) rootView.findViewById(id);
            if (paramsMonitorSeekbar == null) {
                break missingId;
            }

            id = R.id.params_monitor_state;
            ImageView paramsMonitorState = (ImageView) rootView.findViewById(id);
            if (paramsMonitorState == null) {
                break missingId;
            }

            id = R.id.params_monitor_state_container;
            // Casts precede the null check, so a view with this id that is not a
            // StateContainerView throws ClassCastException instead of the missing-view error.
            StateContainerView paramsMonitorStateContainer = (StateContainerView) rootView.findViewById(id);
            if (paramsMonitorStateContainer == null) {
                break missingId;
            }

            return new ParamsSettingMonitorBinding((PercentLinearLayout) rootView,
                    paramsMonitorSeekbar, paramsMonitorState, paramsMonitorStateContainer);
        }
        // Example: if only the state image is absent, id equals R.id.params_monitor_state here,
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
