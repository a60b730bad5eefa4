/*
 * Binds the sing_mic_param_setting layout: a recycler view, a percent layout container and an
 * auto-mode container. The auto-mode container is wrapped in a LayoutSingmicGainBinding rather
 * than held as a plain view. bind finds each child by ID in order and stops at the first that is
 * absent. The auto-mode view is passed to LayoutSingmicGainBinding.bind as soon as it is found,
 * and the remaining lookups follow.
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

/**
 * A view binding class for the layout resource {@code R.layout.sing_mic_param_setting}.
 */
public final class SingmicParamSettingBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * Holds a binding object rather than a view; it wraps the view found under
   * singmic_auto_mode_container.
   */
  @NonNull
  public final LayoutSingmicGainBinding singmicAutoModeContainer;

  @NonNull
  public final RecyclerView singmicParamList;

  @NonNull
  public final PercentLinearLayout singmicProfessionModeContainer;

  private SingmicParamSettingBinding(@NonNull PercentLinearLayout rootView,
      @NonNull LayoutSingmicGainBinding singmicAutoModeContainer,
      @NonNull RecyclerView singmicParamList,
      @NonNull PercentLinearLayout singmicProfessionModeContainer) {
    this.rootView = rootView;
    this.singmicAutoModeContainer = singmicAutoModeContainer;
    this.singmicParamList = singmicParamList;
    this.singmicProfessionModeContainer = singmicProfessionModeContainer;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingmicParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingmicParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sing_mic_param_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID, or ClassCastException if the root is
   * not a PercentLinearLayout.
   */
  @NonNull
  public static SingmicParamSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.singmic_auto_mode_container;
      // Left as a plain View because it is only passed to the nested binding, not stored.
      View singmicAutoModeContainer = rootView.findViewById(id);
      if (singmicAutoModeContainer == null) {
        break missingId;
      }
      // Runs before the list and profession-mode lookups, so the nested bind is called even when
      // one of those later views is missing.
      LayoutSingmicGainBinding binding_singmicAutoModeContainer = LayoutSingmicGainBinding.bind(singmicAutoModeContainer);

      id = R.id.singmic_param_list;
      RecyclerView singmicParamList = (RecyclerView) rootView.findViewById(id);
      if (singmicParamList == null) {
        break missingId;
      }

      id = R.id.singmic_profession_mode_container;
      // findViewById also tests the root itself, so this may match the root or a descendant.
      PercentLinearLayout singmicProfessionModeContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (singmicProfessionModeContainer == null) {
        break missingId;
      }

      return new SingmicParamSettingBinding((PercentLinearLayout) rootView,
          binding_singmicAutoModeContainer, singmicParamList, singmicProfessionModeContainer);
    }
    // For example, a missing singmic_param_list leaves id at that resource, whose name is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
