/*
 * Collects the twelve required views of the layout_record_bottom layout, whose root must be a
 * PercentRelativeLayout, into one object with a public final field per view. inflate loads the
 * layout and passes its root to bind; bind can also be called on a tree inflated elsewhere. bind
 * resolves each id in turn, stops at the first that yields null and throws with that id's resource
 * name. It builds the instance only when all ids resolve, so the fields can be read without null
 * checks.
 */
package com.torbelio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbelio.R;
import com.torbelio.widgets.StateContainerView;
import com.torbelio.widgets.percent.PercentFrameLayout;
import com.torbelio.widgets.percent.PercentLinearLayout;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public final class LayoutRecordBottomBinding implements ViewBinding {
    /**
     * Typed as PercentRelativeLayout so getRoot can return it without a cast at the call site.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    @NonNull
    public final ImageView audioThumbnailImage;

    @NonNull
    public final StateContainerView cameraSwitch;

    @NonNull
    public final StateContainerView recordBottomAudio;

    @NonNull
    public final PercentFrameLayout recordBottomRecordBtn;

    @NonNull
    public final PercentFrameLayout recordBottomSettingContainer;

    @NonNull
    public final PercentLinearLayout recordBottomSettingContainerNormal;

    @NonNull
    public final ImageView recordBottomStopBtn;

    @NonNull
    public final StateContainerView recordBottomVideo;

    @NonNull
    public final PercentFrameLayout recordBottomViewContainer;

    @NonNull
    public final FrameLayout videoThumbnail;

    @NonNull
    public final CardView videoThumbnailCardView;

    @NonNull
    public final ImageView videoThumbnailImage;

    /**
     * Private, so bind is the only path to an instance. bind passes the references in the same
     * order as the fields are declared.
     */
    private LayoutRecordBottomBinding(@NonNull PercentRelativeLayout rootView,
            @NonNull ImageView audioThumbnailImage, @NonNull StateContainerView cameraSwitch,
            @NonNull StateContainerView recordBottomAudio,
            @NonNull PercentFrameLayout recordBottomRecordBtn,
            @NonNull PercentFrameLayout recordBottomSettingContainer,
            @NonNull PercentLinearLayout recordBottomSettingContainerNormal,
            @NonNull ImageView recordBottomStopBtn, @NonNull StateContainerView recordBottomVideo,
            @NonNull PercentFrameLayout recordBottomViewContainer,
            @NonNull FrameLayout videoThumbnail, @NonNull CardView videoThumbnailCardView,
            @NonNull ImageView videoThumbnailImage) {
        this.rootView = rootView;
        this.audioThumbnailImage = audioThumbnailImage;
        this.cameraSwitch = cameraSwitch;
        this.recordBottomAudio = recordBottomAudio;
        this.recordBottomRecordBtn = recordBottomRecordBtn;
        this.recordBottomSettingContainer = recordBottomSettingContainer;
        this.recordBottomSettingContainerNormal = recordBottomSettingContainerNormal;
        this.recordBottomStopBtn = recordBottomStopBtn;
        this.recordBottomVideo = recordBottomVideo;
        this.recordBottomViewContainer = recordBottomViewContainer;
        this.videoThumbnail = videoThumbnail;
        this.videoThumbnailCardView = videoThumbnailCardView;
        this.videoThumbnailImage = videoThumbnailImage;
    }

    @Override
    @NonNull
    public PercentRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecordBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false: the
        // tree comes back detached and without container-built layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecordBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false is what makes root the layout's own top view. bind
        // casts that view to PercentRelativeLayout, and an attaching inflate would hand back the
        // parent, which need not be one.
        View root = inflater.inflate(R.layout.layout_record_bottom, parent, false);
        // A true attachToParent with a null parent fails on addView with NullPointerException,
        // after the layout was already inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRecordBottomBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Twelve lookups run in a fixed order. When more than one view is absent, the one that
        // appears earliest here is the one named in the exception.
        missingId: {
            id = R.id.audio_thumbnail_image;
            ImageView audioThumbnailImage = (ImageView) rootView.findViewById(id);
            if (audioThumbnailImage == null) {
                break missingId;
            }

            id = R.id.camera_switch;
            StateContainerView cameraSwitch = (StateContainerView) rootView.findViewById(id);
            if (cameraSwitch == null) {
                break missingId;
            }

            id = R.id.record_bottom_audio;
            StateContainerView recordBottomAudio = (StateContainerView) rootView.findViewById(id);
            if (recordBottomAudio == null) {
                break missingId;
            }

            id = R.id.record_bottom_record_btn;
            // The cast happens before the null check, so a view under this id that is not a
            // PercentFrameLayout throws ClassCastException rather than the missing-view error.
            PercentFrameLayout recordBottomRecordBtn = (PercentFrameLayout) rootView.findViewById(id);
            if (recordBottomRecordBtn == null) {
                break missingId;
            }

            id = R.id.record_bottom_setting_container;
            PercentFrameLayout recordBottomSettingContainer = (PercentFrameLayout) rootView.findViewById(id);
            if (recordBottomSettingContainer == null) {
                break missingId;
            }

            id = R.id.record_bottom_setting_container_normal;
            PercentLinearLayout recordBottomSettingContainerNormal = (PercentLinearLayout) rootView.findViewById(id);
            if (recordBottomSettingContainerNormal == null) {
                break missingId;
            }

            id = R.id.record_bottom_stop_btn;
            ImageView recordBottomStopBtn = (ImageView) rootView.findViewById(id);
            if (recordBottomStopBtn == null) {
                break missingId;
            }

            id = R.id.record_bottom_video;
            StateContainerView recordBottomVideo = (StateContainerView) rootView.findViewById(id);
            if (recordBottomVideo == null) {
                break missingId;
            }

            id = R.id.record_bottom_view_container;
            PercentFrameLayout recordBottomViewContainer = (PercentFrameLayout) rootView.findViewById(id);
            if (recordBottomViewContainer == null) {
                break missingId;
            }

            // Each lookup starts again at rootView rather than at the view found before it, so
            // nesting among the three thumbnail views does not change how they are found.
            id = R.id.video_thumbnail;
            FrameLayout videoThumbnail = (FrameLayout) rootView.findViewById(id);
            if (videoThumbnail == null) {
                break missingId;
            }

            id = R.id.video_thumbnail_card_view;
            CardView videoThumbnailCardView = (CardView) rootView.findViewById(id);
            if (videoThumbnailCardView == null) {
                break missingId;
            }

            id = R.id.video_thumbnail_image;
            ImageView videoThumbnailImage = (ImageView) rootView.findViewById(id);
            if (videoThumbnailImage == null) {
                break missingId;
            }

            // Reached only after all twelve checks passed. The root cast throws ClassCastException
            // if the tree's top view is not a PercentRelativeLayout.
            return new LayoutRecordBottomBinding((PercentRelativeLayout) rootView,
                    audioThumbnailImage, cameraSwitch, recordBottomAudio, recordBottomRecordBtn,
                    recordBottomSettingContainer, recordBottomSettingContainerNormal,
                    recordBottomStopBtn, recordBottomVideo, recordBottomViewContainer, videoThumbnail,
                    videoThumbnailCardView, videoThumbnailImage);
        }
        // Example: with the stop button absent, the block exits after six successful lookups with
        // id equal to R.id.record_bottom_stop_btn. getResourceName then gives the full
        // package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
