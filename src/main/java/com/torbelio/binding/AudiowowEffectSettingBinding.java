/*
 * Binds a view tree inflated from R.layout.audiowow_param_setting_effect and exposes its effect
 * list and five vertical seek bars as final typed fields. Both inflate overloads build the tree
 * and hand it to bind. bind looks up each required child by ID and passes the results to the
 * private constructor. Callers may also call bind directly on a tree they inflated themselves. The
 * binding holds nothing but the view references captured at construction.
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

/**
 * A view binding class for the layout resource {@code R.layout.audiowow_param_setting_effect}.
 */
public final class AudiowowEffectSettingBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * PercentLinearLayout.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final RecyclerView effectList;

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

  private AudiowowEffectSettingBinding(@NonNull PercentLinearLayout rootView,
      @NonNull RecyclerView effectList, @NonNull VerticalSeekBar effectSeekBar1,
      @NonNull VerticalSeekBar effectSeekBar2, @NonNull VerticalSeekBar effectSeekBar3,
      @NonNull VerticalSeekBar effectSeekBar4, @NonNull VerticalSeekBar effectSeekBar5) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static AudiowowEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiowowEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create the root's layout parameters
    // from the parent without attaching it; attaching happens separately below.
    View root = inflater.inflate(R.layout.audiowow_param_setting_effect, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiowowEffectSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Every null check breaks out of this block, so the code after it runs only when a view is
    // missing; passing all six checks reaches the return.
    missingId: {
      id = R.id.effect_list;
      RecyclerView effectList = (RecyclerView) rootView.findViewById(id);
      if (effectList == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_1;
      VerticalSeekBar effectSeekBar1 = (VerticalSeekBar) rootView.findViewById(id);
      if (effectSeekBar1 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_2;
      VerticalSeekBar effectSeekBar2 = (VerticalSeekBar) rootView.findViewById(id);
      if (effectSeekBar2 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_3;
      VerticalSeekBar effectSeekBar3 = (VerticalSeekBar) rootView.findViewById(id);
      if (effectSeekBar3 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_4;
      VerticalSeekBar effectSeekBar4 = (VerticalSeekBar) rootView.findViewById(id);
      if (effectSeekBar4 == null) {
        break missingId;
      }

      id = R.id.effect_seek_bar_5;
      VerticalSeekBar effectSeekBar5 = (VerticalSeekBar) rootView.findViewById(id);
      if (effectSeekBar5 == null) {
        break missingId;
      }

      // A root of any other class fails this cast with a ClassCastException rather than the
      // missing-view error.
      return new AudiowowEffectSettingBinding((PercentLinearLayout) rootView, effectList,
          effectSeekBar1, effectSeekBar2, effectSeekBar3, effectSeekBar4, effectSeekBar5);
    }
    // If effect_seek_bar_3 is absent, id is left at R.id.effect_seek_bar_3, and that resource name
    // ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
