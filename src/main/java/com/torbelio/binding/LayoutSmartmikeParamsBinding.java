/*
 * Keeps typed references to the eight required children of the layout_smartmike_params layout:
 * containers, two StateContainerView children, a RecyclerView and two RulerSeekBar children. Both
 * inflate methods create the tree and pass its root to bind. bind finds every child by id, throws
 * a NullPointerException naming the first one missing, and otherwise builds the object through the
 * private constructor. The binding only holds references and configures none of the views.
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
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

// ViewBinding for R.layout.layout_smartmike_params
public final class LayoutSmartmikeParamsBinding implements ViewBinding {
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

  /**
   * Stored as found: no adapter or layout manager is set here, so the list must be configured
   * before it can show items.
   */
  @NonNull
  public final RecyclerView smartmikeParamList;

  @NonNull
  public final PercentLinearLayout smartmikeProfessionModeContainer;

  @NonNull
  public final RulerSeekBar smartmikeSbGain;

  @NonNull
  public final RulerSeekBar smartmikeSbNoiseSuppression;

  /**
   * Private, so only bind creates instances, after each view has passed its null check.
   */
  private LayoutSmartmikeParamsBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout extraMikeNsContainer,
      @NonNull PercentLinearLayout smartmikeAutoModeContainer,
      @NonNull StateContainerView smartmikeGainAuto, @NonNull StateContainerView smartmikeNsAuto,
      @NonNull RecyclerView smartmikeParamList,
      @NonNull PercentLinearLayout smartmikeProfessionModeContainer,
      @NonNull RulerSeekBar smartmikeSbGain,
      @NonNull RulerSeekBar smartmikeSbNoiseSuppression) {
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
  public static LayoutSmartmikeParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartmikeParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the new root; a given parent only supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.layout_smartmike_params, parent, false);
    // With a null parent, attachToParent must be false, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a PercentLinearLayout; the cast is applied only when the object is built,
   * after every lookup succeeds.
   */
  @NonNull
  public static LayoutSmartmikeParamsBinding bind(@NonNull View rootView) {
    // The last id assigned before a break identifies the missing view for the exception message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the earliest missing view is
      // reported; a view of another class throws ClassCastException at its cast.
      id = R.id.extra_mike_ns_container;
      PercentLinearLayout extraMikeNsContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (extraMikeNsContainer == null) {
        break missingId;
      }

      id = R.id.smartmike_auto_mode_container;
      PercentLinearLayout smartmikeAutoModeContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (smartmikeAutoModeContainer == null) {
        break missingId;
      }

      id = R.id.smartmike_gain_auto;
      StateContainerView smartmikeGainAuto = (StateContainerView) rootView.findViewById(id);
      if (smartmikeGainAuto == null) {
        break missingId;
      }

      id = R.id.smartmike_ns_auto;
      StateContainerView smartmikeNsAuto = (StateContainerView) rootView.findViewById(id);
      if (smartmikeNsAuto == null) {
        break missingId;
      }

      id = R.id.smartmike_param_list;
      RecyclerView smartmikeParamList = (RecyclerView) rootView.findViewById(id);
      if (smartmikeParamList == null) {
        break missingId;
      }

      id = R.id.smartmike_profession_mode_container;
      PercentLinearLayout smartmikeProfessionModeContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (smartmikeProfessionModeContainer == null) {
        break missingId;
      }

      id = R.id.smartmike_sb_gain;
      RulerSeekBar smartmikeSbGain = (RulerSeekBar) rootView.findViewById(id);
      if (smartmikeSbGain == null) {
        break missingId;
      }

      id = R.id.smartmike_sb_noise_suppression;
      RulerSeekBar smartmikeSbNoiseSuppression = (RulerSeekBar) rootView.findViewById(id);
      if (smartmikeSbNoiseSuppression == null) {
        break missingId;
      }

      // Three PercentLinearLayout, two StateContainerView and two RulerSeekBar arguments share
      // types, so a change in order would compile silently; it must match the constructor's
      // parameter order.
      return new LayoutSmartmikeParamsBinding((PercentLinearLayout) rootView,
          extraMikeNsContainer, smartmikeAutoModeContainer, smartmikeGainAuto, smartmikeNsAuto,
          smartmikeParamList, smartmikeProfessionModeContainer, smartmikeSbGain,
          smartmikeSbNoiseSuppression);
    }
    // Example: if smartmike_sb_gain is absent but every earlier id resolves, id equals
    // R.id.smartmike_sb_gain and the message ends with its package:id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
