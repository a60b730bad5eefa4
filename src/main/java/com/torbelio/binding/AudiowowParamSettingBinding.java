/*
 * Gives typed access to eight child views of the audiowow_param_setting layout, whose root must be
 * a PercentLinearLayout. They include a RecyclerView, two RulerSeekBar controls, two
 * StateContainerView controls and three PercentLinearLayout containers. The inflate overloads
 * create the tree and hand its root to bind, and bind also accepts a root inflated elsewhere. bind
 * checks the children in a fixed order and builds the object only when all eight exist; otherwise
 * it throws, naming the first missing id. All references are final, so one instance always
 * describes the same tree.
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
 * The constructor is private, so bind is the only way to obtain an instance, and only a complete
 * one.
 */
public final class AudiowowParamSettingBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot with its concrete PercentLinearLayout type, so callers need no cast of
   * their own.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final PercentLinearLayout audiowowAutoModeContainer;

  @NonNull
  public final StateContainerView audiowowMonitorState;

  @NonNull
  public final StateContainerView audiowowNsAuto;

  @NonNull
  public final RecyclerView audiowowParamList;

  @NonNull
  public final PercentLinearLayout audiowowProfessionModeContainer;

  @NonNull
  public final RulerSeekBar audiowowSbMonitor;

  @NonNull
  public final RulerSeekBar audiowowSbNoiseSuppression;

  @NonNull
  public final PercentLinearLayout extraMikeNsContainer;

  private AudiowowParamSettingBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout audiowowAutoModeContainer,
      @NonNull StateContainerView audiowowMonitorState, @NonNull StateContainerView audiowowNsAuto,
      @NonNull RecyclerView audiowowParamList,
      @NonNull PercentLinearLayout audiowowProfessionModeContainer,
      @NonNull RulerSeekBar audiowowSbMonitor, @NonNull RulerSeekBar audiowowSbNoiseSuppression,
      @NonNull PercentLinearLayout extraMikeNsContainer) {
    this.rootView = rootView;
    this.audiowowAutoModeContainer = audiowowAutoModeContainer;
    this.audiowowMonitorState = audiowowMonitorState;
    this.audiowowNsAuto = audiowowNsAuto;
    this.audiowowParamList = audiowowParamList;
    this.audiowowProfessionModeContainer = audiowowProfessionModeContainer;
    this.audiowowSbMonitor = audiowowSbMonitor;
    this.audiowowSbNoiseSuppression = audiowowSbNoiseSuppression;
    this.extraMikeNsContainer = extraMikeNsContainer;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiowowParamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiowowParamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters to the root, but attach stays false so that root is the
    // layout root. Attaching, when requested, happens through addView just below.
    View root = inflater.inflate(R.layout.audiowow_param_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching. A null result breaks out of the labelled
   * block, so the later lookups never run and the error names the view that failed.
   */
  @NonNull
  public static AudiowowParamSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audiowow_auto_mode_container;
      PercentLinearLayout audiowowAutoModeContainer = rootView.findViewById(id);
      if (audiowowAutoModeContainer == null) {
        break missingId;
      }

      id = R.id.audiowow_monitor_state;
      StateContainerView audiowowMonitorState = rootView.findViewById(id);
      if (audiowowMonitorState == null) {
        break missingId;
      }

      id = R.id.audiowow_ns_auto;
      StateContainerView audiowowNsAuto = rootView.findViewById(id);
      if (audiowowNsAuto == null) {
        break missingId;
      }

      // The local's declared type casts whatever view carries this id; a non-RecyclerView under
      // this id throws ClassCastException instead of being treated as missing.
      id = R.id.audiowow_param_list;
      RecyclerView audiowowParamList = rootView.findViewById(id);
      if (audiowowParamList == null) {
        break missingId;
      }

      id = R.id.audiowow_profession_mode_container;
      PercentLinearLayout audiowowProfessionModeContainer = rootView.findViewById(id);
      if (audiowowProfessionModeContainer == null) {
        break missingId;
      }

      id = R.id.audiowow_sb_monitor;
      RulerSeekBar audiowowSbMonitor = rootView.findViewById(id);
      if (audiowowSbMonitor == null) {
        break missingId;
      }

      id = R.id.audiowow_sb_noise_suppression;
      RulerSeekBar audiowowSbNoiseSuppression = rootView.findViewById(id);
      if (audiowowSbNoiseSuppression == null) {
        break missingId;
      }

      id = R.id.extra_mike_ns_container;
      PercentLinearLayout extraMikeNsContainer = rootView.findViewById(id);
      if (extraMikeNsContainer == null) {
        break missingId;
      }

      // Runs only after all eight lookups return views. A root that is not a PercentLinearLayout
      // still fails here with ClassCastException.
      return new AudiowowParamSettingBinding((PercentLinearLayout) rootView,
          audiowowAutoModeContainer, audiowowMonitorState, audiowowNsAuto, audiowowParamList,
          audiowowProfessionModeContainer, audiowowSbMonitor, audiowowSbNoiseSuppression,
          extraMikeNsContainer);
    }
    // getResourceName yields the full package:type/entry name, so the message shows which entry
    // was missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
