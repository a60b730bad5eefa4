/*
 * Wraps the inflated teleprompter_setting layout, whose root is a RelativeLayout, and holds a
 * nested binding for the child view with id teleprompter_setting. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and then hand it to bind. bind
 * looks up the child and binds it, or throws if it is absent.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class TeleprompterSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TeleprompterSettingLayoutBinding teleprompterSetting;

  private TeleprompterSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TeleprompterSettingLayoutBinding teleprompterSetting) {
    this.rootView = rootView;
    this.teleprompterSetting = teleprompterSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeleprompterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeleprompterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root itself rather
    // than the parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.teleprompter_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeleprompterSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the error path below with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.teleprompter_setting;
      View teleprompterSetting = rootView.findViewById(id);
      if (teleprompterSetting == null) {
        break missingId;
      }
      TeleprompterSettingLayoutBinding binding_teleprompterSetting = TeleprompterSettingLayoutBinding.bind(teleprompterSetting);

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TeleprompterSettingBinding((RelativeLayout) rootView, binding_teleprompterSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
