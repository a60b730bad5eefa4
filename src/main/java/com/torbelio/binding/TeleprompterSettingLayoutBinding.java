/*
 * Binds a teleprompter settings panel rooted in a PercentRelativeLayout. The panel holds a
 * PercentLinearLayout dialog body, a RecyclerView, three TeleRulerSeekBar controls (size, speed
 * and transparency) and three title texts. inflate builds the tree from
 * teleprompter_setting_layout and delegates to bind. bind looks up all eight children once, then
 * either returns a fully populated binding or throws naming the first missing ID.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;
import com.torbelio.widgets.seekbar.TeleRulerSeekBar;

public final class TeleprompterSettingLayoutBinding implements ViewBinding {
  /**
   * Declared as PercentRelativeLayout so getRoot narrows ViewBinding's View return type and
   * callers need no cast.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  /**
   * Only located here; the caller must still set a layout manager and adapter before the
   * RecyclerView shows any items.
   */
  @NonNull
  public final RecyclerView colorRv;

  @NonNull
  public final TeleRulerSeekBar sizeSb;

  @NonNull
  public final TeleRulerSeekBar speedSb;

  @NonNull
  public final PercentLinearLayout teleSetDialog;

  @NonNull
  public final TextView teleprompterSpeedTitle;

  @NonNull
  public final TextView teleprompterTextTitle;

  @NonNull
  public final TextView teleprompterTransparencyTitle;

  @NonNull
  public final TeleRulerSeekBar transparencySb;

  private TeleprompterSettingLayoutBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull RecyclerView colorRv, @NonNull TeleRulerSeekBar sizeSb,
      @NonNull TeleRulerSeekBar speedSb, @NonNull PercentLinearLayout teleSetDialog,
      @NonNull TextView teleprompterSpeedTitle, @NonNull TextView teleprompterTextTitle,
      @NonNull TextView teleprompterTransparencyTitle, @NonNull TeleRulerSeekBar transparencySb) {
    this.rootView = rootView;
    this.colorRv = colorRv;
    this.sizeSb = sizeSb;
    this.speedSb = speedSb;
    this.teleSetDialog = teleSetDialog;
    this.teleprompterSpeedTitle = teleprompterSpeedTitle;
    this.teleprompterTextTitle = teleprompterTextTitle;
    this.teleprompterTransparencyTitle = teleprompterTransparencyTitle;
    this.transparencySb = transparencySb;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeleprompterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params come only from the XML and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeleprompterSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; the explicit
    // addView attaches the root when asked, and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.teleprompter_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeleprompterSettingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before each lookup, so breaking out carries the ID that was not found.
    missingId: {
      id = R.id.color_rv;
      RecyclerView colorRv = rootView.findViewById(id);
      if (colorRv == null) {
        break missingId;
      }

      id = R.id.size_sb;
      TeleRulerSeekBar sizeSb = rootView.findViewById(id);
      if (sizeSb == null) {
        break missingId;
      }

      id = R.id.speed_sb;
      TeleRulerSeekBar speedSb = rootView.findViewById(id);
      if (speedSb == null) {
        break missingId;
      }

      id = R.id.tele_set_dialog;
      PercentLinearLayout teleSetDialog = rootView.findViewById(id);
      if (teleSetDialog == null) {
        break missingId;
      }

      id = R.id.teleprompter_speed_title;
      TextView teleprompterSpeedTitle = rootView.findViewById(id);
      if (teleprompterSpeedTitle == null) {
        break missingId;
      }

      id = R.id.teleprompter_text_title;
      TextView teleprompterTextTitle = rootView.findViewById(id);
      if (teleprompterTextTitle == null) {
        break missingId;
      }

      // The resource ID is spelled with a capital T, unlike the field name; renaming it in the
      // layout removes this R field, so bind stops compiling until it is matched here.
      id = R.id.teleprompter_Transparency_title;
      TextView teleprompterTransparencyTitle = rootView.findViewById(id);
      if (teleprompterTransparencyTitle == null) {
        break missingId;
      }

      id = R.id.transparency_sb;
      TeleRulerSeekBar transparencySb = rootView.findViewById(id);
      if (transparencySb == null) {
        break missingId;
      }

      // The layout's root element must be a PercentRelativeLayout, or this cast throws
      // ClassCastException.
      return new TeleprompterSettingLayoutBinding((PercentRelativeLayout) rootView, colorRv, sizeSb,
          speedSb, teleSetDialog, teleprompterSpeedTitle, teleprompterTextTitle,
          teleprompterTransparencyTitle, transparencySb);
    }
    // The message carries the full package:type/entry name of the missing ID, so it points
    // straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
