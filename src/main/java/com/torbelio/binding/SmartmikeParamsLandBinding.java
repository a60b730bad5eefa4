/*
 * Gives typed access to eight child views of the layout_smartmike_params_land layout, whose root
 * must be a PercentLinearLayout. They include a RecyclerView, two RulerSeekBar controls, two
 * StateContainerView controls and three PercentLinearLayout containers. The inflate overloads
 * create the tree and pass the root to bind, and bind also accepts a root inflated elsewhere. bind
 * resolves the children in a fixed order and builds the object only if all eight are found;
 * otherwise it throws with the first missing id's resource name. The fields are final, so an
 * instance always refers to one tree.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

/**
 * The private constructor leaves bind as the sole factory, so a returned instance never has a null
 * field.
 */
public final class SmartmikeParamsLandBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final PercentLinearLayout extraMikeNsContainer;

  @NonNull
  public final PercentLinearLayout smartmikeAutoModeContainer;

  @NonNull
  public final StateContainerView smartmikeGainAuto;

  @NonNull
  public final StateContainerView smartmikeNsAuto;

  @NonNull
  public final RecyclerView smartmikeParamList;

  @NonNull
  public final PercentLinearLayout smartmikeProfessionModeContainer;

  @NonNull
  public final RulerSeekBar smartmikeSbGain;

  @NonNull
  public final RulerSeekBar smartmikeSbNoiseSuppression;

  private SmartmikeParamsLandBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout extraMikeNsContainer,
      @NonNull PercentLinearLayout smartmikeAutoModeContainer,
      @NonNull StateContainerView smartmikeGainAuto, @NonNull StateContainerView smartmikeNsAuto,
      @NonNull RecyclerView smartmikeParamList,
      @NonNull PercentLinearLayout smartmikeProfessionModeContainer,
      @NonNull RulerSeekBar smartmikeSbGain, @NonNull RulerSeekBar smartmikeSbNoiseSuppression) {
    this.rootView = rootView;
    this.extraMikeNsContainer = extraMikeNsContainer;
    this.smartmikeAutoModeContainer = smartmikeAutoModeContainer;
    this.smartmikeGainAuto = smartmikeGainAuto;
    this.smartmikeNsAuto = smartmikeNsAuto;
    this.smartmikeParamList = smartmikeParamList;
    this.smartmikeProfessionModeContainer = smartmikeProfessionModeContainer;
    this.smartmikeSbGain = smartmikeSbGain;
    this.smartmikeSbNoiseSuppression = smartmikeSbNoiseSuppression;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartmikeParamsLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartmikeParamsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attach is false so that root stays the
    // layout root, and attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.layout_smartmike_params_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each id in id before its lookup, so that the break on the first null result leaves id
   * naming the view that is missing.
   */
  @NonNull
  public static SmartmikeParamsLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.extra_mike_ns_container is also looked up by AudiowowParamSettingBinding. Each lookup
      // is limited to the given root and its descendants, so the two bindings do not see each
      // other's views.
      id = R.id.extra_mike_ns_container;
      PercentLinearLayout extraMikeNsContainer = rootView.findViewById(id);
      if (extraMikeNsContainer == null) {
        break missingId;
      }

      id = R.id.smartmike_auto_mode_container;
      PercentLinearLayout smartmikeAutoModeContainer = rootView.findViewById(id);
      if (smartmikeAutoModeContainer == null) {
        break missingId;
      }

      id = R.id.smartmike_gain_auto;
      StateContainerView smartmikeGainAuto = rootView.findViewById(id);
      if (smartmikeGainAuto == null) {
        break missingId;
      }

      id = R.id.smartmike_ns_auto;
      StateContainerView smartmikeNsAuto = rootView.findViewById(id);
      if (smartmikeNsAuto == null) {
        break missingId;
      }

      id = R.id.smartmike_param_list;
      RecyclerView smartmikeParamList = rootView.findViewById(id);
      if (smartmikeParamList == null) {
        break missingId;
      }

      id = R.id.smartmike_profession_mode_container;
      PercentLinearLayout smartmikeProfessionModeContainer = rootView.findViewById(id);
      if (smartmikeProfessionModeContainer == null) {
        break missingId;
      }

      id = R.id.smartmike_sb_gain;
      RulerSeekBar smartmikeSbGain = rootView.findViewById(id);
      if (smartmikeSbGain == null) {
        break missingId;
      }

      id = R.id.smartmike_sb_noise_suppression;
      RulerSeekBar smartmikeSbNoiseSuppression = rootView.findViewById(id);
      if (smartmikeSbNoiseSuppression == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must also be a PercentLinearLayout,
      // or this cast throws ClassCastException.
      return new SmartmikeParamsLandBinding((PercentLinearLayout) rootView, extraMikeNsContainer,
          smartmikeAutoModeContainer, smartmikeGainAuto, smartmikeNsAuto, smartmikeParamList,
          smartmikeProfessionModeContainer, smartmikeSbGain, smartmikeSbNoiseSuppression);
    }
    // Resolves the failing id to its resource name for the exception message; for example, a
    // layout lacking smartmike_sb_gain is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
