/*
 * Holds typed references to the views of the layout_web_view layout: a SabineWebView, a
 * load-failed container with its text and a contact button, and an included title layout that is
 * exposed as a nested LayoutTitleBinding. inflate builds the layout and hands its root to bind.
 * bind looks up the five required children in order, stops at the first missing one, and binds the
 * title's own children by passing the title view to LayoutTitleBinding.bind.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.common.widget.SabineWebView;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class LayoutWebViewBinding implements ViewBinding {
    /**
     * bind casts the root to PercentRelativeLayout, so the layout's outer element must be of that
     * type.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final Button contactCustomerService;

    @NonNull
    public final SabineWebView sabineWebView;

    @NonNull
    public final PercentLinearLayout webViewLoadFailedContainer;

    @NonNull
    public final TextView webViewLoadFailedTxt;

    /**
     * This field holds the nested binding for the included title layout rather than the title view
     * itself.
     */
    @NonNull
    public final LayoutTitleBinding webViewTitle;

    private LayoutWebViewBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull Button contactCustomerService, @NonNull SabineWebView sabineWebView,
            @NonNull PercentLinearLayout webViewLoadFailedContainer,
            @NonNull TextView webViewLoadFailedTxt, @NonNull LayoutTitleBinding webViewTitle) {
        this.rootView = rootView;
        this.contactCustomerService = contactCustomerService;
        this.sabineWebView = sabineWebView;
        this.webViewLoadFailedContainer = webViewLoadFailedContainer;
        this.webViewLoadFailedTxt = webViewLoadFailedTxt;
        this.webViewTitle = webViewTitle;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent inflates a detached tree that has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by addView below, and a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWebViewBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id that was
        // not found.
        int id;
        missingId: {
            id = R.id.contact_customer_service;
            Button contactCustomerService = rootView.findViewById(id);
            if (contactCustomerService == null) {
                break missingId;
            }

            id = R.id.sabine_web_view;
            SabineWebView sabineWebView = rootView.findViewById(id);
            if (sabineWebView == null) {
                break missingId;
            }

            id = R.id.web_view_load_failed_container;
            PercentLinearLayout webViewLoadFailedContainer = rootView.findViewById(id);
            if (webViewLoadFailedContainer == null) {
                break missingId;
            }

            id = R.id.web_view_load_failed_txt;
            TextView webViewLoadFailedTxt = rootView.findViewById(id);
            if (webViewLoadFailedTxt == null) {
                break missingId;
            }

            id = R.id.web_view_title;
            // The title is fetched as a plain View so that it can be handed whole to
            // LayoutTitleBinding.bind, which resolves its children.
            View webViewTitle = rootView.findViewById(id);
            if (webViewTitle == null) {
                break missingId;
            }
            // This runs only after the title view was found, and it is not wrapped in the
            // missingId block's error handling, so any exception from it propagates as is instead
            // of naming web_view_title.
            LayoutTitleBinding webViewTitle_ = LayoutTitleBinding.bind(webViewTitle);

            // Every child, including the nested title binding, is resolved at this point; only the
            // root cast can still fail.
            return new LayoutWebViewBinding((PercentRelativeLayout) rootView,
                    contactCustomerService, sabineWebView, webViewLoadFailedContainer,
                    webViewLoadFailedTxt, webViewTitle_);
        }
        // Turns the failing numeric id into its resource entry name, for example
        // web_view_load_failed_txt, to make the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
