/*
 * Keeps typed references to the three required children of the item_params_setting layout. The
 * inflate methods create the tree and pass its root to bind, which finds each child by id and
 * throws on the first one missing. Otherwise it returns the populated binding.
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

// ViewBinding for R.layout.item_params_setting
public final class ItemParamsSettingBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * findViewById checks rootView itself before its descendants, so this field refers to the root
   * whenever the root carries the item_params_setting id.
   */
  @NonNull
  public final PercentLinearLayout itemParamsSetting;

  @NonNull
  public final ImageView paramsSettingImage;

  @NonNull
  public final TextView paramsSettingName;

  private ItemParamsSettingBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout itemParamsSetting, @NonNull ImageView paramsSettingImage,
      @NonNull TextView paramsSettingName) {
    this.rootView = rootView;
    this.itemParamsSetting = itemParamsSetting;
    this.paramsSettingImage = paramsSettingImage;
    this.paramsSettingName = paramsSettingName;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParamsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParamsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters; attaching happens by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_params_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in order, stopping at the first null; a found view of another class throws
      // ClassCastException here.
      id = R.id.item_params_setting;
      PercentLinearLayout itemParamsSetting = (PercentLinearLayout) rootView.findViewById(id);
      if (itemParamsSetting == null) {
        break missingId;
      }

      id = R.id.params_setting_image;
      ImageView paramsSettingImage = (ImageView) rootView.findViewById(id);
      if (paramsSettingImage == null) {
        break missingId;
      }

      id = R.id.params_setting_name;
      TextView paramsSettingName = (TextView) rootView.findViewById(id);
      if (paramsSettingName == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a PercentLinearLayout fails after all
      // three lookups pass.
      return new ItemParamsSettingBinding((PercentLinearLayout) rootView, itemParamsSetting,
          paramsSettingImage, paramsSettingName);
    }
    // id still holds the failed lookup, so the message names that child's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
