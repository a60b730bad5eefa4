/*
 * Keeps typed references to the ten required children of the dialog_file_import layout. The
 * inflate methods create the tree and then call bind. bind looks each child up by id, throws a
 * NullPointerException naming the first one missing, and otherwise builds the object through the
 * private constructor. Nothing else is stored, and getRoot returns the view that was bound.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

// ViewBinding for R.layout.dialog_file_import
public final class DialogFileImportBinding implements ViewBinding {
  /**
   * The bound root, exposed only through getRoot, whose return type is narrowed to
   * PercentLinearLayout.
   */
  @NonNull
  private final PercentLinearLayout rootView;

  @NonNull
  public final TextView importAgreeButton;

  @NonNull
  public final PercentLinearLayout importButtonLayout;

  @NonNull
  public final TextView importDisagreeButton;

  @NonNull
  public final PercentLinearLayout importDisagreeContainer;

  /**
   * Typed only as View, so whatever class the layout uses for this id is accepted.
   */
  @NonNull
  public final View importDividerView;

  @NonNull
  public final LottieAnimationView importFinishAnimation;

  @NonNull
  public final PercentLinearLayout importProgressContainer;

  @NonNull
  public final SeekBar importProgressSb;

  @NonNull
  public final TextView importProgressTv;

  @NonNull
  public final TextView tvImportMessage;

  /**
   * Only bind calls this, so each reference is non-null by the time it is stored.
   */
  private DialogFileImportBinding(@NonNull PercentLinearLayout rootView,
      @NonNull TextView importAgreeButton, @NonNull PercentLinearLayout importButtonLayout,
      @NonNull TextView importDisagreeButton,
      @NonNull PercentLinearLayout importDisagreeContainer, @NonNull View importDividerView,
      @NonNull LottieAnimationView importFinishAnimation,
      @NonNull PercentLinearLayout importProgressContainer, @NonNull SeekBar importProgressSb,
      @NonNull TextView importProgressTv, @NonNull TextView tvImportMessage) {
    this.rootView = rootView;
    this.importAgreeButton = importAgreeButton;
    this.importButtonLayout = importButtonLayout;
    this.importDisagreeButton = importDisagreeButton;
    this.importDisagreeContainer = importDisagreeContainer;
    this.importDividerView = importDividerView;
    this.importFinishAnimation = importFinishAnimation;
    this.importProgressContainer = importProgressContainer;
    this.importProgressSb = importProgressSb;
    this.importProgressTv = importProgressTv;
    this.tvImportMessage = tvImportMessage;
  }

  @Override
  @NonNull
  public PercentLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileImportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment; the caller must place the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root; the parent, when given, is used only for
    // the layout parameters.
    View root = inflater.inflate(R.layout.dialog_file_import, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, and the root stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a PercentLinearLayout; that cast runs only after all ten lookups succeed.
   */
  @NonNull
  public static DialogFileImportBinding bind(@NonNull View rootView) {
    // The last id assigned before a break names the missing child in the exception.
    int id;
    missingId: {
      // Checked in this order, stopping at the first null; a view found with the wrong class
      // throws ClassCastException at its cast instead.
      id = R.id.import_agree_button;
      TextView importAgreeButton = (TextView) rootView.findViewById(id);
      if (importAgreeButton == null) {
        break missingId;
      }

      id = R.id.import_button_layout;
      PercentLinearLayout importButtonLayout = (PercentLinearLayout) rootView.findViewById(id);
      if (importButtonLayout == null) {
        break missingId;
      }

      id = R.id.import_disagree_button;
      TextView importDisagreeButton = (TextView) rootView.findViewById(id);
      if (importDisagreeButton == null) {
        break missingId;
      }

      id = R.id.import_disagree_container;
      PercentLinearLayout importDisagreeContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (importDisagreeContainer == null) {
        break missingId;
      }

      // No cast here, so this lookup can fail only by returning null.
      id = R.id.import_divider_view;
      View importDividerView = rootView.findViewById(id);
      if (importDividerView == null) {
        break missingId;
      }

      id = R.id.import_finish_animation;
      LottieAnimationView importFinishAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (importFinishAnimation == null) {
        break missingId;
      }

      id = R.id.import_progress_container;
      PercentLinearLayout importProgressContainer = (PercentLinearLayout) rootView.findViewById(id);
      if (importProgressContainer == null) {
        break missingId;
      }

      id = R.id.import_progress_sb;
      SeekBar importProgressSb = (SeekBar) rootView.findViewById(id);
      if (importProgressSb == null) {
        break missingId;
      }

      id = R.id.import_progress_tv;
      TextView importProgressTv = (TextView) rootView.findViewById(id);
      if (importProgressTv == null) {
        break missingId;
      }

      id = R.id.tv_import_message;
      TextView tvImportMessage = (TextView) rootView.findViewById(id);
      if (tvImportMessage == null) {
        break missingId;
      }

      // Four arguments are PercentLinearLayout and four are TextView, so a change in order would
      // still compile; it must match the constructor exactly.
      return new DialogFileImportBinding((PercentLinearLayout) rootView, importAgreeButton,
          importButtonLayout, importDisagreeButton, importDisagreeContainer, importDividerView,
          importFinishAnimation, importProgressContainer, importProgressSb, importProgressTv,
          tvImportMessage);
    }
    // Example: if import_progress_sb is missing, id holds R.id.import_progress_sb and the message
    // ends with its package:id/import_progress_sb name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
