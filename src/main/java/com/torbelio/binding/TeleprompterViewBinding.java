/*
 * Binds the telepromter_view layout, whose RelativeLayout root holds one required child with id
 * teleprompter_view. inflate builds the tree and calls bind. bind finds that child and hands it to
 * TeleprompterLayoutBinding.bind, then stores the nested binding it returns. If the child is
 * absent, it throws NullPointerException naming the id.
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

public final class TeleprompterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Holds the binding object built from the teleprompter_view view, not the view itself, so the
   * views inside that view are reached through this field.
   */
  @NonNull
  public final TeleprompterLayoutBinding teleprompterView;

  private TeleprompterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TeleprompterLayoutBinding teleprompterView) {
    this.root = rootView;
    this.teleprompterView = teleprompterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TeleprompterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeleprompterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.telepromter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeleprompterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.teleprompter_view;
      // Looked up as a plain View, because here it is only checked for presence and passed on to
      // the nested bind.
      View teleprompter_view = rootView.findViewById(id);
      if (teleprompter_view == null) {
        break missingId;
      }
      // Runs only after teleprompter_view was found, so a missing view is reported with this
      // class's message. Exceptions thrown inside the nested bind are not caught here.
      TeleprompterLayoutBinding binding_teleprompterView = TeleprompterLayoutBinding.bind(teleprompter_view);

      return new TeleprompterViewBinding((RelativeLayout) rootView, binding_teleprompterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
