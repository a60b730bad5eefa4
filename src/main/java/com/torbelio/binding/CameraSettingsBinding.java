/*
 * Collects typed references to the camera settings layout: lens labels and lens lists for two
 * sides (A and B), a dual-mode tip, and three StateContainerView dual-mode options inside a mode
 * row. inflate builds the layout_camera_settings view tree without attaching it, adds it to the
 * parent only on request, and passes the root to bind. bind finds ten children by id, reuses the
 * root for one more field, and constructs the binding; it throws NullPointerException naming the
 * first child it cannot find. Callers then read the public final fields to update or wire up those
 * views.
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

public final class CameraSettingsBinding implements ViewBinding {
  /**
   * Typed as PercentLinearLayout so getRoot can return the concrete layout without a cast at the
   * call site.
   */
  @NonNull
  private final PercentLinearLayout root;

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
   * Refers to the same object as root, because bind fills it from rootView instead of a child
   * lookup.
   */
  @NonNull
  public final PercentLinearLayout cameraSettingLayout;

  @NonNull
  public final StateContainerView dualModeOff;

  @NonNull
  public final StateContainerView dualModePip;

  @NonNull
  public final StateContainerView dualModeUad;

  @NonNull
  public final PercentLinearLayout llDualMode;

  /**
   * Private so that instances come only from bind, after each child lookup has succeeded.
   */
  private CameraSettingsBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView cameraDualModeTip, @NonNull AppCompatTextView cameraLenA,
      @NonNull AppCompatTextView cameraLenB, @NonNull PercentLinearLayout cameraLenBContainer,
      @NonNull RecyclerView cameraLenListA, @NonNull RecyclerView cameraLenListB,
      @NonNull PercentLinearLayout cameraSettingLayout, @NonNull StateContainerView dualModeOff,
      @NonNull StateContainerView dualModePip, @NonNull StateContainerView dualModeUad,
      @NonNull PercentLinearLayout llDualMode) {
    this.root = rootView;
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
  public PercentLinearLayout getRoot() {
    return root;
  }

  /**
   * Performs ten findViewById lookups in declaration order and stops at the first null. Because
   * the order is fixed, the reported id for a layout missing several views is the earliest one in
   * this sequence, e.g. camera_len_A ahead of dual_mode_off.
   */
  @NonNull
  public static CameraSettingsBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so a break always leaves it holding the id that was just
      // searched for and not found.
      id = R.id.camera_dual_mode_tip;
      TextView cameraDualModeTip = rootView.findViewById(R.id.camera_dual_mode_tip);
      if (cameraDualModeTip == null) {
        break missingId;
      }

      id = R.id.camera_len_A;
      AppCompatTextView cameraLenA = rootView.findViewById(R.id.camera_len_A);
      if (cameraLenA == null) {
        break missingId;
      }

      id = R.id.camera_len_B;
      AppCompatTextView cameraLenB = rootView.findViewById(R.id.camera_len_B);
      if (cameraLenB == null) {
        break missingId;
      }

      id = R.id.camera_len_B_container;
      PercentLinearLayout cameraLenBContainer = rootView.findViewById(R.id.camera_len_B_container);
      if (cameraLenBContainer == null) {
        break missingId;
      }

      id = R.id.camera_len_list_A;
      RecyclerView cameraLenListA = rootView.findViewById(R.id.camera_len_list_A);
      if (cameraLenListA == null) {
        break missingId;
      }

      id = R.id.camera_len_list_B;
      RecyclerView cameraLenListB = rootView.findViewById(R.id.camera_len_list_B);
      if (cameraLenListB == null) {
        break missingId;
      }

      // No lookup or null check is needed here. The root view is this field, so the cast alone
      // decides it, and a root of another type fails with ClassCastException.
      PercentLinearLayout cameraSettingLayout = (PercentLinearLayout) rootView;

      id = R.id.dual_mode_off;
      StateContainerView dualModeOff = rootView.findViewById(R.id.dual_mode_off);
      if (dualModeOff == null) {
        break missingId;
      }

      id = R.id.dual_mode_pip;
      StateContainerView dualModePip = rootView.findViewById(R.id.dual_mode_pip);
      if (dualModePip == null) {
        break missingId;
      }

      id = R.id.dual_mode_uad;
      StateContainerView dualModeUad = rootView.findViewById(R.id.dual_mode_uad);
      if (dualModeUad == null) {
        break missingId;
      }

      id = R.id.ll_dual_mode;
      PercentLinearLayout llDualMode = rootView.findViewById(R.id.ll_dual_mode);
      if (llDualMode == null) {
        break missingId;
      }

      return new CameraSettingsBinding((PercentLinearLayout) rootView, cameraDualModeTip,
          cameraLenA, cameraLenB, cameraLenBContainer, cameraLenListA, cameraLenListB,
          cameraSettingLayout, dualModeOff, dualModePip, dualModeUad, llDualMode);
    }
    // getResourceName expands the id into its package:type/entry form for the message. The
    // exception type stays NullPointerException, so callers catching it see the usual null-view
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no parent and no XML
   * layout params resolved from a container.
   */
  @NonNull
  public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true it would return the
    // parent, and bind's root cast and lookups need the layout root itself. The parent is still
    // passed so the root's layout params can be generated from it.
    View root = inflater.inflate(R.layout.layout_camera_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
