/*
 * Holds what a camera reports it can do, for subclasses to fill in and callers to query. The
 * constructor is protected and empty, so a subclass populates the protected sets, list, flags and
 * ranges. Until it does, the sets are empty, the flags false and the values zero. The set getters
 * hand back read-only views. getSupportedControls routes a control class either to one of those
 * sets or to all constants of its enum, and both supports overloads give a yes or no on top of
 * that routing and the flags.
 */
package com.torbelio.cameraview;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.controls.Control;
import com.otaliastudios.cameraview.controls.Audio;
import com.torbelio.cameraview.controls.CameraFacing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.gesture.GestureAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CameraOptions {

    /**
     * Initial capacities are only sizing hints: each HashSet grows as the subclass adds entries,
     * and duplicate entries collapse into one.
     */
    protected Set<WhiteBalance> supportedWhiteBalances = new HashSet<>(5);
    protected Set<CameraFacing> supportedFacings = new HashSet<>(2);
    protected Set<Flash> supportedFlashes = new HashSet<>(4);
    protected Set<Hdr> supportedHdrModes = new HashSet<>(2);
    protected Set<Size> supportedPictureSizes = new HashSet<>(15);
    protected Set<Size> supportedVideoSizes = new HashSet<>(5);
    protected Set<AspectRatio> supportedPictureAspectRatios = new HashSet<>(4);
    protected Set<AspectRatio> supportedVideoAspectRatios = new HashSet<>(3);
    protected Set<PictureFormat> supportedPictureFormats = new HashSet<>(2);
    /**
     * Holds plain integer format codes rather than enum values, so it is reachable through
     * getSupportedFrameProcessingFormats but not through getSupportedControls.
     */
    protected Set<Integer> supportedFrameProcessingFormats = new HashSet<>(2);
    /**
     * Kept as a list, so unlike the sets it keeps insertion order and may hold repeated values.
     */
    protected List<Integer> supportedFrameRates = new ArrayList<>();

    /**
     * These flags stay false and the ranges zero until a subclass assigns them. The range getters
     * do not check the matching flag, so a zero may mean either an unset value or a real limit.
     */
    protected boolean zoomSupported;
    protected float zoomMaxValue;
    protected boolean exposureCorrectionSupported;
    protected float exposureCorrectionMinValue;
    protected float exposureCorrectionMaxValue;
    protected boolean autoFocusSupported;
    protected boolean snapshotSupported;
    protected float previewFrameRateMinValue;
    protected float previewFrameRateMaxValue;

    protected CameraOptions() {
    }

    public final float getExposureCorrectionMaxValue() {
        return this.exposureCorrectionMaxValue;
    }

    public final float getExposureCorrectionMinValue() {
        return this.exposureCorrectionMinValue;
    }

    public final List<Integer> getSupportedFrameRates() {
        return this.supportedFrameRates;
    }

    public final float getPreviewFrameRateMaxValue(){
        return previewFrameRateMaxValue;
    }

    public final float getPreviewFrameRateMinValue(){
        return previewFrameRateMinValue;
    }

    /**
     * Audio, Grid, Mode, VideoCodec, Engine and Preview always report every constant, as
     * fixed-size lists. Facings, flashes, HDR modes, white balances and picture formats come from
     * the sets filled by the subclass. Any other class yields an empty list.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public final <T extends Control> Collection<T> getSupportedControls(@NonNull Class<T> controlClass) {
        // Enum-wide answers come from values(). The unchecked cast to T[] holds because
        // controlClass equals that enum class. Arrays.asList gives a fixed-size list that rejects
        // add and remove.
        if (controlClass.equals(Audio.class)) {
            return Arrays.asList((T[]) Audio.values());
        } else if (controlClass.equals(CameraFacing.class)) {
            return (Collection<T>) getSupportedFacings();
        } else if (controlClass.equals(Flash.class)) {
            return (Collection<T>) getSupportedFlashes();
        } else if (controlClass.equals(Grid.class)) {
            return Arrays.asList((T[]) Grid.values());
        } else if (controlClass.equals(Hdr.class)) {
            return (Collection<T>) getSupportedHdrModes();
        } else if (controlClass.equals(Mode.class)) {
            return Arrays.asList((T[]) Mode.values());
        } else if (controlClass.equals(VideoCodec.class)) {
            return Arrays.asList((T[]) VideoCodec.values());
        } else if (controlClass.equals(WhiteBalance.class)) {
            return (Collection<T>) getSupportedWhiteBalances();
        } else if (controlClass.equals(Engine.class)) {
            return Arrays.asList((T[]) Engine.values());
        } else if (controlClass.equals(Preview.class)) {
            return Arrays.asList((T[]) Preview.values());
        } else {
            // Matching uses equals on the exact class, so any class not listed here falls through
            // to an empty list.
            return controlClass.equals(PictureFormat.class) ? (Collection<T>) getSupportedPictureFormats() : Collections.emptyList();
        }
    }

    @NonNull
    public final Collection<CameraFacing> getSupportedFacings() {
        // unmodifiableSet wraps the live set instead of copying it. Later additions by the
        // subclass show through this view, while callers cannot change the set through it.
        return Collections.unmodifiableSet(this.supportedFacings);
    }

    @NonNull
    public final Collection<Flash> getSupportedFlashes() {
        return Collections.unmodifiableSet(this.supportedFlashes);
    }

    @NonNull
    public final Collection<Integer> getSupportedFrameProcessingFormats() {
        return Collections.unmodifiableSet(this.supportedFrameProcessingFormats);
    }

    @NonNull
    public final Collection<Hdr> getSupportedHdrModes() {
        return Collections.unmodifiableSet(this.supportedHdrModes);
    }

    @NonNull
    public final Collection<AspectRatio> getSupportedPictureAspectRatios() {
        return Collections.unmodifiableSet(this.supportedPictureAspectRatios);
    }

    @NonNull
    public final Collection<PictureFormat> getSupportedPictureFormats() {
        return Collections.unmodifiableSet(this.supportedPictureFormats);
    }

    @NonNull
    public final Collection<Size> getSupportedPictureSizes() {
        return Collections.unmodifiableSet(this.supportedPictureSizes);
    }

    @NonNull
    public final Collection<AspectRatio> getSupportedVideoAspectRatios() {
        return Collections.unmodifiableSet(this.supportedVideoAspectRatios);
    }

    @NonNull
    public final Collection<Size> getSupportedVideoSizes() {
        return Collections.unmodifiableSet(this.supportedVideoSizes);
    }

    @NonNull
    public final Collection<WhiteBalance> getSupportedWhiteBalances() {
        return Collections.unmodifiableSet(this.supportedWhiteBalances);
    }

    public final float getZoomMaxValue() {
        return this.zoomMaxValue;
    }

    public final boolean isAutoFocusSupported() {
        return this.autoFocusSupported;
    }

    public final boolean isExposureCorrectionSupported() {
        return this.exposureCorrectionSupported;
    }

    /**
     * Not final, unlike the other getters, so a subclass may override how snapshot support is
     * reported.
     */
    public boolean isSnapshotSupported() {
        return this.snapshotSupported;
    }

    public String toString() {
        // Each set prints through its own toString, so element order follows HashSet iteration and
        // is not fixed.
        return "CameraOptions{" + "supportedWhiteBalance=" + this.supportedWhiteBalances + ", supportedFacing=" + this.supportedFacings + ", supportedFlash=" + this.supportedFlashes + ", supportedHdr=" + this.supportedHdrModes + ", supportedPictureSizes=" + this.supportedPictureSizes + ", supportedVideoSizes=" + this.supportedVideoSizes + ", supportedPictureAspectRatio=" + this.supportedPictureAspectRatios + ", supportedVideoAspectRatio=" + this.supportedVideoAspectRatios + ", supportedPictureFormats=" + this.supportedPictureFormats + ", supportedFrameProcessingFormats=" + this.supportedFrameProcessingFormats + ", zoomSupported=" + this.zoomSupported + ", zoomMaxValue=" + this.zoomMaxValue + ", exposureCorrectionSupported=" + this.exposureCorrectionSupported + ", exposureCorrectionMinValue=" + this.exposureCorrectionMinValue + ", exposureCorrectionMaxValue=" + this.exposureCorrectionMaxValue + ", autoFocusSupported=" + this.autoFocusSupported + ", previewFrameRateMinValue=" + this.previewFrameRateMinValue + ", previewFrameRateMaxValue=" + this.previewFrameRateMaxValue + '}';
    }

    public final boolean isZoomSupported() {
        return this.zoomSupported;
    }

    public final boolean supports(@NonNull Control control) {
        // Checks membership in the collection for the control's runtime class. For example, an
        // Audio value is always supported because every Audio constant is listed, while a Flash
        // value is supported only if the subclass added it to supportedFlashes.
        return this.getSupportedControls(control.getClass()).contains(control);
    }

    public final boolean supports(@NonNull GestureAction action) {
        // TAKE_PICTURE, both filter controls and NONE always pass. AUTO_FOCUS, ZOOM and
        // EXPOSURE_CORRECTION follow their flags, and any action not named here falls to the
        // default of false.
        switch (action) {
            case AUTO_FOCUS:
                return this.isAutoFocusSupported();
            case TAKE_PICTURE:
            case FILTER_CONTROL_1:
            case FILTER_CONTROL_2:
            case NONE:
                return true;
            case ZOOM:
                return this.isZoomSupported();
            case EXPOSURE_CORRECTION:
                return this.isExposureCorrectionSupported();
            default:
                return false;
        }
    }
}
