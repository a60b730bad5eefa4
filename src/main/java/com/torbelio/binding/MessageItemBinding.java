/*
 * Gives typed access to the message_item layout: a TextView and a PercentRelativeLayout found by
 * id under a PercentRelativeLayout root. inflate creates the tree and calls bind. bind checks both
 * ids in order and builds the binding, or throws an exception naming the first absent id.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class MessageItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; messageLayout is looked up by id separately and is not necessarily a
   * different object.
   */
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final PercentRelativeLayout messageLayout;

  private MessageItemBinding(@NonNull PercentRelativeLayout rootView, @NonNull TextView message,
      @NonNull PercentRelativeLayout messageLayout) {
    this.rootView = rootView;
    this.message = message;
    this.messageLayout = messageLayout;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root, which bind casts. Passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below, with its id still set.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so if the root itself carries
      // message_layout, messageLayout and rootView are the same object.
      id = R.id.message_layout;
      PercentRelativeLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is another type, and it runs
      // only after both lookups succeed.
      return new MessageItemBinding((PercentRelativeLayout) rootView, message, messageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
