/*
 * Binds a gain settings panel rooted in a PercentLinearLayout. It holds two PercentLinearLayout
 * containers, two RulerSeekBar controls, and an auto-gain image with its label. inflate builds the
 * tree from params_setting_gain_finalace, and bind resolves all six child views once, failing with
 * the first missing ID. After that, callers read the final fields directly.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

public final class ParamsSettingGainFinalaceBinding implements ViewBinding {
  /**
   * Declared as PercentLinearLayout so getRoot can narrow ViewBinding's View return type and
   * callers need no cast.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final ImageView paramsCenterGainAuto;

  @NonNull
  public final TextView paramsCenterGainAutoText;

  @NonNull
  public final PercentLinearLayout paramsCenterGainContainer;

  @NonNull
  public final RulerSeekBar paramsCenterGainSeekbar;

  @NonNull
  public final PercentLinearLayout paramsPanoramicContainer;

  @NonNull
  public final RulerSeekBar paramsPanoramicGainSeekbar;

  private ParamsSettingGainFinalaceBinding(@NonNull PercentLinearLayout rootView,
      @NonNull ImageView paramsCenterGainAuto, @NonNull TextView paramsCenterGainAutoText,
      @NonNull PercentLinearLayout paramsCenterGainContainer,
      @NonNull RulerSeekBar paramsCenterGainSeekbar,
      @NonNull PercentLinearLayout paramsPanoramicContainer,
      @NonNull RulerSeekBar paramsPanoramicGainSeekbar) {
    this.rootView = rootView;
    this.paramsCenterGainAuto = paramsCenterGainAuto;
    this.paramsCenterGainAutoText = paramsCenterGainAutoText;
    this.paramsCenterGainContainer = paramsCenterGainContainer;
    this.paramsCenterGainSeekbar = paramsCenterGainSeekbar;
    this.paramsPanoramicContainer = paramsPanoramicContainer;
    this.paramsPanoramicGainSeekbar = paramsPanoramicGainSeekbar;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamsSettingGainFinalaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params come only from the XML and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsSettingGainFinalaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent is used only to create layout params; attaching, when
    // asked, happens through the explicit addView, and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.params_setting_gain_finalace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsSettingGainFinalaceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.params_center_gain_auto;
      ImageView paramsCenterGainAuto = rootView.findViewById(id);
      if (paramsCenterGainAuto == null) {
        break missingId;
      }

      id = R.id.params_center_gain_auto_text;
      TextView paramsCenterGainAutoText = rootView.findViewById(id);
      if (paramsCenterGainAutoText == null) {
        break missingId;
      }

      id = R.id.params_center_gain_container;
      PercentLinearLayout paramsCenterGainContainer = rootView.findViewById(id);
      if (paramsCenterGainContainer == null) {
        break missingId;
      }

      id = R.id.params_center_gain_seekbar;
      // findViewById is generic, so this assignment casts to RulerSeekBar; a view of another class
      // under this ID throws ClassCastException instead of taking the missing-view path.
      RulerSeekBar paramsCenterGainSeekbar = rootView.findViewById(id);
      if (paramsCenterGainSeekbar == null) {
        break missingId;
      }

      id = R.id.params_panoramic_container;
      PercentLinearLayout paramsPanoramicContainer = rootView.findViewById(id);
      if (paramsPanoramicContainer == null) {
        break missingId;
      }

      id = R.id.params_panoramic_gain_seekbar;
      RulerSeekBar paramsPanoramicGainSeekbar = rootView.findViewById(id);
      if (paramsPanoramicGainSeekbar == null) {
        break missingId;
      }

      // The root element of the layout must be a PercentLinearLayout, or this cast throws
      // ClassCastException.
      return new ParamsSettingGainFinalaceBinding((PercentLinearLayout) rootView,
          paramsCenterGainAuto, paramsCenterGainAutoText, paramsCenterGainContainer,
          paramsCenterGainSeekbar, paramsPanoramicContainer, paramsPanoramicGainSeekbar);
    }
    // The full resource name of the failing ID goes into the message, so the absent view can be
    // found by its layout entry rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
