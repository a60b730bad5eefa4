/*
 * Binds the params_setting_sound_effect layout to three typed fields: one container and two
 * RulerSeekBar views. inflate builds the views and passes the root to bind. bind looks the three
 * up by id, builds a binding only if all are present, and otherwise throws naming the first id it
 * could not find.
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

public final class ParamsSettingSoundEffectBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout rootView;

  /**
   * Filled from the view with id params_reverb_container; the field names drop that params prefix.
   */
  @NonNull
  public final PercentLinearLayout reverbContainer;

  @NonNull
  public final RulerSeekBar reverbSeekbar;

  @NonNull
  public final RulerSeekBar toneSeekbar;

  /**
   * The parameter names keep the params prefix of the ids while the fields do not, so this
   * constructor is where the two are matched up.
   */
  private ParamsSettingSoundEffectBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout paramsReverbContainer, @NonNull RulerSeekBar paramsReverbSeekbar,
      @NonNull RulerSeekBar paramsToneSeekbar) {
    this.rootView = rootView;
    this.reverbContainer = paramsReverbContainer;
    this.reverbSeekbar = paramsReverbSeekbar;
    this.toneSeekbar = paramsToneSeekbar;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParamsSettingSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsSettingSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value; a true attachToParent then adds it to parent,
    // which must not be null.
    View root = inflater.inflate(R.layout.params_setting_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a PercentLinearLayout, or the final cast throws.
   */
  @NonNull
  public static ParamsSettingSoundEffectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the missing view.
      id = R.id.params_reverb_container;
      PercentLinearLayout reverbContainer = rootView.findViewById(id);
      if (reverbContainer == null) {
        break missingId;
      }

      id = R.id.params_reverb_seekbar;
      RulerSeekBar reverbSeekbar = rootView.findViewById(id);
      if (reverbSeekbar == null) {
        break missingId;
      }

      id = R.id.params_tone_seekbar;
      RulerSeekBar toneSeekbar = rootView.findViewById(id);
      if (toneSeekbar == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed.
      return new ParamsSettingSoundEffectBinding((PercentLinearLayout) rootView, reverbContainer,
          reverbSeekbar, toneSeekbar);
    }
    // Example: with reverb views present but params_tone_seekbar absent, the message names
    // params_tone_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
