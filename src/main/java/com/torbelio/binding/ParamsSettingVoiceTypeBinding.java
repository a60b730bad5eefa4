/*
 * Binds the single RecyclerView of the params_setting_voice_type layout under a percent-based
 * linear root. bind either returns the holder or throws when that one ID is missing.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class ParamsSettingVoiceTypeBinding implements ViewBinding {
    @NonNull
    private final PercentLinearLayout root;

    @NonNull
    public final RecyclerView paramsSettingVoiceTypeList;

    private ParamsSettingVoiceTypeBinding(@NonNull PercentLinearLayout rootView, @NonNull RecyclerView paramsSettingVoiceTypeList2) {
        this.root = rootView;
        this.paramsSettingVoiceTypeList = paramsSettingVoiceTypeList2;
    }

    @Override
    @NonNull
    public PercentLinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ParamsSettingVoiceTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ParamsSettingVoiceTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; it is attached afterwards only on request,
        // and a request needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.params_setting_voice_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParamsSettingVoiceTypeBinding bind(@NonNull View rootView) {
        // With only one lookup there is no variable tracking the ID, so the exception names
        // R.id.params_setting_voice_type_list directly.
        RecyclerView paramsSettingVoiceTypeList2 = (RecyclerView) rootView.findViewById(R.id.params_setting_voice_type_list);
        if (paramsSettingVoiceTypeList2 != null) {
            // The root is cast to PercentLinearLayout, so the layout's top element must be that
            // class.
            return new ParamsSettingVoiceTypeBinding((PercentLinearLayout) rootView, paramsSettingVoiceTypeList2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.params_setting_voice_type_list)));
    }
}
