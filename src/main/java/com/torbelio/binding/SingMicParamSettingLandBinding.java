/*
 * Gives typed access to the sing_mic_param_setting_land layout. That layout has a
 * PercentLinearLayout root, two StateContainerView gain controls, two PercentLinearLayout mode
 * containers and a RecyclerView parameter list. The inflate overloads build the tree and pass it
 * to bind. Bind resolves the five IDs in a fixed order before calling the private constructor,
 * which maps them onto shorter field names. A missing child ends with a NullPointerException
 * naming its ID.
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

public final class SingMicParamSettingLandBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts rootView to PercentLinearLayout.
   */
  @NonNull
  private final PercentLinearLayout root;

  /**
   * Filled from far_gain_view. nearGain likewise comes from near_gain_view.
   */
  @NonNull
  public final StateContainerView farGain;

  @NonNull
  public final StateContainerView nearGain;

  @NonNull
  public final PercentLinearLayout autoModeContainer;

  /**
   * Filled from singmic_param_list. bind only finds this RecyclerView; nothing here sets its
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView paramList;

  @NonNull
  public final PercentLinearLayout professionModeContainer;

  /**
   * Parameters keep the singmic-prefixed ID names, while the fields drop that prefix:
   * autoModeContainer, paramList and professionModeContainer.
   */
  private SingMicParamSettingLandBinding(@NonNull PercentLinearLayout rootView,
      @NonNull StateContainerView farGain, @NonNull StateContainerView nearGain,
      @NonNull PercentLinearLayout singmicAutoModeContainer, @NonNull RecyclerView singmicParamList,
      @NonNull PercentLinearLayout singmicProfessionModeContainer) {
    this.root = rootView;
    this.farGain = farGain;
    this.nearGain = nearGain;
    this.autoModeContainer = singmicAutoModeContainer;
    this.paramList = singmicParamList;
    this.professionModeContainer = singmicProfessionModeContainer;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingMicParamSettingLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() and the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingMicParamSettingLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false, so the inflater uses parent only to build layout params.
    View root = inflater.inflate(R.layout.sing_mic_param_setting_land, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingMicParamSettingLandBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below. For example, if both gain views are found but
    // singmic_auto_mode_container is not, the message names that third ID.
    missingId: {
      id = R.id.far_gain_view;
      // A view under far_gain_view that is not a StateContainerView fails this cast with
      // ClassCastException.
      StateContainerView farGain = (StateContainerView) rootView.findViewById(id);
      if (farGain == null) {
        break missingId;
      }

      id = R.id.near_gain_view;
      StateContainerView nearGain = (StateContainerView) rootView.findViewById(id);
      if (nearGain == null) {
        break missingId;
      }

      id = R.id.singmic_auto_mode_container;
      PercentLinearLayout singmicAutoModeContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (singmicAutoModeContainer == null) {
        break missingId;
      }

      id = R.id.singmic_param_list;
      // The cast requires the androidx RecyclerView class.
      RecyclerView singmicParamList = (RecyclerView) rootView.findViewById(id);
      if (singmicParamList == null) {
        break missingId;
      }

      id = R.id.singmic_profession_mode_container;
      PercentLinearLayout singmicProfessionModeContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (singmicProfessionModeContainer == null) {
        break missingId;
      }

      // rootView must be a PercentLinearLayout, or this cast throws before the instance is built.
      return new SingMicParamSettingLandBinding((PercentLinearLayout) rootView, farGain, nearGain,
          singmicAutoModeContainer, singmicParamList, singmicProfessionModeContainer);
    }
    // Turns the failing numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
