/*
 * Binds the layout_phone_param_view layout and exposes its PercentLinearLayout root plus fifteen
 * required child views: containers, two SeekBars, text labels and two ImageViews. The inflate
 * overloads build the tree and call bind. bind resolves the children by id one after another and
 * breaks out at the first null. It either returns a single holder built in one constructor call or
 * throws NullPointerException naming the absent id. Most field names are the ids in camel case,
 * but a few are renamed.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

public final class PhoneParamViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to PercentLinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final TextView aiNoiseSuppressorText;

  @NonNull
  public final PercentLinearLayout bgmContainer;

  /**
   * Some field names differ from their ids: bgm_sb is bgmSeekBar, bgm_tv is bgmText and mic_mix_sb
   * is micMixSeekBar. Match a field to the layout by the id, not the field name.
   */
  @NonNull
  public final SeekBar bgmSeekBar;

  @NonNull
  public final TextView bgmText;

  @NonNull
  public final ImageView micBgmMix;

  @NonNull
  public final PercentLinearLayout micBgmMixContainer;

  @NonNull
  public final PercentLinearLayout micLayout;

  @NonNull
  public final PercentLinearLayout micMixContainer;

  @NonNull
  public final SeekBar micMixSeekBar;

  @NonNull
  public final TextView micPrompt;

  @NonNull
  public final TextView mikeMixText;

  @NonNull
  public final TextView musicVolumeText;

  @NonNull
  public final TextView phoneMicText;

  /**
   * Both swb ids are looked up as ImageView. A layout that declares either one as a class that is
   * not an ImageView makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageView swbAiNoiseSuppressor;

  @NonNull
  public final ImageView swbPhoneMic;

  /**
   * Only bind calls this private constructor, after every lookup has returned non-null, so nothing
   * is checked here. Parameters carry the ids' names, and the fields carry the renamed forms
   * listed above.
   */
  private PhoneParamViewBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView ai_noise_suppressor_text, @NonNull PercentLinearLayout bgm_container,
      @NonNull SeekBar bgm_sb, @NonNull TextView bgm_tv, @NonNull ImageView mic_bgm_mix,
      @NonNull PercentLinearLayout mic_bgm_mix_container, @NonNull PercentLinearLayout mic_layout,
      @NonNull PercentLinearLayout mic_mix_container, @NonNull SeekBar mic_mix_sb,
      @NonNull TextView mic_prompt, @NonNull TextView mike_mix_text,
      @NonNull TextView music_volume_text, @NonNull TextView phone_mic_text,
      @NonNull ImageView swb_ai_noise_suppressor, @NonNull ImageView swb_phone_mic) {
    this.root = rootView;
    this.aiNoiseSuppressorText = ai_noise_suppressor_text;
    this.bgmContainer = bgm_container;
    this.bgmSeekBar = bgm_sb;
    this.bgmText = bgm_tv;
    this.micBgmMix = mic_bgm_mix;
    this.micBgmMixContainer = mic_bgm_mix_container;
    this.micLayout = mic_layout;
    this.micMixContainer = mic_mix_container;
    this.micMixSeekBar = mic_mix_sb;
    this.micPrompt = mic_prompt;
    this.mikeMixText = mike_mix_text;
    this.musicVolumeText = music_volume_text;
    this.phoneMicText = phone_mic_text;
    this.swbAiNoiseSuppressor = swb_ai_noise_suppressor;
    this.swbPhoneMic = swb_phone_mic;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneParamViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneParamViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and inflate returns the root itself. addView then
    // attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_param_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneParamViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The fifteen checks run in constructor order. If mic_prompt and swb_phone_mic are both
    // absent, the block breaks at mic_prompt and only that id appears in the message.
    missingId: {
      id = R.id.ai_noise_suppressor_text;
      TextView ai_noise_suppressor_text = rootView.findViewById(id);
      if (ai_noise_suppressor_text == null) {
        break missingId;
      }

      id = R.id.bgm_container;
      PercentLinearLayout bgm_container = rootView.findViewById(id);
      if (bgm_container == null) {
        break missingId;
      }

      id = R.id.bgm_sb;
      SeekBar bgm_sb = rootView.findViewById(id);
      if (bgm_sb == null) {
        break missingId;
      }

      id = R.id.bgm_tv;
      TextView bgm_tv = rootView.findViewById(id);
      if (bgm_tv == null) {
        break missingId;
      }

      id = R.id.mic_bgm_mix;
      ImageView mic_bgm_mix = rootView.findViewById(id);
      if (mic_bgm_mix == null) {
        break missingId;
      }

      id = R.id.mic_bgm_mix_container;
      PercentLinearLayout mic_bgm_mix_container = rootView.findViewById(id);
      if (mic_bgm_mix_container == null) {
        break missingId;
      }

      id = R.id.mic_layout;
      PercentLinearLayout mic_layout = rootView.findViewById(id);
      if (mic_layout == null) {
        break missingId;
      }

      id = R.id.mic_mix_container;
      PercentLinearLayout mic_mix_container = rootView.findViewById(id);
      if (mic_mix_container == null) {
        break missingId;
      }

      id = R.id.mic_mix_sb;
      SeekBar mic_mix_sb = rootView.findViewById(id);
      if (mic_mix_sb == null) {
        break missingId;
      }

      id = R.id.mic_prompt;
      TextView mic_prompt = rootView.findViewById(id);
      if (mic_prompt == null) {
        break missingId;
      }

      id = R.id.mike_mix_text;
      TextView mike_mix_text = rootView.findViewById(id);
      if (mike_mix_text == null) {
        break missingId;
      }

      id = R.id.music_volume_text;
      TextView music_volume_text = rootView.findViewById(id);
      if (music_volume_text == null) {
        break missingId;
      }

      id = R.id.phone_mic_text;
      TextView phone_mic_text = rootView.findViewById(id);
      if (phone_mic_text == null) {
        break missingId;
      }

      id = R.id.swb_ai_noise_suppressor;
      ImageView swb_ai_noise_suppressor = rootView.findViewById(id);
      if (swb_ai_noise_suppressor == null) {
        break missingId;
      }

      id = R.id.swb_phone_mic;
      ImageView swb_phone_mic = rootView.findViewById(id);
      if (swb_phone_mic == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // PercentLinearLayout, otherwise it throws ClassCastException.
      return new PhoneParamViewBinding((PercentLinearLayout) rootView, ai_noise_suppressor_text,
          bgm_container, bgm_sb, bgm_tv, mic_bgm_mix, mic_bgm_mix_container, mic_layout,
          mic_mix_container, mic_mix_sb, mic_prompt, mike_mix_text, music_volume_text, phone_mic_text,
          swb_ai_noise_suppressor, swb_phone_mic);
    }
    // id was last set by the failed lookup, so getResourceName names exactly that view, in the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
