/*
 * Binds the item_params_setting_eq layout, exposing its band name label and vertical seek bar.
 * inflate builds the tree and delegates to bind, which checks both children in order before
 * constructing the binding.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.VerticalSeekBar;

/**
 * A view binding class for the layout resource {@code R.layout.item_params_setting_eq}.
 */
public final class EqSettingItemBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView bandName;

  @NonNull
  public final VerticalSeekBar seekBar;

  private EqSettingItemBinding(@NonNull PercentLinearLayout rootView, @NonNull TextView bandName,
      @NonNull VerticalSeekBar seekBar) {
    this.rootView = rootView;
    this.bandName = bandName;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_params_setting_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so when both views are absent, the error names
    // item_eq_setting_band_name, the first one tried.
    missingId: {
      id = R.id.item_eq_setting_band_name;
      TextView bandName = (TextView) rootView.findViewById(id);
      if (bandName == null) {
        break missingId;
      }

      id = R.id.item_eq_setting_seekbar;
      VerticalSeekBar seekBar = (VerticalSeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The root must be a PercentLinearLayout, or this cast throws ClassCastException.
      return new EqSettingItemBinding((PercentLinearLayout) rootView, bandName, seekBar);
    }
    // Reports the resource name of whichever lookup broke out last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
