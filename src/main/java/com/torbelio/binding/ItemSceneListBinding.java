/*
 * Gives typed access to the item_scene_list layout: a PercentLinearLayout root plus
 * item_params_setting, scene_bottom_divider and scene_image. The inflate overloads create the tree
 * and pass it to bind. Bind finds the three children in that order and either returns a new
 * instance or throws a NullPointerException naming the first ID it could not find.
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

public final class ItemSceneListBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts rootView to PercentLinearLayout.
   */
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final PercentLinearLayout itemParamsSetting;

  /**
   * A plain View, since bind does not cast the scene_bottom_divider lookup.
   */
  @NonNull
  public final View sceneBottomDivider;

  @NonNull
  public final ImageView sceneImage;

  /**
   * Only bind calls this, after all three lookups return non-null.
   */
  private ItemSceneListBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout itemParamsSetting, @NonNull View sceneBottomDivider,
      @NonNull ImageView sceneImage) {
    this.root = rootView;
    this.itemParamsSetting = itemParamsSetting;
    this.sceneBottomDivider = sceneBottomDivider;
    this.sceneImage = sceneImage;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSceneListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching: the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; the attach flag is fixed at false.
    View root = inflater.inflate(R.layout.item_scene_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup skip the return and fall through to the throw, with
    // id naming that lookup.
    missingId: {
      id = R.id.item_params_setting;
      PercentLinearLayout itemParamsSetting = (PercentLinearLayout) rootView.findViewById(id);
      if (itemParamsSetting == null) {
        break missingId;
      }

      id = R.id.scene_bottom_divider;
      // If item_params_setting was found but this is not, id is R.id.scene_bottom_divider in the
      // message.
      View sceneBottomDivider = rootView.findViewById(id);
      if (sceneBottomDivider == null) {
        break missingId;
      }

      id = R.id.scene_image;
      ImageView sceneImage = (ImageView) rootView.findViewById(id);
      if (sceneImage == null) {
        break missingId;
      }

      // rootView must be a PercentLinearLayout, or this cast throws ClassCastException.
      return new ItemSceneListBinding((PercentLinearLayout) rootView, itemParamsSetting,
          sceneBottomDivider, sceneImage);
    }
    // The resource name, not the bare number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
