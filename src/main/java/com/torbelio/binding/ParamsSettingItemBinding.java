/*
 * Binds the single name text view of the item_params_setting_default layout, whose root must be a
 * PercentLinearLayout. inflate builds the tree and calls bind. bind returns an instance when
 * params_setting_eq_name is found and throws with that id's resource name when it is not.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class ParamsSettingItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView paramsSettingEqName;

  private ParamsSettingItemBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView paramsSettingEqName) {
    this.rootView = rootView;
    this.paramsSettingEqName = paramsSettingEqName;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamsSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root proper layout parameters while keeping
    // the returned view as the layout root.
    View root = inflater.inflate(R.layout.item_params_setting_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the block can only break for this id, so any error always names
      // params_setting_eq_name.
      id = R.id.params_setting_eq_name;
      TextView paramsSettingEqName = rootView.findViewById(id);
      if (paramsSettingEqName == null) {
        break missingId;
      }

      // The cast needs the root to be a PercentLinearLayout; another root type throws
      // ClassCastException instead of the missing-view exception.
      return new ParamsSettingItemBinding((PercentLinearLayout) rootView, paramsSettingEqName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
