/*
 * Binds the params_setting_mixer layout to five typed child views under a PercentLinearLayout
 * root. inflate creates the view tree, attaches it if asked, and calls bind. bind fetches each
 * child by id and returns the holder only if all five are present. Otherwise it throws
 * NullPointerException with the resource name of the first absent one. Field names are the ids in
 * camel case.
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
import com.torbelio.widgets.seekbar.RulerSeekBar;

public final class ParamsSettingMixerBinding implements ViewBinding {
  /**
   * The view given to bind, cast to PercentLinearLayout; getRoot returns it as is.
   */
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final PercentLinearLayout paramsMicMixerContainer;

  @NonNull
  public final ImageView paramsMikeMixFaq;

  @NonNull
  public final TextView paramsMikeMixFaqTip;

  /**
   * A RulerSeekBar, not the platform SeekBar. The layout must declare params_mike_mix_seekbar with
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RulerSeekBar paramsMikeMixSeekbar;

  @NonNull
  public final ImageView paramsMusicMix;

  private ParamsSettingMixerBinding(@NonNull PercentLinearLayout rootView,
      @NonNull PercentLinearLayout paramsMicMixerContainer, @NonNull ImageView paramsMikeMixFaq,
      @NonNull TextView paramsMikeMixFaqTip, @NonNull RulerSeekBar paramsMikeMixSeekbar,
      @NonNull ImageView paramsMusicMix) {
    this.root = rootView;
    this.paramsMicMixerContainer = paramsMicMixerContainer;
    this.paramsMikeMixFaq = paramsMikeMixFaq;
    this.paramsMikeMixFaqTip = paramsMikeMixFaqTip;
    this.paramsMikeMixSeekbar = paramsMikeMixSeekbar;
    this.paramsMusicMix = paramsMusicMix;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParamsSettingMixerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParamsSettingMixerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's kind of layout params and
    // returns the root instead of the parent. Attachment happens through addView, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.params_setting_mixer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParamsSettingMixerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups follow constructor order. If params_mike_mix_faq_tip and params_music_mix are both
    // absent, the break happens at the tip, and its name is the one reported.
    missingId: {
      id = R.id.params_mic_mixer_container;
      PercentLinearLayout params_mic_mixer_container = rootView.findViewById(id);
      if (params_mic_mixer_container == null) {
        break missingId;
      }

      id = R.id.params_mike_mix_faq;
      ImageView params_mike_mix_faq = rootView.findViewById(id);
      if (params_mike_mix_faq == null) {
        break missingId;
      }

      id = R.id.params_mike_mix_faq_tip;
      TextView params_mike_mix_faq_tip = rootView.findViewById(id);
      if (params_mike_mix_faq_tip == null) {
        break missingId;
      }

      id = R.id.params_mike_mix_seekbar;
      RulerSeekBar params_mike_mix_seekbar = rootView.findViewById(id);
      if (params_mike_mix_seekbar == null) {
        break missingId;
      }

      id = R.id.params_music_mix;
      ImageView params_music_mix = rootView.findViewById(id);
      if (params_music_mix == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast needs the layout root to be a
      // PercentLinearLayout.
      return new ParamsSettingMixerBinding((PercentLinearLayout) rootView,
          params_mic_mixer_container, params_mike_mix_faq, params_mike_mix_faq_tip,
          params_mike_mix_seekbar, params_music_mix);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
