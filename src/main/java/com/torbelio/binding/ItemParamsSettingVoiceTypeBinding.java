/*
 * Binds the item_params_setting_voice_type layout, whose one required child is a TextView read
 * from params_setting_voice_type_name. inflate builds the tree, and bind checks the child and
 * wraps both views.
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

public final class ItemParamsSettingVoiceTypeBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final TextView voiceTypeName;

  private ItemParamsSettingVoiceTypeBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView voiceTypeName) {
    this.root = rootView;
    this.voiceTypeName = voiceTypeName;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemParamsSettingVoiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the inflated view to parent only when attachToParent is true, so parent must then be
   * non-null.
   */
  @NonNull
  public static ItemParamsSettingVoiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_params_setting_voice_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParamsSettingVoiceTypeBinding bind(@NonNull View rootView) {
    // With a single lookup, the check throws in place rather than breaking out of a labeled block.
    // The root is cast to PercentLinearLayout only after the child is found.
    int id = R.id.params_setting_voice_type_name;
    TextView voiceTypeName = rootView.findViewById(id);
    if (voiceTypeName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemParamsSettingVoiceTypeBinding((PercentLinearLayout) rootView, voiceTypeName);
  }
}
