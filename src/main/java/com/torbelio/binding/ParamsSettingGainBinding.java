/*
 * Binds the gain settings panel, a PercentLinearLayout holding an ImageView and the project's
 * RulerSeekBar. bind looks up params_gain_auto and then params_gain_seekbar, building the binding
 * only when both are found. Otherwise it throws with the name of the first id that failed.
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
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

public final class ParamsSettingGainBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout rootView;

    @NonNull
    public final ImageView gainAuto;

    @NonNull
    public final RulerSeekBar gainSeekbar;

    /**
     * The parameters paramsGainAuto and paramsGainSeekbar are stored as gainAuto and gainSeekbar,
     * matching the ids without their params_ prefix.
     */
    private ParamsSettingGainBinding(@NonNull PercentLinearLayout rootView, @NonNull ImageView paramsGainAuto,
            @NonNull RulerSeekBar paramsGainSeekbar) {
        this.rootView = rootView;
        this.gainAuto = paramsGainAuto;
        this.gainSeekbar = paramsGainSeekbar;
    }

    @NonNull
    @Override
    public PercentLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParamsSettingGainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.params_gain_auto;
            ImageView gainAuto = rootView.findViewById(id);
            if (gainAuto != null) {
                // Runs only when params_gain_auto resolved. If the seekbar id is absent, the break
                // below leaves id at R.id.params_gain_seekbar, so the message names it.
                id = R.id.params_gain_seekbar;
                RulerSeekBar gainSeekbar = rootView.findViewById(id);
                if (gainSeekbar != null) {
                    return new ParamsSettingGainBinding((PercentLinearLayout) rootView, gainAuto, gainSeekbar);
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ParamsSettingGainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no parent-derived
        // LayoutParams until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParamsSettingGainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.params_setting_gain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
