/*
 * Binds the item_device_list layout: it inflates a tree, or takes an existing one, whose root is a
 * LinearLayout, looks up eight required views by id and keeps them as public final fields. The
 * inflate overloads end in bind, which checks each lookup against null before calling the private
 * constructor, so a returned instance never holds a null view. Any absent id ends in a
 * NullPointerException naming it.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;

public final class ItemDeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView batteryImg;

    @NonNull
    public final ImageView deviceImg;

    @NonNull
    public final FrameLayout deviceLayout;

    @NonNull
    public final FrameLayout deviceMikeContainer;

    @NonNull
    public final StateContainerView externalMikeContainer;

    @NonNull
    public final ImageView externalMikeImg;

    @NonNull
    public final ImageView finalaceBatteryImg;

    @NonNull
    public final ProgressBar recordTopBgmAnim;

    private ItemDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView batteryImg,
            @NonNull ImageView deviceImg, @NonNull FrameLayout deviceLayout,
            @NonNull FrameLayout deviceMikeContainer,
            @NonNull StateContainerView externalMikeContainer,
            @NonNull ImageView externalMikeImg, @NonNull ImageView finalaceBatteryImg,
            @NonNull ProgressBar recordTopBgmAnim) {
        this.rootView = rootView;
        this.batteryImg = batteryImg;
        this.deviceImg = deviceImg;
        this.deviceLayout = deviceLayout;
        this.deviceMikeContainer = deviceMikeContainer;
        this.externalMikeContainer = externalMikeContainer;
        this.externalMikeImg = externalMikeImg;
        this.finalaceBatteryImg = finalaceBatteryImg;
        this.recordTopBgmAnim = recordTopBgmAnim;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: no parent and no attach, so no container-built layout params are applied
        // to the root and nothing is added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand keeps the returned value as the item's
        // own root, which bind needs for its LinearLayout cast. With true the inflater would
        // return the parent instead.
        View root = inflater.inflate(R.layout.item_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceListBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Each lookup assigns id before searching, which is what lets the code after the block
        // report the failing view without any other bookkeeping.
        missingId: {
            id = R.id.battery_img;
            ImageView batteryImg = (ImageView) rootView.findViewById(id);
            if (batteryImg == null) {
                break missingId;
            }

            id = R.id.device_img;
            ImageView deviceImg = (ImageView) rootView.findViewById(id);
            if (deviceImg == null) {
                break missingId;
            }

            id = R.id.device_layout;
            FrameLayout deviceLayout = (FrameLayout) rootView.findViewById(id);
            if (deviceLayout == null) {
                break missingId;
            }

            id = R.id.device_mike_container;
            FrameLayout deviceMikeContainer = (FrameLayout) rootView.findViewById(id);
            if (deviceMikeContainer == null) {
                break missingId;
            }

            id = R.id.external_mike_container;
            // StateContainerView is cast like the framework types. A view with this id of any
            // other class throws ClassCastException rather than being reported as missing.
            StateContainerView externalMikeContainer = (StateContainerView) rootView.findViewById(id);
            if (externalMikeContainer == null) {
                break missingId;
            }

            id = R.id.external_mike_img;
            ImageView externalMikeImg = (ImageView) rootView.findViewById(id);
            if (externalMikeImg == null) {
                break missingId;
            }

            id = R.id.finalace_battery_img;
            ImageView finalaceBatteryImg = (ImageView) rootView.findViewById(id);
            if (finalaceBatteryImg == null) {
                break missingId;
            }

            id = R.id.record_top_bgm_anim;
            ProgressBar recordTopBgmAnim = (ProgressBar) rootView.findViewById(id);
            if (recordTopBgmAnim == null) {
                break missingId;
            }

            // All eight references are non-null at this point. The root itself is not looked up by
            // id but cast, so it must be a LinearLayout.
            return new ItemDeviceListBinding((LinearLayout) rootView, batteryImg, deviceImg,
                    deviceLayout, deviceMikeContainer, externalMikeContainer, externalMikeImg,
                    finalaceBatteryImg, recordTopBgmAnim);
        }
        // Example: if battery_img and device_img are both absent, the block exits at the first
        // check with id equal to R.id.battery_img, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
