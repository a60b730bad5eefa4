/*
 * Binds the device_manager_layout tree to twenty-one typed fields plus its PercentRelativeLayout
 * root. inflate builds the tree and passes it to bind, which looks up every field by id in a fixed
 * order. The first id that yields null ends the search and is reported in a NullPointerException,
 * so either every field is set or no binding is made. The views include parallel sets for devices
 * numbered 1 and 2, each with name, serial, firmware version, parameter, set, update and manual
 * views.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class DeviceManagerLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot(). bind fills it by casting the view it was given, so it is also the top
     * of the tree that every id lookup searched.
     */
    @NonNull
    private final PercentRelativeLayout root;

    @NonNull
    public final FrameLayout activityBack;

    @NonNull
    public final PercentRelativeLayout aiPod;

    @NonNull
    public final ImageView aiPodButton;

    @NonNull
    public final PercentRelativeLayout device;

    /**
     * The device 1 fields mirror the device 2 fields below, except device1Type, which has no
     * device 2 counterpart in this binding.
     */
    @NonNull
    public final TextView device1FirmwareVersion;

    @NonNull
    public final TextView device1Name;

    @NonNull
    public final PercentLinearLayout device1Param;

    @NonNull
    public final TextView device1Serial;

    @NonNull
    public final PercentRelativeLayout device1Type;

    @NonNull
    public final TextView device2FirmwareVersion;

    @NonNull
    public final TextView device2Name;

    @NonNull
    public final PercentLinearLayout device2Param;

    @NonNull
    public final TextView device2Serial;

    @NonNull
    public final LinearLayout deviceManagerDefault;

    @NonNull
    public final PercentRelativeLayout deviceManual1;

    @NonNull
    public final PercentRelativeLayout deviceManual2;

    @NonNull
    public final PercentRelativeLayout deviceSet1;

    @NonNull
    public final PercentRelativeLayout deviceSet2;

    @NonNull
    public final PercentRelativeLayout deviceUpdate1;

    @NonNull
    public final PercentRelativeLayout deviceUpdate2;

    @NonNull
    public final PercentLinearLayout topView;

    /**
     * Private so a binding exists only after bind has found every view; each argument is stored
     * unchanged in the field of the same name.
     */
    private DeviceManagerLayoutBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull FrameLayout activityBack, @NonNull PercentRelativeLayout aiPod,
            @NonNull ImageView aiPodButton, @NonNull PercentRelativeLayout device,
            @NonNull TextView device1FirmwareVersion, @NonNull TextView device1Name,
            @NonNull PercentLinearLayout device1Param, @NonNull TextView device1Serial,
            @NonNull PercentRelativeLayout device1Type, @NonNull TextView device2FirmwareVersion,
            @NonNull TextView device2Name, @NonNull PercentLinearLayout device2Param,
            @NonNull TextView device2Serial, @NonNull LinearLayout deviceManagerDefault,
            @NonNull PercentRelativeLayout deviceManual1,
            @NonNull PercentRelativeLayout deviceManual2,
            @NonNull PercentRelativeLayout deviceSet1, @NonNull PercentRelativeLayout deviceSet2,
            @NonNull PercentRelativeLayout deviceUpdate1,
            @NonNull PercentRelativeLayout deviceUpdate2, @NonNull PercentLinearLayout topView) {
        this.root = rootView;
        this.activityBack = activityBack;
        this.aiPod = aiPod;
        this.aiPodButton = aiPodButton;
        this.device = device;
        this.device1FirmwareVersion = device1FirmwareVersion;
        this.device1Name = device1Name;
        this.device1Param = device1Param;
        this.device1Serial = device1Serial;
        this.device1Type = device1Type;
        this.device2FirmwareVersion = device2FirmwareVersion;
        this.device2Name = device2Name;
        this.device2Param = device2Param;
        this.device2Serial = device2Serial;
        this.deviceManagerDefault = deviceManagerDefault;
        this.deviceManual1 = deviceManual1;
        this.deviceManual2 = deviceManual2;
        this.deviceSet1 = deviceSet1;
        this.deviceSet2 = deviceSet2;
        this.deviceUpdate1 = deviceUpdate1;
        this.deviceUpdate2 = deviceUpdate2;
        this.topView = topView;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the layout_ attributes on the root element are not turned into layout
     * params, and the view stays detached until the caller adds it.
     */
    @NonNull
    public static DeviceManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. Attaching is done by addView below, so it
        // happens once and only when asked, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.device_manager_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so if two children share an id, the
     * first match found is bound. rootView must be a PercentRelativeLayout, or the final
     * constructor call fails with ClassCastException after all lookups pass.
     */
    @NonNull
    public static DeviceManagerLayoutBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so a missing view can be named in the exception.
        int id;
        // Worked case: if device_2_name were absent, the lookups through device_2_firmware_version
        // succeed, id is set to device_2_name, findViewById returns null, and the break jumps to
        // the throw with that id, even if later views such as top_view are missing too.
        missingId: {
            id = R.id.activity_back;
            FrameLayout activityBack = rootView.findViewById(id);
            if (activityBack == null) {
                break missingId;
            }

            id = R.id.ai_pod;
            PercentRelativeLayout aiPod = rootView.findViewById(id);
            if (aiPod == null) {
                break missingId;
            }

            id = R.id.ai_pod_button;
            ImageView aiPodButton = rootView.findViewById(id);
            if (aiPodButton == null) {
                break missingId;
            }

            // The id is device_ with a trailing underscore, and the error message uses that
            // resource name, not the field name device.
            id = R.id.device_;
            PercentRelativeLayout device = rootView.findViewById(id);
            if (device == null) {
                break missingId;
            }

            id = R.id.device_1_firmware_version;
            TextView device1FirmwareVersion = rootView.findViewById(id);
            if (device1FirmwareVersion == null) {
                break missingId;
            }

            id = R.id.device_1_name;
            TextView device1Name = rootView.findViewById(id);
            if (device1Name == null) {
                break missingId;
            }

            id = R.id.device_1_param;
            PercentLinearLayout device1Param = rootView.findViewById(id);
            if (device1Param == null) {
                break missingId;
            }

            id = R.id.device_1_serial;
            TextView device1Serial = rootView.findViewById(id);
            if (device1Serial == null) {
                break missingId;
            }

            // device1Type is typed as a PercentRelativeLayout. If the view under this id is
            // another class, the assignment throws ClassCastException rather than breaking out.
            id = R.id.device_1_type;
            PercentRelativeLayout device1Type = rootView.findViewById(id);
            if (device1Type == null) {
                break missingId;
            }

            id = R.id.device_2_firmware_version;
            TextView device2FirmwareVersion = rootView.findViewById(id);
            if (device2FirmwareVersion == null) {
                break missingId;
            }

            id = R.id.device_2_name;
            TextView device2Name = rootView.findViewById(id);
            if (device2Name == null) {
                break missingId;
            }

            id = R.id.device_2_param;
            PercentLinearLayout device2Param = rootView.findViewById(id);
            if (device2Param == null) {
                break missingId;
            }

            id = R.id.device_2_serial;
            TextView device2Serial = rootView.findViewById(id);
            if (device2Serial == null) {
                break missingId;
            }

            id = R.id.device_manager_default;
            LinearLayout deviceManagerDefault = rootView.findViewById(id);
            if (deviceManagerDefault == null) {
                break missingId;
            }

            // deviceManual1, deviceSet1 and deviceUpdate1 are checked before their device 2
            // counterparts. So if the same view is missing for both devices, the device 1 id is
            // the one reported.
            id = R.id.device_manual_1;
            PercentRelativeLayout deviceManual1 = rootView.findViewById(id);
            if (deviceManual1 == null) {
                break missingId;
            }

            id = R.id.device_manual_2;
            PercentRelativeLayout deviceManual2 = rootView.findViewById(id);
            if (deviceManual2 == null) {
                break missingId;
            }

            id = R.id.device_set_1;
            PercentRelativeLayout deviceSet1 = rootView.findViewById(id);
            if (deviceSet1 == null) {
                break missingId;
            }

            id = R.id.device_set_2;
            PercentRelativeLayout deviceSet2 = rootView.findViewById(id);
            if (deviceSet2 == null) {
                break missingId;
            }

            id = R.id.device_update_1;
            PercentRelativeLayout deviceUpdate1 = rootView.findViewById(id);
            if (deviceUpdate1 == null) {
                break missingId;
            }

            id = R.id.device_update_2;
            PercentRelativeLayout deviceUpdate2 = rootView.findViewById(id);
            if (deviceUpdate2 == null) {
                break missingId;
            }

            // Last lookup; once it passes, every local is non-null, which the @NonNull fields rely
            // on.
            id = R.id.top_view;
            PercentLinearLayout topView = rootView.findViewById(id);
            if (topView == null) {
                break missingId;
            }

            return new DeviceManagerLayoutBinding((PercentRelativeLayout) rootView, activityBack,
                    aiPod, aiPodButton, device, device1FirmwareVersion, device1Name, device1Param,
                    device1Serial, device1Type, device2FirmwareVersion, device2Name, device2Param,
                    device2Serial, deviceManagerDefault, deviceManual1, deviceManual2, deviceSet1,
                    deviceSet2, deviceUpdate1, deviceUpdate2, topView);
        }
        // Runs only after a break. getResourceName formats id as package:type/entry, such as a
        // name ending in id/device_set_1, and throws Resources.NotFoundException instead if the id
        // is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
