/*
 * Binds the item_params_setting_land layout, exposing a nested percent layout, an image and a name
 * label. inflate creates the tree and calls bind. bind checks the three IDs in order and either
 * builds the binding or throws with the name of the first missing ID.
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

/**
 * A view binding class for the layout resource {@code R.layout.item_params_setting_land}.
 */
public final class ParamsSettingLandItemBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * findViewById also tests the view it is called on, so this may be the root itself or a
   * descendant carrying the ID.
   */
  @NonNull
  public final PercentLinearLayout itemParamsSetting;

  @NonNull
  public final ImageView paramsSettingImage;

  @NonNull
  public final TextView paramsSettingName;

  private ParamsSettingLandItemBinding(@NonNull PercentLinearLayout rootView,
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
  public static ParamsSettingLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsSettingLandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; addView below attaches the root when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_params_setting_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsSettingLandItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so a break always leaves id naming the view
      // that was not found.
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

      // The root must be a PercentLinearLayout; any other class fails this cast with
      // ClassCastException.
      return new ParamsSettingLandItemBinding((PercentLinearLayout) rootView, itemParamsSetting,
          paramsSettingImage, paramsSettingName);
    }
    // For example, a missing params_setting_name leaves id at that resource, and its name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
