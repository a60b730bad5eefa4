/*
 * Holds typed references to every view of the video settings layout: icon, container and text
 * triples for five id prefixes, four section layouts, and rows that are each paired with a view
 * whose field ends in Selected. inflate builds the tree and hands its root to bind, which looks up
 * 47 ids in a fixed order with findViewById and passes them, with the root twice, to the private
 * constructor. If any lookup returns null, bind leaves its block holding that id and throws a
 * NullPointerException that carries the id's resource name. The fields are final and public, so a
 * binding's set of views is fixed once bind returns.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.percent.PercentLinearLayout;

/**
 * Instances come only from bind because the constructor is private, and since every field is final
 * a binding stays tied to the one view tree it was built from.
 */
public final class VideoSettingsBinding implements ViewBinding {
    /**
     * The same object as videoSettingLayout, because bind passes the cast root view for both, so
     * either reference reaches the top PercentLinearLayout.
     */
    private final PercentLinearLayout root;

    /**
     * The fields from here through mirrorText come in threes per id prefix, as icon, container and
     * text, and bind looks up each three in that order, so a missing icon is reported before its
     * container or text.
     */
    public final ImageView antiShakeIcon;

    public final PercentLinearLayout antiShakeContainer;

    public final TextView antiShakeText;

    public final ImageView delayRecordIcon;

    public final PercentLinearLayout delayRecordContainer;

    public final TextView delayRecordText;

    public final ImageView frameSizeIcon;

    public final PercentLinearLayout frameSizeContainer;

    public final TextView frameSizeText;

    public final ImageView gridIcon;

    public final PercentLinearLayout gridContainer;

    public final TextView gridText;

    public final ImageView mirrorIcon;

    public final PercentLinearLayout mirrorContainer;

    public final TextView mirrorText;

    /**
     * The declared type decides a checked cast: findViewById is generic, so a different view class
     * at one of these ids makes bind fail with a ClassCastException rather than the
     * NullPointerException it uses for absent ids.
     */
    public final PercentLinearLayout bitrateLayout;

    public final PercentLinearLayout cameraFrameRateLayout;

    public final PercentLinearLayout dualLayout;

    public final PercentLinearLayout resolutionLayout;

    public final RelativeLayout resolution4kLayout;

    /**
     * Each field ending in Selected is typed as plain View, so the layout may put any view class
     * at that id without breaking bind; only its presence is checked.
     */
    public final View resolution4kSelected;

    /**
     * Unlike the other views tied to 4K, this one must be a FrameLayout or a subclass, and its id
     * is checked right after the 4K Selected view and before any bitrate row.
     */
    public final FrameLayout prompt4k;

    /**
     * The three bitrate rows are bound as RelativeLayout even though their ids begin with tv_, so
     * a cast of these fields to TextView would throw.
     */
    public final RelativeLayout bitrateHigh;

    public final View bitrateHighSelected;

    public final RelativeLayout bitrateLow;

    public final View bitrateLowSelected;

    public final RelativeLayout bitrateMedium;

    public final View bitrateMediumSelected;

    /**
     * The three dual options are bound as TextViews and have no companion Selected field, so code
     * that changes their look has only these three views to work with.
     */
    public final TextView dualOff;

    public final TextView dualPip;

    public final TextView dualUad;

    /**
     * Frame rates are declared and bound in ascending order 25, 30, 50, 60, each row directly
     * followed by its Selected view.
     */
    public final RelativeLayout frameRate25;

    public final View frameRate25Selected;

    public final RelativeLayout frameRate30;

    public final View frameRate30Selected;

    public final RelativeLayout frameRate50;

    public final View frameRate50Selected;

    public final RelativeLayout frameRate60;

    public final View frameRate60Selected;

    /**
     * Resolution rows follow as 1080P, the 4K text and tip, 540P and 720P; the 4K row and its
     * Selected view were bound earlier under ll_ ids, so the 4K option spans resolution4kLayout,
     * resolution4kSelected, prompt4k, resolution4kText and resolution4kTip.
     */
    public final RelativeLayout resolution1080p;

    public final View resolution1080pSelected;

    public final TextView resolution4kText;

    public final TextView resolution4kTip;

    public final RelativeLayout resolution540p;

    public final View resolution540pSelected;

    public final RelativeLayout resolution720p;

    public final View resolution720pSelected;

    /**
     * Holds the root itself, not a child; bind gets it by casting rootView rather than by a
     * lookup, so it can never trigger the missing-view error.
     */
    public final PercentLinearLayout videoSettingLayout;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null; all 49
     * parameters are positional and many share a type, so swapping two of them still compiles and
     * silently binds the wrong views.
     */
    private VideoSettingsBinding(PercentLinearLayout root, ImageView antiShakeIcon,
            PercentLinearLayout antiShakeContainer, TextView antiShakeText, ImageView delayRecordIcon,
            PercentLinearLayout delayRecordContainer, TextView delayRecordText, ImageView frameSizeIcon,
            PercentLinearLayout frameSizeContainer, TextView frameSizeText, ImageView gridIcon,
            PercentLinearLayout gridContainer, TextView gridText, ImageView mirrorIcon,
            PercentLinearLayout mirrorContainer, TextView mirrorText, PercentLinearLayout bitrateLayout,
            PercentLinearLayout cameraFrameRateLayout, PercentLinearLayout dualLayout,
            PercentLinearLayout resolutionLayout, RelativeLayout resolution4kLayout, View resolution4kSelected,
            FrameLayout prompt4k, RelativeLayout bitrateHigh, View bitrateHighSelected, RelativeLayout bitrateLow,
            View bitrateLowSelected, RelativeLayout bitrateMedium, View bitrateMediumSelected, TextView dualOff,
            TextView dualPip, TextView dualUad, RelativeLayout frameRate25, View frameRate25Selected,
            RelativeLayout frameRate30, View frameRate30Selected, RelativeLayout frameRate50,
            View frameRate50Selected, RelativeLayout frameRate60, View frameRate60Selected,
            RelativeLayout resolution1080p, View resolution1080pSelected, TextView resolution4kText,
            TextView resolution4kTip, RelativeLayout resolution540p, View resolution540pSelected,
            RelativeLayout resolution720p, View resolution720pSelected, PercentLinearLayout videoSettingLayout) {
        this.root = root;
        this.antiShakeIcon = antiShakeIcon;
        this.antiShakeContainer = antiShakeContainer;
        this.antiShakeText = antiShakeText;
        this.delayRecordIcon = delayRecordIcon;
        this.delayRecordContainer = delayRecordContainer;
        this.delayRecordText = delayRecordText;
        this.frameSizeIcon = frameSizeIcon;
        this.frameSizeContainer = frameSizeContainer;
        this.frameSizeText = frameSizeText;
        this.gridIcon = gridIcon;
        this.gridContainer = gridContainer;
        this.gridText = gridText;
        this.mirrorIcon = mirrorIcon;
        this.mirrorContainer = mirrorContainer;
        this.mirrorText = mirrorText;
        this.bitrateLayout = bitrateLayout;
        this.cameraFrameRateLayout = cameraFrameRateLayout;
        this.dualLayout = dualLayout;
        this.resolutionLayout = resolutionLayout;
        this.resolution4kLayout = resolution4kLayout;
        this.resolution4kSelected = resolution4kSelected;
        this.prompt4k = prompt4k;
        this.bitrateHigh = bitrateHigh;
        this.bitrateHighSelected = bitrateHighSelected;
        this.bitrateLow = bitrateLow;
        this.bitrateLowSelected = bitrateLowSelected;
        this.bitrateMedium = bitrateMedium;
        this.bitrateMediumSelected = bitrateMediumSelected;
        this.dualOff = dualOff;
        this.dualPip = dualPip;
        this.dualUad = dualUad;
        this.frameRate25 = frameRate25;
        this.frameRate25Selected = frameRate25Selected;
        this.frameRate30 = frameRate30;
        this.frameRate30Selected = frameRate30Selected;
        this.frameRate50 = frameRate50;
        this.frameRate50Selected = frameRate50Selected;
        this.frameRate60 = frameRate60;
        this.frameRate60Selected = frameRate60Selected;
        this.resolution1080p = resolution1080p;
        this.resolution1080pSelected = resolution1080pSelected;
        this.resolution4kText = resolution4kText;
        this.resolution4kTip = resolution4kTip;
        this.resolution540p = resolution540p;
        this.resolution540pSelected = resolution540pSelected;
        this.resolution720p = resolution720p;
        this.resolution720pSelected = resolution720pSelected;
        this.videoSettingLayout = videoSettingLayout;
    }

    /**
     * Returns the narrower PercentLinearLayout type as a covariant override of the ViewBinding
     * method, so callers get the layout type without a cast.
     */
    @NonNull
    @Override
    public PercentLinearLayout getRoot() {
        return root;
    }

    /**
     * rootView must itself be a PercentLinearLayout because it is cast at the end, and all 47 ids
     * must exist among rootView and its descendants, which is where findViewById searches.
     */
    @NonNull
    public static VideoSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The label and the local String declared after the block share the name missingId without
        // conflict, since Java keeps labels and variables in separate namespaces.
        missingId: {
            // id is set before each lookup so that, at a break, it still holds the id that just
            // failed; setting it after the lookup would report the view before it.
            id = R.id.camera_setting_anti_shake;
            ImageView antiShakeIcon = rootView.findViewById(R.id.camera_setting_anti_shake);
            if (antiShakeIcon == null) {
                break missingId;
            }

            id = R.id.camera_setting_anti_shake_container;
            PercentLinearLayout antiShakeContainer = rootView.findViewById(R.id.camera_setting_anti_shake_container);
            if (antiShakeContainer == null) {
                break missingId;
            }

            id = R.id.camera_setting_anti_shake_text;
            TextView antiShakeText = rootView.findViewById(R.id.camera_setting_anti_shake_text);
            if (antiShakeText == null) {
                break missingId;
            }

            id = R.id.camera_setting_delay_record;
            ImageView delayRecordIcon = rootView.findViewById(R.id.camera_setting_delay_record);
            if (delayRecordIcon == null) {
                break missingId;
            }

            id = R.id.camera_setting_delay_record_container;
            PercentLinearLayout delayRecordContainer = rootView.findViewById(R.id.camera_setting_delay_record_container);
            if (delayRecordContainer == null) {
                break missingId;
            }

            id = R.id.camera_setting_delay_record_text;
            TextView delayRecordText = rootView.findViewById(R.id.camera_setting_delay_record_text);
            if (delayRecordText == null) {
                break missingId;
            }

            id = R.id.camera_setting_frame_size;
            ImageView frameSizeIcon = rootView.findViewById(R.id.camera_setting_frame_size);
            if (frameSizeIcon == null) {
                break missingId;
            }

            id = R.id.camera_setting_frame_size_container;
            PercentLinearLayout frameSizeContainer = rootView.findViewById(R.id.camera_setting_frame_size_container);
            if (frameSizeContainer == null) {
                break missingId;
            }

            id = R.id.camera_setting_frame_size_text;
            TextView frameSizeText = rootView.findViewById(R.id.camera_setting_frame_size_text);
            if (frameSizeText == null) {
                break missingId;
            }

            id = R.id.camera_setting_grid;
            ImageView gridIcon = rootView.findViewById(R.id.camera_setting_grid);
            if (gridIcon == null) {
                break missingId;
            }

            id = R.id.camera_setting_grid_container;
            PercentLinearLayout gridContainer = rootView.findViewById(R.id.camera_setting_grid_container);
            if (gridContainer == null) {
                break missingId;
            }

            id = R.id.camera_setting_grid_text;
            TextView gridText = rootView.findViewById(R.id.camera_setting_grid_text);
            if (gridText == null) {
                break missingId;
            }

            id = R.id.camera_setting_mirror;
            ImageView mirrorIcon = rootView.findViewById(R.id.camera_setting_mirror);
            if (mirrorIcon == null) {
                break missingId;
            }

            id = R.id.camera_setting_mirror_container;
            PercentLinearLayout mirrorContainer = rootView.findViewById(R.id.camera_setting_mirror_container);
            if (mirrorContainer == null) {
                break missingId;
            }

            id = R.id.camera_setting_mirror_text;
            TextView mirrorText = rootView.findViewById(R.id.camera_setting_mirror_text);
            if (mirrorText == null) {
                break missingId;
            }

            // The whole lookup sequence is alphabetical by id name, camera_setting_ first and then
            // ll_, su_ and tv_, so a new view's step placed at its id's alphabetical spot keeps
            // the first-missing report in the same order as the ids.
            id = R.id.ll_bitrate;
            PercentLinearLayout bitrateLayout = rootView.findViewById(R.id.ll_bitrate);
            if (bitrateLayout == null) {
                break missingId;
            }

            id = R.id.ll_camera_frame_rate;
            PercentLinearLayout cameraFrameRateLayout = rootView.findViewById(R.id.ll_camera_frame_rate);
            if (cameraFrameRateLayout == null) {
                break missingId;
            }

            id = R.id.ll_dual;
            PercentLinearLayout dualLayout = rootView.findViewById(R.id.ll_dual);
            if (dualLayout == null) {
                break missingId;
            }

            id = R.id.ll_resolution;
            PercentLinearLayout resolutionLayout = rootView.findViewById(R.id.ll_resolution);
            if (resolutionLayout == null) {
                break missingId;
            }

            // The 4K row is checked right before its Selected view, the same row-then-Selected
            // pairing used for every bitrate, frame rate and resolution entry below.
            id = R.id.ll_resolution_4k;
            RelativeLayout resolution4kLayout = rootView.findViewById(R.id.ll_resolution_4k);
            if (resolution4kLayout == null) {
                break missingId;
            }

            id = R.id.ll_resolution_4k_selected;
            View resolution4kSelected = rootView.findViewById(R.id.ll_resolution_4k_selected);
            if (resolution4kSelected == null) {
                break missingId;
            }

            id = R.id.su_4k_prompt;
            FrameLayout prompt4k = rootView.findViewById(R.id.su_4k_prompt);
            if (prompt4k == null) {
                break missingId;
            }

            id = R.id.tv_bitrate_high;
            RelativeLayout bitrateHigh = rootView.findViewById(R.id.tv_bitrate_high);
            if (bitrateHigh == null) {
                break missingId;
            }

            // Lookups run in the order written: if every view up to tv_bitrate_high exists but
            // tv_bitrate_high_selected does not, 23 lookups succeed and the exception names
            // tv_bitrate_high_selected.
            id = R.id.tv_bitrate_high_selected;
            View bitrateHighSelected = rootView.findViewById(R.id.tv_bitrate_high_selected);
            if (bitrateHighSelected == null) {
                break missingId;
            }

            id = R.id.tv_bitrate_low;
            RelativeLayout bitrateLow = rootView.findViewById(R.id.tv_bitrate_low);
            if (bitrateLow == null) {
                break missingId;
            }

            id = R.id.tv_bitrate_low_selected;
            View bitrateLowSelected = rootView.findViewById(R.id.tv_bitrate_low_selected);
            if (bitrateLowSelected == null) {
                break missingId;
            }

            id = R.id.tv_bitrate_medium;
            RelativeLayout bitrateMedium = rootView.findViewById(R.id.tv_bitrate_medium);
            if (bitrateMedium == null) {
                break missingId;
            }

            id = R.id.tv_bitrate_medium_selected;
            View bitrateMediumSelected = rootView.findViewById(R.id.tv_bitrate_medium_selected);
            if (bitrateMediumSelected == null) {
                break missingId;
            }

            id = R.id.tv_dual_off;
            TextView dualOff = rootView.findViewById(R.id.tv_dual_off);
            if (dualOff == null) {
                break missingId;
            }

            id = R.id.tv_dual_pip;
            TextView dualPip = rootView.findViewById(R.id.tv_dual_pip);
            if (dualPip == null) {
                break missingId;
            }

            id = R.id.tv_dual_uad;
            TextView dualUad = rootView.findViewById(R.id.tv_dual_uad);
            if (dualUad == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_25;
            RelativeLayout frameRate25 = rootView.findViewById(R.id.tv_frame_rate_25);
            if (frameRate25 == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_25_selected;
            View frameRate25Selected = rootView.findViewById(R.id.tv_frame_rate_25_selected);
            if (frameRate25Selected == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_30;
            RelativeLayout frameRate30 = rootView.findViewById(R.id.tv_frame_rate_30);
            if (frameRate30 == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_30_selected;
            View frameRate30Selected = rootView.findViewById(R.id.tv_frame_rate_30_selected);
            if (frameRate30Selected == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_50;
            RelativeLayout frameRate50 = rootView.findViewById(R.id.tv_frame_rate_50);
            if (frameRate50 == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_50_selected;
            View frameRate50Selected = rootView.findViewById(R.id.tv_frame_rate_50_selected);
            if (frameRate50Selected == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_60;
            RelativeLayout frameRate60 = rootView.findViewById(R.id.tv_frame_rate_60);
            if (frameRate60 == null) {
                break missingId;
            }

            id = R.id.tv_frame_rate_60_selected;
            View frameRate60Selected = rootView.findViewById(R.id.tv_frame_rate_60_selected);
            if (frameRate60Selected == null) {
                break missingId;
            }

            id = R.id.tv_resolution_1080P;
            RelativeLayout resolution1080p = rootView.findViewById(R.id.tv_resolution_1080P);
            if (resolution1080p == null) {
                break missingId;
            }

            id = R.id.tv_resolution_1080P_selected;
            View resolution1080pSelected = rootView.findViewById(R.id.tv_resolution_1080P_selected);
            if (resolution1080pSelected == null) {
                break missingId;
            }

            // These two 4K TextViews sit between the 1080P and 540P steps only because the
            // ordering follows id names, where 4 sorts between 1 and 5.
            id = R.id.tv_resolution_4k;
            TextView resolution4kText = rootView.findViewById(R.id.tv_resolution_4k);
            if (resolution4kText == null) {
                break missingId;
            }

            id = R.id.tv_resolution_4k_tip;
            TextView resolution4kTip = rootView.findViewById(R.id.tv_resolution_4k_tip);
            if (resolution4kTip == null) {
                break missingId;
            }

            id = R.id.tv_resolution_540P;
            RelativeLayout resolution540p = rootView.findViewById(R.id.tv_resolution_540P);
            if (resolution540p == null) {
                break missingId;
            }

            id = R.id.tv_resolution_540P_selected;
            View resolution540pSelected = rootView.findViewById(R.id.tv_resolution_540P_selected);
            if (resolution540pSelected == null) {
                break missingId;
            }

            id = R.id.tv_resolution_720P;
            RelativeLayout resolution720p = rootView.findViewById(R.id.tv_resolution_720P);
            if (resolution720p == null) {
                break missingId;
            }

            id = R.id.tv_resolution_720P_selected;
            View resolution720pSelected = rootView.findViewById(R.id.tv_resolution_720P_selected);
            if (resolution720pSelected == null) {
                break missingId;
            }

            // No lookup is made for this view; the root is reused, and the cast throws a
            // ClassCastException if rootView is not a PercentLinearLayout, after all 47 children
            // were found.
            PercentLinearLayout videoSettingLayout = (PercentLinearLayout) rootView;

            // Arguments follow the constructor's parameter order exactly, so adding a view takes a
            // field, a lookup step inside the block, and matching slots here and in the
            // constructor.
            return new VideoSettingsBinding((PercentLinearLayout) rootView, antiShakeIcon, antiShakeContainer,
                    antiShakeText, delayRecordIcon, delayRecordContainer, delayRecordText, frameSizeIcon,
                    frameSizeContainer, frameSizeText, gridIcon, gridContainer, gridText, mirrorIcon, mirrorContainer,
                    mirrorText, bitrateLayout, cameraFrameRateLayout, dualLayout, resolutionLayout, resolution4kLayout,
                    resolution4kSelected, prompt4k, bitrateHigh, bitrateHighSelected, bitrateLow, bitrateLowSelected,
                    bitrateMedium, bitrateMediumSelected, dualOff, dualPip, dualUad, frameRate25, frameRate25Selected,
                    frameRate30, frameRate30Selected, frameRate50, frameRate50Selected, frameRate60,
                    frameRate60Selected, resolution1080p, resolution1080pSelected, resolution4kText, resolution4kTip,
                    resolution540p, resolution540pSelected, resolution720p, resolution720pSelected, videoSettingLayout);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name so the message shows which id is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown even though nothing was dereferenced, so callers that
        // handle absent views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the inflated root gets no layout parameters from a parent and
     * stays detached until the caller adds it.
     */
    @NonNull
    public static VideoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps root pointing
        // at the inflated layout, which bind needs; with true the inflater would return the parent
        // instead.
        View root = inflater.inflate(R.layout.layout_video_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // An absent view surfaces here as the NullPointerException from bind, and when
        // attachToParent is true the view has already been added to parent by then.
        return bind(root);
    }
}
