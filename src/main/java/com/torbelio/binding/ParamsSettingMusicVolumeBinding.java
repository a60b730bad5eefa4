/*
 * Wraps the params_setting_music_volume layout and exposes its PercentLinearLayout root and one
 * RulerSeekBar. Either inflate overload inflates the layout and calls bind, which looks up the
 * seek bar by id and builds the holder only if it is present.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.RulerSeekBar;

public final class ParamsSettingMusicVolumeBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final RulerSeekBar paramsMusicVolSeekbar;

  private ParamsSettingMusicVolumeBinding(@NonNull PercentLinearLayout rootView,
      @NonNull RulerSeekBar paramsMusicVolSeekbar) {
    this.root = rootView;
    this.paramsMusicVolSeekbar = paramsMusicVolSeekbar;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParamsSettingMusicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsSettingMusicVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so the returned view stays the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.params_setting_music_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsSettingMusicVolumeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the labelled block has one exit: a null seek bar breaks to the
    // exception, which names the id via getResourceName.
    missingId: {
      id = R.id.params_music_vol_seekbar;
      RulerSeekBar paramsMusicVolSeekbar = rootView.findViewById(id);
      if (paramsMusicVolSeekbar == null) {
        break missingId;
      }

      // Assumes the root is a PercentLinearLayout; otherwise the cast throws ClassCastException.
      return new ParamsSettingMusicVolumeBinding((PercentLinearLayout) rootView,
          paramsMusicVolSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
