/*
 * Wraps the params_setting_ns layout: a PercentLinearLayout root holding an ImageView under
 * params_ns_auto and a RulerSeekBar under params_ns_seekbar. Both inflate overloads end in bind,
 * which fetches the two children in that order and throws NullPointerException with the resource
 * name of the first one missing.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

public final class ParamsSettingNsBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final ImageView paramsNsAuto;

  /**
   * Typed as the custom RulerSeekBar, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final RulerSeekBar paramsNsSeekbar;

  private ParamsSettingNsBinding(@NonNull PercentLinearLayout rootView,
      @NonNull ImageView paramsNsAuto, @NonNull RulerSeekBar paramsNsSeekbar) {
    this.rootView = rootView;
    this.paramsNsAuto = paramsNsAuto;
    this.paramsNsSeekbar = paramsNsSeekbar;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamsSettingNsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsSettingNsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.params_setting_ns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsSettingNsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so if both children are missing the error names params_ns_auto.
      id = R.id.params_ns_auto;
      ImageView paramsNsAuto = rootView.findViewById(id);
      if (paramsNsAuto == null) {
        break missingId;
      }

      id = R.id.params_ns_seekbar;
      RulerSeekBar paramsNsSeekbar = rootView.findViewById(id);
      if (paramsNsSeekbar == null) {
        break missingId;
      }

      // The root must be a PercentLinearLayout, otherwise this cast throws ClassCastException.
      return new ParamsSettingNsBinding((PercentLinearLayout) rootView, paramsNsAuto,
          paramsNsSeekbar);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
