package com.torbelio.cameraview;

import androidx.annotation.NonNull;

import com.torbelio.cameraview.size.AspectRatio;
import com.torbelio.cameraview.size.CameraSize;
import com.torbelio.cameraview.controls.Control;
import com.torbelio.cameraview.controls.Feature;
import com.torbelio.cameraview.controls.CameraFacing;
import com.torbelio.cameraview.controls.FlashMode;
import com.torbelio.cameraview.controls.Filter;
import com.torbelio.cameraview.controls.GridMode;
import com.torbelio.cameraview.controls.HdrMode;
import com.torbelio.cameraview.controls.Mirror;
import com.torbelio.cameraview.controls.PictureFormat;
import com.torbelio.cameraview.controls.Quality;
import com.torbelio.cameraview.controls.Shutter;
import com.torbelio.cameraview.controls.WhiteBalance;
import com.torbelio.cameraview.action.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Capability snapshot that subclasses fill through the protected fields. Callers only read it
 * through the getters.
 */
public abstract class CameraOptions {

    /**
     * The initial capacities are only sizing hints, not limits.
     */
    protected Set<WhiteBalance> supportedWhiteBalances = new HashSet<>(5);
    protected Set<CameraFacing> supportedFacings = new HashSet<>(2);
    protected Set<FlashMode> supportedFlashes = new HashSet<>(4);
    protected Set<HdrMode> supportedHdrModes = new HashSet<>(2);
    protected Set<CameraSize> supportedPictureSizes = new HashSet<>(15);
    protected Set<CameraSize> supportedVideoSizes = new HashSet<>(5);
    protected Set<AspectRatio> supportedPictureAspectRatios = new HashSet<>(4);
    protected Set<AspectRatio> supportedVideoAspectRatios = new HashSet<>(3);
    protected Set<PictureFormat> supportedPictureFormats = new HashSet<>(2);
    protected Set<Integer> supportedFrameProcessingFormats = new HashSet<>(2);
    protected List<Integer> supportedFrameRates = new ArrayList<>();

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

    /**
     * This list is returned without an unmodifiable wrapper, unlike the sets.
     */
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
     * Feature, GridMode, Filter, Mirror, Quality and Shutter always report every constant, as
     * fixed-size lists. Facings, flashes, HDR modes, white balances and picture formats come from
     * the sets filled by the subclass. Any other class yields an empty list.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public final <T extends Control> Collection<T> getSupportedControls(@NonNull Class<T> controlClass) {
        if (controlClass.equals(Feature.class)) {
            return Arrays.asList((T[]) Feature.values());
        } else if (controlClass.equals(CameraFacing.class)) {
            return (Collection<T>) getSupportedFacings();
        } else if (controlClass.equals(FlashMode.class)) {
            return (Collection<T>) getSupportedFlashes();
        } else if (controlClass.equals(GridMode.class)) {
            return Arrays.asList((T[]) GridMode.values());
        } else if (controlClass.equals(HdrMode.class)) {
            return (Collection<T>) getSupportedHdrModes();
        } else if (controlClass.equals(Filter.class)) {
            return Arrays.asList((T[]) Filter.values());
        } else if (controlClass.equals(Mirror.class)) {
            return Arrays.asList((T[]) Mirror.values());
        } else if (controlClass.equals(WhiteBalance.class)) {
            return (Collection<T>) getSupportedWhiteBalances();
        } else if (controlClass.equals(Quality.class)) {
            return Arrays.asList((T[]) Quality.values());
        } else if (controlClass.equals(Shutter.class)) {
            return Arrays.asList((T[]) Shutter.values());
        } else {
            return controlClass.equals(PictureFormat.class) ? (Collection<T>) getSupportedPictureFormats() : Collections.emptyList();
        }
    }

    @NonNull
    public final Collection<CameraFacing> getSupportedFacings() {
        // These unmodifiable views still reflect later changes the subclass makes to the
        // underlying sets.
        return Collections.unmodifiableSet(this.supportedFacings);
    }

    @NonNull
    public final Collection<FlashMode> getSupportedFlashes() {
        return Collections.unmodifiableSet(this.supportedFlashes);
    }

    @NonNull
    public final Collection<Integer> getSupportedFrameProcessingFormats() {
        return Collections.unmodifiableSet(this.supportedFrameProcessingFormats);
    }

    @NonNull
    public final Collection<HdrMode> getSupportedHdrModes() {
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
    public final Collection<CameraSize> getSupportedPictureSizes() {
        return Collections.unmodifiableSet(this.supportedPictureSizes);
    }

    @NonNull
    public final Collection<AspectRatio> getSupportedVideoAspectRatios() {
        return Collections.unmodifiableSet(this.supportedVideoAspectRatios);
    }

    @NonNull
    public final Collection<CameraSize> getSupportedVideoSizes() {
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
     * Unlike the other getters this one is not final, so subclasses may override it.
     */
    public boolean isSnapshotSupported() {
        return this.snapshotSupported;
    }

    public String toString() {
        return "CameraOptions{" + "supportedWhiteBalance=" + this.supportedWhiteBalances + ", supportedFacing=" + this.supportedFacings + ", supportedFlash=" + this.supportedFlashes + ", supportedHdr=" + this.supportedHdrModes + ", supportedPictureSizes=" + this.supportedPictureSizes + ", supportedVideoSizes=" + this.supportedVideoSizes + ", supportedPictureAspectRatio=" + this.supportedPictureAspectRatios + ", supportedVideoAspectRatio=" + this.supportedVideoAspectRatios + ", supportedPictureFormats=" + this.supportedPictureFormats + ", supportedFrameProcessingFormats=" + this.supportedFrameProcessingFormats + ", zoomSupported=" + this.zoomSupported + ", zoomMaxValue=" + this.zoomMaxValue + ", exposureCorrectionSupported=" + this.exposureCorrectionSupported + ", exposureCorrectionMinValue=" + this.exposureCorrectionMinValue + ", exposureCorrectionMaxValue=" + this.exposureCorrectionMaxValue + ", autoFocusSupported=" + this.autoFocusSupported + ", previewFrameRateMinValue=" + this.previewFrameRateMinValue + ", previewFrameRateMaxValue=" + this.previewFrameRateMaxValue + '}';
    }

    public final boolean isZoomSupported() {
        return this.zoomSupported;
    }

    /**
     * The control's runtime class selects the collection. A class with no branch above always
     * gives false.
     */
    public final boolean supports(@NonNull Control control) {
        return this.getSupportedControls(control.getClass()).contains(control);
    }

    /**
     * TAKE_PICTURE, both filter controls and NONE are always supported. Any action not listed is
     * reported as unsupported.
     */
    public final boolean supports(@NonNull Action action) {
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
