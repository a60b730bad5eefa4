/*
 * Binds the large notification layout, a LinearLayout root. For each of two devices it holds a
 * FrameLayout, a battery image, a device icon and a headset icon. It also holds a record section
 * (layout, button and time), a scene name and a media thumbnail. bind resolves all thirteen ids
 * one after another, each nested inside the previous success, and returns only when every view is
 * found. The first failure leaves its id in the shared local and jumps to the throw, so the error
 * names a single view. inflate builds the tree from layout_notify_big and then runs the same bind.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;

public final class NotifyBigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Battery, icon and headset fields come in First and Second pairs, one per device. When adding
     * a view, keep the field, the constructor parameter and the lookup in bind in step, since all
     * three lists must match.
     */
    @NonNull
    public final ImageView deviceBatteryFirst;

    @NonNull
    public final ImageView deviceBatterySecond;

    /**
     * deviceFirst and deviceSecond are typed as FrameLayout. The layout elements with those ids
     * must therefore be a FrameLayout or a subclass, or the assignment in bind fails.
     */
    @NonNull
    public final FrameLayout deviceFirst;

    @NonNull
    public final ImageView deviceIconFirst;

    @NonNull
    public final ImageView deviceIconHeadsetFirst;

    @NonNull
    public final ImageView deviceIconHeadsetSecond;

    @NonNull
    public final ImageView deviceIconSecond;

    @NonNull
    public final FrameLayout deviceSecond;

    @NonNull
    public final ImageView recordBtn;

    @NonNull
    public final RelativeLayout recordLayout;

    @NonNull
    public final TextView recordTime;

    @NonNull
    public final TextView sceneName;

    @NonNull
    public final ImageView thumbnailMedia;

    /**
     * Constructor parameters carry the notification prefix of the layout ids, and each is stored
     * in a field without it; for example, notificationRecordTime goes to recordTime.
     * thumbnailMedia keeps its name because its id, thumbnail_media, has no such prefix.
     */
    private NotifyBigBinding(@NonNull LinearLayout rootView, @NonNull ImageView notificationDeviceBatteryFirst,
            @NonNull ImageView notificationDeviceBatterySecond, @NonNull FrameLayout notificationDeviceFirst,
            @NonNull ImageView notificationDeviceIconFirst, @NonNull ImageView notificationDeviceIconHeadsetFirst,
            @NonNull ImageView notificationDeviceIconHeadsetSecond, @NonNull ImageView notificationDeviceIconSecond,
            @NonNull FrameLayout notificationDeviceSecond, @NonNull ImageView notificationRecordBtn, @NonNull RelativeLayout notificationRecordLayout,
            @NonNull TextView notificationRecordTime, @NonNull TextView notificationSceneName, @NonNull ImageView thumbnailMedia) {
        this.rootView = rootView;
        this.deviceBatteryFirst = notificationDeviceBatteryFirst;
        this.deviceBatterySecond = notificationDeviceBatterySecond;
        this.deviceFirst = notificationDeviceFirst;
        this.deviceIconFirst = notificationDeviceIconFirst;
        this.deviceIconHeadsetFirst = notificationDeviceIconHeadsetFirst;
        this.deviceIconHeadsetSecond = notificationDeviceIconHeadsetSecond;
        this.deviceIconSecond = notificationDeviceIconSecond;
        this.deviceSecond = notificationDeviceSecond;
        this.recordBtn = notificationRecordBtn;
        this.recordLayout = notificationRecordLayout;
        this.recordTime = notificationRecordTime;
        this.sceneName = notificationSceneName;
        this.thumbnailMedia = thumbnailMedia;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyBigBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the id names, which matches the field and
            // constructor order. Because of the nesting, the thirteenth check, for
            // thumbnail_media, runs only after twelve successes.
            id = R.id.notification_device_battery_first;
            // findViewById returns through a generic type, so a view whose id matches but whose
            // class is not an ImageView throws ClassCastException here instead of yielding null.
            ImageView deviceBatteryFirst = rootView.findViewById(id);
            if (deviceBatteryFirst != null) {
                id = R.id.notification_device_battery_second;
                ImageView deviceBatterySecond = rootView.findViewById(id);
                if (deviceBatterySecond != null) {
                    id = R.id.notification_device_first;
                    FrameLayout deviceFirst = rootView.findViewById(id);
                    if (deviceFirst != null) {
                        id = R.id.notification_device_icon_first;
                        ImageView deviceIconFirst = rootView.findViewById(id);
                        if (deviceIconFirst != null) {
                            id = R.id.notification_device_icon_headset_first;
                            ImageView deviceIconHeadsetFirst = rootView.findViewById(id);
                            if (deviceIconHeadsetFirst != null) {
                                id = R.id.notification_device_icon_headset_second;
                                ImageView deviceIconHeadsetSecond = rootView.findViewById(id);
                                if (deviceIconHeadsetSecond != null) {
                                    id = R.id.notification_device_icon_second;
                                    ImageView deviceIconSecond = rootView.findViewById(id);
                                    if (deviceIconSecond != null) {
                                        id = R.id.notification_device_second;
                                        FrameLayout deviceSecond = rootView.findViewById(id);
                                        if (deviceSecond != null) {
                                            id = R.id.notification_record_btn;
                                            ImageView recordBtn = rootView.findViewById(id);
                                            if (recordBtn != null) {
                                                id = R.id.notification_record_layout;
                                                RelativeLayout recordLayout = rootView.findViewById(id);
                                                if (recordLayout != null) {
                                                    id = R.id.notification_record_time;
                                                    TextView recordTime = rootView.findViewById(id);
                                                    if (recordTime != null) {
                                                        id = R.id.notification_scene_name;
                                                        TextView sceneName = rootView.findViewById(id);
                                                        if (sceneName != null) {
                                                            id = R.id.thumbnail_media;
                                                            ImageView thumbnailMedia = rootView.findViewById(id);
                                                            if (thumbnailMedia != null) {
                                                                // Reached only when all thirteen lookups returned
                                                                // non-null, which is what makes the @NonNull
                                                                // annotation on every field hold.
                                                                return new NotifyBigBinding((LinearLayout) rootView,
                                                                        deviceBatteryFirst, deviceBatterySecond, deviceFirst,
                                                                        deviceIconFirst, deviceIconHeadsetFirst, deviceIconHeadsetSecond, deviceIconSecond, deviceSecond, recordBtn, recordLayout, recordTime, sceneName, thumbnailMedia);
                                                            }
                                                            // Every break missingId, at whatever depth, leaves
                                                            // the whole labeled block at once and lands on the
                                                            // single throw after it.
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // For example, if notification_record_time is absent, the first ten lookups succeed, id
        // was last set to R.id.notification_record_time, and the message ends with that resource's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NotifyBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build the root's LayoutParams
        // from parent's type. It still returns the LinearLayout root that bind must cast, and any
        // attaching is then done by hand below.
        View root = inflater.inflate(R.layout.layout_notify_big, parent, false);
        if (attachToParent) {
            // parent is marked @Nullable but is dereferenced whenever attachToParent is true, so a
            // caller passing true must also pass a parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
