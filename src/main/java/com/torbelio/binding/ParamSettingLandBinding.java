/*
 * Binds the audiowow_param_setting_land layout. The inflate methods build the tree from that
 * resource, and bind resolves eight children into final fields: two StateContainerViews, two
 * RulerSeekBars, a RecyclerView and three PercentLinearLayout containers. The class name and the
 * layout name differ, so the resource is reached only through
 * R.layout.audiowow_param_setting_land. Every field is set once by the private constructor and
 * never changes.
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

public final class ParamSettingLandBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final PercentLinearLayout autoModeContainer;

  @NonNull
  public final StateContainerView monitorState;

  @NonNull
  public final StateContainerView nsAuto;

  @NonNull
  public final RecyclerView paramList;

  @NonNull
  public final PercentLinearLayout professionModeContainer;

  @NonNull
  public final RulerSeekBar sbMonitor;

  @NonNull
  public final RulerSeekBar sbNoiseSuppression;

  /**
   * The only field whose id lacks the audiowow_ prefix. Its lookup comes last, so it is reported
   * only when every earlier id was found.
   */
  @NonNull
  public final PercentLinearLayout extraMikeNsContainer;

  /**
   * Parameters of the same type sit next to each other (two StateContainerViews, two
   * RulerSeekBars), so bind must pass them in this exact order; a swap would still compile.
   */
  private ParamSettingLandBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout autoModeContainer, @NonNull StateContainerView monitorState,
      @NonNull StateContainerView nsAuto, @NonNull RecyclerView paramList,
      @NonNull PercentLinearLayout professionModeContainer, @NonNull RulerSeekBar sbMonitor,
      @NonNull RulerSeekBar sbNoiseSuppression,
      @NonNull PercentLinearLayout extraMikeNsContainer) {
    this.root = rootView;
    this.autoModeContainer = autoModeContainer;
    this.monitorState = monitorState;
    this.nsAuto = nsAuto;
    this.paramList = paramList;
    this.professionModeContainer = professionModeContainer;
    this.sbMonitor = sbMonitor;
    this.sbNoiseSuppression = sbNoiseSuppression;
    this.extraMikeNsContainer = extraMikeNsContainer;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParamSettingLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand, which requires parent to be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ParamSettingLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audiowow_param_setting_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids in the constructor's order and casts the root to PercentLinearLayout only after
   * all of them are found.
   */
  @NonNull
  public static ParamSettingLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.audiowow_auto_mode_container;
      PercentLinearLayout autoModeContainer = rootView.findViewById(id);
      if (autoModeContainer == null) {
        break missingId;
      }

      id = R.id.audiowow_monitor_state;
      StateContainerView monitorState = rootView.findViewById(id);
      if (monitorState == null) {
        break missingId;
      }

      id = R.id.audiowow_ns_auto;
      StateContainerView nsAuto = rootView.findViewById(id);
      if (nsAuto == null) {
        break missingId;
      }

      id = R.id.audiowow_param_list;
      RecyclerView paramList = rootView.findViewById(id);
      if (paramList == null) {
        break missingId;
      }

      id = R.id.audiowow_profession_mode_container;
      PercentLinearLayout professionModeContainer = rootView.findViewById(id);
      if (professionModeContainer == null) {
        break missingId;
      }

      id = R.id.audiowow_sb_monitor;
      RulerSeekBar sbMonitor = rootView.findViewById(id);
      if (sbMonitor == null) {
        break missingId;
      }

      id = R.id.audiowow_sb_noise_suppression;
      RulerSeekBar sbNoiseSuppression = rootView.findViewById(id);
      if (sbNoiseSuppression == null) {
        break missingId;
      }

      id = R.id.extra_mike_ns_container;
      PercentLinearLayout extraMikeNsContainer = rootView.findViewById(id);
      if (extraMikeNsContainer == null) {
        break missingId;
      }

      // Constructs the binding only after all eight children are non-null, which is what lets the
      // fields be marked NonNull.
      return new ParamSettingLandBinding((PercentLinearLayout) rootView, autoModeContainer,
          monitorState, nsAuto, paramList, professionModeContainer, sbMonitor, sbNoiseSuppression,
          extraMikeNsContainer);
    }
    // For example, if audiowow_param_list is absent, id still holds R.id.audiowow_param_list from
    // the step that broke out, and that entry's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
