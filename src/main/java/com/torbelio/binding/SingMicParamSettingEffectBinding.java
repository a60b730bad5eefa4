/*
 * Binds the sing_mic_param_setting_effect layout, collecting a RecyclerView and five
 * VerticalSeekBars, numbered one to five, into fields next to the PercentLinearLayout root.
 * inflate builds the tree, and bind resolves each id in order. If an id is missing, bind throws
 * with that id's resource name instead of returning a binding with a null field.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.seekbar.VerticalSeekBar;

public final class SingMicParamSettingEffectBinding implements ViewBinding {
  @NonNull
  private final PercentLinearLayout root;

  @NonNull
  public final RecyclerView effectList;

  /**
   * The five seek bars are separate fields rather than an array, each tied to its own
   * effect_seek_bar_N id. Adding a sixth therefore needs a new id, field, constructor parameter
   * and lookup.
   */
  @NonNull
  public final VerticalSeekBar effectSeekBar1;

  @NonNull
  public final VerticalSeekBar effectSeekBar2;

  @NonNull
  public final VerticalSeekBar effectSeekBar3;

  @NonNull
  public final VerticalSeekBar effectSeekBar4;

  @NonNull
  public final VerticalSeekBar effectSeekBar5;

  private SingMicParamSettingEffectBinding(@NonNull PercentLinearLayout rootView,
      @NonNull RecyclerView effectList, @NonNull VerticalSeekBar effectSeekBar1,
      @NonNull VerticalSeekBar effectSeekBar2, @NonNull VerticalSeekBar effectSeekBar3,
      @NonNull VerticalSeekBar effectSeekBar4, @NonNull VerticalSeekBar effectSeekBar5) {
    this.root = rootView;
    this.effectList = effectList;
    this.effectSeekBar1 = effectSeekBar1;
    this.effectSeekBar2 = effectSeekBar2;
    this.effectSeekBar3 = effectSeekBar3;
    this.effectSeekBar4 = effectSeekBar4;
    this.effectSeekBar5 = effectSeekBar5;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingMicParamSettingEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view to parent only when attachToParent is true; otherwise a null parent is accepted.
   */
  @NonNull
  public static SingMicParamSettingEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sing_mic_param_setting_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingMicParamSettingEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // effect_list is also the id of a list in the audiowow main layout. Each binding searches
      // only its own rootView, so the two do not collide.
      id = R.id.effect_list;
      RecyclerView effectList = rootView.findViewById(id);
      if (effectList == null) {
        break missingId;
      }

      // The seek bars are looked up from 1 to 5, so if bars 3 and 5 are both missing, the break
      // happens at 3 and the message names effect_seek_bar_3.
      id = R.id.effect_seek_bar_1;
      VerticalSeekBar effectSeekBar1 = rootView.findViewById(id);
      if (effectSeekBar1 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_2;
      VerticalSeekBar effectSeekBar2 = rootView.findViewById(id);
      if (effectSeekBar2 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_3;
      VerticalSeekBar effectSeekBar3 = rootView.findViewById(id);
      if (effectSeekBar3 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_4;
      VerticalSeekBar effectSeekBar4 = rootView.findViewById(id);
      if (effectSeekBar4 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_5;
      VerticalSeekBar effectSeekBar5 = rootView.findViewById(id);
      if (effectSeekBar5 == null) {
        break missingId;
      }

      return new SingMicParamSettingEffectBinding((PercentLinearLayout) rootView, effectList,
          effectSeekBar1, effectSeekBar2, effectSeekBar3, effectSeekBar4, effectSeekBar5);
    }
    // Runs only after a break and turns the leftover id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
