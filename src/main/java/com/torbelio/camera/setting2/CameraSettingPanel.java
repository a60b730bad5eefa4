/*
 * Keeps a portrait and a landscape video settings panel in step with a RecordViewModel. LiveData
 * observers, registered at construction, redraw both layouts, store each value through
 * AppPreferences and pass some values on to the camera view. A single click listener turns taps
 * from either layout into view model setter calls plus saveSettingValue calls. When the camera
 * opens, a listener checks what the hardware supports (4K, preview frame rates, anti-shake) and
 * hides, dims or lowers options to match. panelView holds whichever layout is current and is
 * swapped when the orientation changes.
 */
package com.torbelio.camera.setting2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.torbelio.R;
import com.torbelio.binding.ActMainBinding;
import com.otaliastudios.cameraview.CameraOptions;
import com.torbelio.cameraview.CameraListener;
import com.torbelio.cameraview.preview.PreviewView;
import com.torbelio.cameraview.controls.CameraFacing;
import com.otaliastudios.cameraview.controls.Grid;
import com.torbelio.mixer.panel.base.AnimatedPanelController;
import com.torbelio.camera.setting.BitrateLevel;
import com.torbelio.camera.setting.FrameRate;
import com.torbelio.camera.setting.FrameSize;
import com.torbelio.camera.setting.Resolution;
import com.torbelio.constants.AppPreferences;
import com.torbelio.common.device2.AnalyticsReporter;
import com.torbelio.common.device2.SettingKey;
import com.torbelio.common.state.SwitchState;
import com.torbelio.common.utils.ClickUtil;
import com.torbelio.viewmodel.RecordViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Uses the context, binding, viewModel and panelView fields of AnimatedPanelController and
 * registers itself as the click listener for every settings control in both layouts.
 */
public class CameraSettingPanel extends AnimatedPanelController implements View.OnClickListener {

    public static final String TAG4 = CameraSettingPanel.class.getSimpleName();

    public CameraSettingPanel(Context context, ActMainBinding binding,
                              RecordViewModel model) {
        super(context, binding, model);
        // Observers are bound right after the super constructor has stored the binding and view
        // model. The casts in bindObservers require context to be a LifecycleOwner, such as an
        // activity; otherwise a ClassCastException is thrown here.
        bindObservers();
    }

    /**
     * Each observer is tied to the context's lifecycle. LiveData delivers the current value once
     * the owner is started and stops after it is destroyed, so both layouts get their first state
     * without an explicit refresh call.
     */
    private void bindObservers() {
        // gridEnabled feeds onMirrorChanged, which stores the value with setMirror and drives the
        // mirror icons. The mirror container click toggles this same field.
        viewModel.gridEnabled.observe((LifecycleOwner) context,
                this::onMirrorChanged);
        viewModel.resolution.observe((LifecycleOwner) context,
                this::onResolutionSelected);
        viewModel.bitrate.observe((LifecycleOwner) context,
                this::onBitrateChanged);
        viewModel.framerate.observe((LifecycleOwner) context,
                this::onFramerateChanged);
        viewModel.frameSize.observe((LifecycleOwner) context,
                this::onFrameSizeChanged);
        viewModel.gridState.observe((LifecycleOwner) context,
                this::onGridChanged);
        viewModel.antiShakeState.observe((LifecycleOwner) context,
                this::onAntiShakeChanged);
        viewModel.recordDelay.observe((LifecycleOwner) context,
                this::onRecordDelayChanged);
        // Runs each time the camera view reports the camera as opened, so the support checks below
        // are repeated on every open and the options are hidden, shown or dimmed again from
        // scratch.
        binding.cameraView.addCallback(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
                // Reads the stored preference rather than the view model. applyResolution may show
                // 1080P for a stored 4K value without changing the preference.
                Resolution resolution = Resolution.valueOf(
                        AppPreferences.getResolution());
                applyResolution(resolution);
                // The frame size control stays enabled unless 4K is both stored and supported.
                // Stored 4K on a camera without 4K leaves it enabled, which matches the 1080P
                // fallback that is shown.
                setPairEnabled(binding.videoSetting.frameSizeContainer,
                        binding.videoSettingLand.cameraSettingFrameSizeContainer,
                        resolution != Resolution.RESOLUTION_4K || !binding.cameraView.is4kSupported());
                // 4K can be picked only with the 9:16 frame size and only when the camera view
                // reports no frame size limit. With 1:1 or 3:4, the 4K row is disabled and drawn
                // at alpha 0.5.
                setPairEnabled(binding.videoSetting.resolution4kLayout,
                        binding.videoSettingLand.resolution4kLayout,
                        viewModel.getFrameSize() == FrameSize.FRAME_SIZE_9_16
                                && !binding.cameraView.isFrameSizeLimited());
                // With 4K support, the 4K rows and prompts are shown, and both tips are hidden
                // when a front camera is also supported. Without support, the rows are removed
                // from the layout with GONE, while the prompts use INVISIBLE and keep their space.
                if (binding.cameraView.is4kSupported()) {
                    if (binding.cameraView.isFacingSupported(CameraFacing.FRONT)) {
                        binding.videoSetting.resolution4kTip.setVisibility(View.GONE);
                        binding.videoSettingLand.resolution4kTip.setVisibility(View.GONE);
                    }
                    binding.videoSetting.resolution4kLayout.setVisibility(View.VISIBLE);
                    binding.videoSettingLand.resolution4kLayout.setVisibility(View.VISIBLE);
                    binding.videoSetting.prompt4k.setVisibility(View.VISIBLE);
                    binding.videoSettingLand.fourKPrompt.setVisibility(View.VISIBLE);
                } else {
                    binding.videoSetting.resolution4kLayout.setVisibility(View.GONE);
                    binding.videoSettingLand.resolution4kLayout.setVisibility(View.GONE);
                    binding.videoSetting.prompt4k.setVisibility(View.INVISIBLE);
                    binding.videoSettingLand.fourKPrompt.setVisibility(View.INVISIBLE);
                }
                // The supported preview frame rates come back as plain integers, and only 60 and
                // 50 are checked. The 30 and 25 rows are never hidden here.
                List<Integer> list = binding.cameraView.getSupportPreviewFramerate();
                // The 60 check runs before the 50 check. If getFramerate returns the value just
                // set, a stored 60 on a camera supporting neither 60 nor 50 drops to 50 in this
                // block and then to 30 in the next one.
                if (list.contains(60)) {
                    binding.videoSetting.frameRate60.setVisibility(View.VISIBLE);
                    binding.videoSettingLand.frameRate60.setVisibility(View.VISIBLE);
                } else {
                    binding.videoSetting.frameRate60.setVisibility(View.GONE);
                    binding.videoSettingLand.frameRate60.setVisibility(View.GONE);
                    if (viewModel.getFramerate() == FrameRate.FRAMERATE_60) {
                        // 如果之前设置的60，则设置为50
                        viewModel.setFramerate(FrameRate.FRAMERATE_50);
                    }
                }
                if (list.contains(50)) {
                    binding.videoSetting.frameRate50.setVisibility(View.VISIBLE);
                    binding.videoSettingLand.frameRate50.setVisibility(View.VISIBLE);
                } else {
                    binding.videoSetting.frameRate50.setVisibility(View.GONE);
                    binding.videoSettingLand.frameRate50.setVisibility(View.GONE);
                    if (viewModel.getFramerate() == FrameRate.FRAMERATE_50) {
                        // 如果之前设置的50，则设置为30
                        viewModel.setFramerate(FrameRate.FRAMERATE_30);
                    }
                }

                // Both anti-shake rows are hidden when it is unsupported. The stored state is not
                // touched here, so it is still there for a camera that does support it.
                boolean antiShakeSupported = binding.cameraView.isAntiShakeSupported();
                binding.videoSetting.antiShakeContainer.setVisibility(antiShakeSupported ? View.VISIBLE : View.GONE);
                binding.videoSettingLand.cameraSettingAntiShakeContainer.setVisibility(antiShakeSupported ? View.VISIBLE : View.GONE);
                if (antiShakeSupported) {
                    // Hands the current state back to the view model after the camera has opened.
                    // onAntiShakeChanged forwards the state to the camera only when support is
                    // reported.
                    viewModel.setAntiShakeState(viewModel.getAntiShakeState());
                }
            }
        });
        // Registered after the camera listener. Changes to cameraViewEnabled reach
        // refreshEnabledStates only after a 100 ms delay.
        viewModel.dualInputTextureMode.observe((LifecycleOwner) context,
                this::onDualModeChanged);
        viewModel.cameraViewEnabled.observe((LifecycleOwner) context,
                this::onEnableChangedDelayed);
    }

    /**
     * Stores the requested value before redrawing. The preference therefore holds 4K even when
     * applyResolution shows 1080P because 4K is unsupported.
     */
    private void onResolutionSelected(Resolution resolution) {
        AppPreferences.setResolution(resolution.getValue());
        applyResolution(resolution);
    }

    /**
     * Enables or dims the frame size control and the four resolution controls in both layouts
     * together. Stored and supported 4K overrides enabled for the frame size control only.
     * Example: stored 1080P with enabled false dims all five pairs; stored 4K with support and
     * enabled true dims the frame size control and enables the resolutions.
     */
    private void refreshEnabledStates(boolean enabled) {
        if (Resolution.valueOf(AppPreferences.getResolution()) == Resolution.RESOLUTION_4K
                && binding.cameraView.is4kSupported()) {
            setPairEnabled(binding.videoSetting.frameSizeContainer, binding.videoSettingLand.cameraSettingFrameSizeContainer,
                    false);
        } else {
            setPairEnabled(binding.videoSetting.frameSizeContainer, binding.videoSettingLand.cameraSettingFrameSizeContainer,
                    enabled);
        }
        // The portrait side uses the 4K text view here, while onCameraOpened dims the surrounding
        // 4K layout.
        setPairEnabled(binding.videoSetting.resolution4kText,
                binding.videoSettingLand.resolution4k, enabled);
        setPairEnabled(binding.videoSetting.resolution1080p,
                binding.videoSettingLand.resolution1080P, enabled);
        setPairEnabled(binding.videoSetting.resolution720p,
                binding.videoSettingLand.resolution720P, enabled);
        setPairEnabled(binding.videoSetting.resolution540p,
                binding.videoSettingLand.resolution540P, enabled);
    }

    /**
     * Preferences and both icons are updated even when the camera lacks anti-shake, so the choice
     * is kept. Only the call to the camera depends on support.
     */
    private void onAntiShakeChanged(SwitchState state) {
        boolean antiShakeSupported = binding.cameraView.isAntiShakeSupported();
        if (antiShakeSupported) {
            binding.cameraView.setAntishake(state == SwitchState.STATE_OPEN);
        }
        AppPreferences.setAntiShake(state);
        // The icons show as selected only for STATE_OPEN; every other state leaves them
        // unselected.
        binding.videoSetting.antiShakeIcon.setSelected(state == SwitchState.STATE_OPEN);
        binding.videoSettingLand.cameraSettingAntiShake.setSelected(state == SwitchState
                .STATE_OPEN);
    }

    /**
     * Persists the level's value, then shows exactly one of the three selection markers in each
     * layout. The default branch leaves the markers unchanged for any other level.
     */
    private void onBitrateChanged(BitrateLevel level) {
        AppPreferences.setBitrate(level.getValue());
        switch (level) {
            case BITRATE_HIGH:
                showOnlySelected(binding.videoSetting.bitrateHighSelected
                        , binding.videoSetting.bitrateMediumSelected,
                        binding.videoSetting.bitrateLowSelected);
                showOnlySelected(binding.videoSettingLand.bitrateHighSelected,
                        binding.videoSettingLand.bitrateMediumSelected,
                        binding.videoSettingLand.bitrateLowSelected);
                break;
            case BITRATE_MED:
                showOnlySelected(binding.videoSetting
                                .bitrateMediumSelected
                        , binding.videoSetting.bitrateHighSelected,
                        binding.videoSetting.bitrateLowSelected);
                showOnlySelected(binding.videoSettingLand
                                .bitrateMediumSelected
                        , binding.videoSettingLand.bitrateHighSelected,
                        binding.videoSettingLand.bitrateLowSelected);
                break;
            case BITRATE_LOW:
                showOnlySelected(binding.videoSetting
                                .bitrateLowSelected
                        , binding.videoSetting.bitrateMediumSelected,
                        binding.videoSetting.bitrateHighSelected);
                showOnlySelected(binding.videoSettingLand.bitrateLowSelected,
                        binding.videoSettingLand.bitrateMediumSelected,
                        binding.videoSettingLand.bitrateHighSelected);
                break;
            default:
                break;
        }
    }

    private void onEnableChangedDelayed(boolean enable) {
        // Posts to the portrait root's queue, so refreshEnabledStates runs on the main thread 100
        // ms later with the value captured now. Several quick changes run in the order they were
        // posted, and the last one sets the final state.
        binding.videoSetting.getRoot().postDelayed(
                () -> refreshEnabledStates(enable), 100);
    }

    /**
     * Marks the chosen dual layout mode in both layouts. A null mode, or one other than UAD, PIP
     * and OFF, matches no branch and changes nothing.
     */
    private void onDualModeChanged(PreviewView.DualCameraMode mode) {
        if (mode == PreviewView.DualCameraMode.UAD_MODE) {
            showOnlySelected(
                    binding.videoSetting.dualUad
                    , binding.videoSetting.dualPip
                    , binding.videoSetting.dualOff);
            showOnlySelected(
                    binding.videoSettingLand.dualUad
                    , binding.videoSettingLand.dualPip
                    , binding.videoSettingLand.dualOff);
        } else if (mode == PreviewView.DualCameraMode.PIP_MODE) {
            showOnlySelected(
                    binding.videoSetting.dualPip
                    , binding.videoSetting.dualUad
                    , binding.videoSetting.dualOff);
            showOnlySelected(
                    binding.videoSettingLand.dualPip
                    , binding.videoSettingLand.dualUad
                    , binding.videoSettingLand.dualOff);

        } else if (mode == PreviewView.DualCameraMode.OFF) {
            showOnlySelected(
                    binding.videoSetting.dualOff
                    , binding.videoSetting.dualUad
                    , binding.videoSetting.dualPip);
            showOnlySelected(
                    binding.videoSettingLand.dualOff
                    , binding.videoSettingLand.dualUad
                    , binding.videoSettingLand.dualPip);
        }
    }

    /**
     * Stores the rate and applies it to the camera preview before the markers are redrawn. Each
     * case shows one marker and hides the other three with INVISIBLE.
     */
    private void onFramerateChanged(FrameRate level) {
        AppPreferences.setFramerate(level.getValue());
        binding.cameraView.setPreviewFrameRate(level.getValue());
        // There is no default branch, so a level outside these four keeps the previous markers.
        switch (level) {
            case FRAMERATE_60:
                showOnlySelected(binding.videoSetting.frameRate60Selected
                        , binding.videoSetting.frameRate50Selected,
                        binding.videoSetting.frameRate30Selected,
                        binding.videoSetting.frameRate25Selected);
                showOnlySelected(binding.videoSettingLand.frameRate60Selected
                        , binding.videoSettingLand.frameRate50Selected,
                        binding.videoSettingLand.frameRate30Selected,
                        binding.videoSettingLand.frameRate25Selected);
                break;
            case FRAMERATE_50:
                showOnlySelected(binding.videoSetting
                                .frameRate50Selected
                        , binding.videoSetting.frameRate60Selected,
                        binding.videoSetting.frameRate30Selected,
                        binding.videoSetting.frameRate25Selected);
                showOnlySelected(binding.videoSettingLand
                                .frameRate50Selected
                        , binding.videoSettingLand.frameRate60Selected,
                        binding.videoSettingLand.frameRate30Selected,
                        binding.videoSettingLand.frameRate25Selected);
                break;
            case FRAMERATE_30:
                showOnlySelected(binding.videoSetting
                                .frameRate30Selected
                        , binding.videoSetting.frameRate60Selected,
                        binding.videoSetting.frameRate50Selected,
                        binding.videoSetting.frameRate25Selected);
                showOnlySelected(binding.videoSettingLand
                                .frameRate30Selected
                        , binding.videoSettingLand.frameRate60Selected,
                        binding.videoSettingLand.frameRate50Selected,
                        binding.videoSettingLand.frameRate25Selected);
                break;
            case FRAMERATE_25:
                showOnlySelected(binding.videoSetting
                                .frameRate25Selected
                        , binding.videoSetting.frameRate60Selected,
                        binding.videoSetting.frameRate50Selected,
                        binding.videoSetting.frameRate30Selected);
                showOnlySelected(binding.videoSettingLand
                                .frameRate25Selected
                        , binding.videoSettingLand.frameRate60Selected,
                        binding.videoSettingLand.frameRate50Selected,
                        binding.videoSettingLand.frameRate30Selected);
                break;
        }
    }

    /**
     * Only icons and labels change; no preference or camera call is made. The enum and resource
     * names differ in orientation: FRAME_SIZE_3_4 shows the 4:3 icon and text, and FRAME_SIZE_9_16
     * shows the 16:9 ones.
     */
    private void onFrameSizeChanged(FrameSize size) {
        switch (size) {
            case FRAME_SIZE_1_1:
                binding.videoSetting.frameSizeIcon.setImageResource(R.drawable.icon_frame_size_1_1);
                binding.videoSettingLand.cameraSettingFrameSize.setImageResource(R.drawable.icon_frame_size_1_1);
                binding.videoSetting.frameSizeText.setText(R.string.str_frame_size_1_1);
                binding.videoSettingLand.cameraSettingFrameSizeText.setText(R.string.str_frame_size_1_1);
                break;
            case FRAME_SIZE_3_4:
                binding.videoSetting.frameSizeIcon.setImageResource(R.drawable.icon_frame_size_4_3);
                binding.videoSettingLand.cameraSettingFrameSize.setImageResource(R.drawable.icon_frame_size_4_3);
                binding.videoSetting.frameSizeText.setText(R.string.str_frame_size_4_3);
                binding.videoSettingLand.cameraSettingFrameSizeText.setText(R.string.str_frame_size_4_3);
                break;
            case FRAME_SIZE_9_16:
                binding.videoSetting.frameSizeIcon.setImageResource(R.drawable.icon_frame_size_16_9);
                binding.videoSettingLand.cameraSettingFrameSize.setImageResource(R.drawable.icon_frame_size_16_9);
                binding.videoSetting.frameSizeText.setText(R.string.str_frame_size_16_9);
                binding.videoSettingLand.cameraSettingFrameSizeText.setText(R.string.str_frame_size_16_9);
                break;
        }
    }

    private void onGridChanged(SwitchState state) {
        // Any state other than STATE_CLOSE draws a 3x3 grid on the camera view, while the icons
        // below are selected only for STATE_OPEN.
        binding.cameraView.setGrid(state == SwitchState.STATE_CLOSE ? Grid.OFF :
                Grid.DRAW_3X3);
        AppPreferences.setGridState(state);
        binding.videoSetting.gridIcon.setSelected(state == SwitchState.STATE_OPEN);
        binding.videoSettingLand.cameraSettingGrid.setSelected(state == SwitchState.STATE_OPEN);
    }

    private void onRecordDelayChanged(int delay) {
        // Delays of 3, 5 and 10 each get their own icon; 0 and any other value show the closed
        // icon.
        switch (delay) {
            case 3:
                binding.videoSetting.delayRecordIcon.setImageResource(R.mipmap.icon_delay_s_3);
                binding.videoSettingLand.cameraSettingDelayRecord.setImageResource(R.mipmap.icon_delay_s_3);
                break;
            case 5:
                binding.videoSetting.delayRecordIcon.setImageResource(R.mipmap.icon_delay_s_5);
                binding.videoSettingLand.cameraSettingDelayRecord.setImageResource(R.mipmap.icon_delay_s_5);
                break;
            case 10:
                binding.videoSetting.delayRecordIcon.setImageResource(R.mipmap.icon_delay_s_10);
                binding.videoSettingLand.cameraSettingDelayRecord.setImageResource(R.mipmap.icon_delay_s_10);
                break;
            default:
                binding.videoSetting.delayRecordIcon.setImageResource(R.mipmap.icon_delay_closed);
                binding.videoSettingLand.cameraSettingDelayRecord.setImageResource(R.mipmap.icon_delay_closed);
                break;
        }
        // Only the landscape icon's selected flag is set, to delay != 0. The portrait icon's flag
        // is left as it was.
        binding.videoSettingLand.cameraSettingDelayRecord.setSelected(delay != 0);
        // The delay is stored after the icons are updated, whatever its value.
        AppPreferences.setRecordDelay(delay);
    }

    /**
     * Changes only the selection markers; neither the camera nor the preferences are touched.
     * Example: RESOLUTION_4K on a camera whose is4kSupported returns false marks 1080P in both
     * layouts.
     */
    private void applyResolution(Resolution resolution) {
        Resolution resolutionValue = resolution;
        // Fall back to 1080P when 4K is requested but not supported
        if (!binding.cameraView.is4kSupported() && resolution ==
                Resolution.RESOLUTION_4K) {
            resolutionValue =
                    Resolution.RESOLUTION_1080P;
        }
        // Each case makes one marker VISIBLE and the other three INVISIBLE, in both portrait and
        // landscape.
        switch (resolutionValue) {
            case RESOLUTION_4K:
                showOnlySelected(binding.videoSetting.resolution4kSelected
                        , binding.videoSetting.resolution1080pSelected,
                        binding.videoSetting.resolution720pSelected,
                        binding.videoSetting.resolution540pSelected);
                showOnlySelected(binding.videoSettingLand.resolution4kSelected,
                        binding.videoSettingLand.resolution1080PSelected,
                        binding.videoSettingLand.resolution720PSelected,
                        binding.videoSettingLand.resolution540PSelected);
                break;
            case RESOLUTION_1080P:
                showOnlySelected(binding.videoSetting.resolution1080pSelected
                        , binding.videoSetting.resolution4kSelected,
                        binding.videoSetting.resolution720pSelected,
                        binding.videoSetting.resolution540pSelected);
                showOnlySelected(binding.videoSettingLand
                                .resolution1080PSelected
                        , binding.videoSettingLand.resolution4kSelected,
                        binding.videoSettingLand.resolution720PSelected,
                        binding.videoSettingLand.resolution540PSelected);
                break;
            case RESOLUTION_720P:
                showOnlySelected(binding.videoSetting.resolution720pSelected
                        , binding.videoSetting.resolution1080pSelected,
                        binding.videoSetting.resolution4kSelected,
                        binding.videoSetting.resolution540pSelected);
                showOnlySelected(binding.videoSettingLand
                                .resolution720PSelected
                        , binding.videoSettingLand.resolution1080PSelected,
                        binding.videoSettingLand.resolution4kSelected,
                        binding.videoSettingLand.resolution540PSelected);
                break;
            case RESOLUTION_540P:
                showOnlySelected(binding.videoSetting.resolution540pSelected
                        , binding.videoSetting.resolution1080pSelected,
                        binding.videoSetting.resolution720pSelected,
                        binding.videoSetting.resolution4kSelected);
                showOnlySelected(binding.videoSettingLand
                                .resolution540PSelected
                        , binding.videoSettingLand.resolution1080PSelected,
                        binding.videoSettingLand.resolution720PSelected,
                        binding.videoSettingLand.resolution4kSelected);
                break;
        }
    }


    private void onMirrorChanged(boolean isGridEnabled) {
        // Stores the boolean from gridEnabled with setMirror and sets the selected flag of both
        // mirror icons.
        AppPreferences.setMirror(isGridEnabled);
        binding.videoSetting.mirrorIcon.setSelected(isGridEnabled);
        binding.videoSettingLand.cameraSettingMirror
                .setSelected(isGridEnabled);
    }

    /**
     * INVISIBLE rather than GONE keeps each marker's space in the layout, so rows do not shift
     * when the selection moves. A view passed both first and in rest ends up hidden, because rest
     * is processed last.
     */
    private void showOnlySelected(@NotNull View toBeVisibleView
            , @NotNull View... rest) {
        toBeVisibleView.setVisibility(View.VISIBLE);
        for (View it : rest) {
            it.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the same enabled flag on a portrait view and a landscape view, with alpha 0.5 when
     * disabled. Both are always updated, so the layout not on screen already matches when the
     * orientation changes.
     */
    private void setPairEnabled(View a, View b, boolean enabled) {
        a.setEnabled(enabled);
        a.setAlpha(enabled ? 1F : 0.5F);
        b.setEnabled(enabled);
        b.setAlpha(enabled ? 1F : 0.5F);
    }

    @Override
    protected void setupViews() {
        // Portrait is the starting panel. Both layouts share this one listener, and onClick tells
        // controls apart only by view id, so a control reaches a branch only if its id equals one
        // of the case constants.
        panelView = binding.videoSetting.getRoot();
        binding.videoSetting.resolution4kLayout.setOnClickListener(this);
        binding.videoSetting.resolution1080p.setOnClickListener(this);
        binding.videoSetting.resolution720p.setOnClickListener(this);
        binding.videoSetting.resolution540p.setOnClickListener(this);
        binding.videoSetting.bitrateHigh.setOnClickListener(this);
        binding.videoSetting.bitrateMedium.setOnClickListener(this);
        binding.videoSetting.bitrateLow.setOnClickListener(this);
        binding.videoSetting.frameRate60.setOnClickListener(this);
        binding.videoSetting.frameRate30.setOnClickListener(this);
        binding.videoSetting.frameRate50.setOnClickListener(this);
        binding.videoSetting.frameRate25.setOnClickListener(this);
        binding.videoSetting.mirrorContainer.setOnClickListener(this);
        binding.videoSetting.frameSizeContainer.setOnClickListener(this);
        binding.videoSetting.gridContainer.setOnClickListener(this);
        binding.videoSetting.antiShakeContainer.setOnClickListener(this);
        binding.videoSetting.delayRecordContainer.setOnClickListener(this);
        binding.videoSetting.dualUad.setOnClickListener(this);
        binding.videoSetting.dualPip.setOnClickListener(this);
        binding.videoSetting.dualOff.setOnClickListener(this);


        binding.videoSettingLand.resolution4kLayout.setOnClickListener(this);
        binding.videoSettingLand.resolution1080P.setOnClickListener(this);
        binding.videoSettingLand.resolution720P.setOnClickListener(this);
        binding.videoSettingLand.resolution540P.setOnClickListener(this);
        binding.videoSettingLand.bitrateHigh.setOnClickListener(this);
        binding.videoSettingLand.bitrateMedium.setOnClickListener(this);
        binding.videoSettingLand.bitrateLow.setOnClickListener(this);
        binding.videoSettingLand.frameRate60.setOnClickListener(this);
        binding.videoSettingLand.frameRate30.setOnClickListener(this);
        binding.videoSettingLand.frameRate50.setOnClickListener(this);
        binding.videoSettingLand.frameRate25.setOnClickListener(this);
        binding.videoSettingLand.cameraSettingMirrorContainer.setOnClickListener(this);
        binding.videoSettingLand.cameraSettingFrameSizeContainer.setOnClickListener(this);
        binding.videoSettingLand.cameraSettingGridContainer.setOnClickListener(this);
        binding.videoSettingLand.cameraSettingAntiShakeContainer.setOnClickListener(this);
        binding.videoSettingLand.cameraSettingDelayRecordContainer.setOnClickListener(this);
        binding.videoSettingLand.dualUad.setOnClickListener(this);
        binding.videoSettingLand.dualPip.setOnClickListener(this);
        binding.videoSettingLand.dualOff.setOnClickListener(this);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Hides the outgoing panel, swaps panelView, and only then calls the superclass, so the
        // superclass works with the new layout. Any value other than SCREEN_ORIENTATION_PORTRAIT
        // selects the landscape layout.
        panelView.setVisibility(View.GONE);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            panelView = binding.videoSetting.getRoot();
        } else {
            panelView = binding.videoSettingLand.getRoot();
        }
        super.onOrientationChanged(orientation);
    }

    /**
     * Works in two passes. The first switch handles toggles, delay, frame size, bitrate and dual
     * mode with no throttle; the second handles resolution and frame rate behind ClickUtil. A
     * click handled in the first switch still reaches the throttle check and then matches no case
     * in the second.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int currentDelay = 0;
        int id = v.getId();
        switch (id){
            case R.id.camera_setting_anti_shake_container: {
                // The value saved is read from the view model after the negation has been set, not
                // before.
                viewModel.setAntiShakeState(viewModel.getAntiShakeState().negate());
                viewModel.saveSettingValue(context, SettingKey.video_anti_shake, viewModel.getAntiShakeState().getValue());
                break;
            }
            case R.id.camera_setting_delay_record_container: {
                // Each tap moves the delay through 0, 3, 5, 10 and back to 0. Any other current
                // value, such as 7, resets to 0.
                currentDelay = viewModel.getRecordDelay();
                switch (currentDelay) {
                    case 0:
                        currentDelay = 3;
                        break;
                    case 3:
                        currentDelay = 5;
                        break;
                    case 5:
                        currentDelay = 10;
                        break;
                    default:
                        currentDelay = 0;
                        break;
                }
                viewModel.setRecordDelay(currentDelay);
                viewModel.saveSettingValue(context,SettingKey.video_countdown,viewModel.getRecordDelay());
                break;
            }
            case R.id.camera_setting_frame_size_container: {
                // Frame size handling is left to the view model, called with false; nothing is
                // saved here.
                viewModel.applyFrameSize(false);
                break;
            }
            case R.id.camera_setting_grid_container: {
                viewModel.setGridState(viewModel.getGridState().negate());
                viewModel.saveSettingValue(context,SettingKey.video_grid,
                        viewModel.getGridState().getValue());
                break;
            }
            case R.id.camera_setting_mirror_container: {
                // Toggles gridEnabled, which this panel shows as the mirror setting. No
                // saveSettingValue call is made; the gridEnabled observer stores the value with
                // AppPreferences.setMirror.
                viewModel.setGridEnabled(!viewModel.isGridEnabled());
                break;
            }
            case R.id.tv_bitrate_high: {
                // Tapping the level already chosen returns early, skipping the save and the
                // throttle check. Saved quality codes are 0 for high, 1 for medium and 2 for low.
                if (viewModel.getBitrate() == BitrateLevel.BITRATE_HIGH) {
                    return;
                } else {
                    viewModel.setBitrate(BitrateLevel.BITRATE_HIGH);
                    viewModel.saveSettingValue(context, SettingKey.video_quality, 0);
                }
                break;
            }
            case R.id.tv_bitrate_low: {
                if (viewModel.getBitrate() == BitrateLevel.BITRATE_LOW) {
                    return;
                } else {
                    viewModel.setBitrate(BitrateLevel.BITRATE_LOW);
                    viewModel.saveSettingValue(context, SettingKey.video_quality, 2);
                }
                break;
            }
            case R.id.tv_bitrate_medium: {
                if (viewModel.getBitrate() == BitrateLevel.BITRATE_MED) {
                    return;
                } else {
                    viewModel.setBitrate(BitrateLevel.BITRATE_MED);
                    viewModel.saveSettingValue(context, SettingKey.video_quality, 1);
                }
                break;
            }
            case R.id.tv_dual_off: {
                // Reselecting the current mode returns before anything is saved. Layout codes
                // saved are 0 for OFF, 1 for PIP and 2 for UAD.
                if (viewModel.getDualInputTextureMode() == PreviewView.DualCameraMode.OFF) {
                    return;
                }
                viewModel.setDualInputTextureMode(PreviewView.DualCameraMode.OFF);
                viewModel.saveSettingValue(context, SettingKey.camera_layout, 0);
                break;
            }
            case R.id.tv_dual_pip: {
                if (viewModel.getDualInputTextureMode() == PreviewView.DualCameraMode.PIP_MODE) {
                    return;
                }
                // AnalyticsReporter.appBackground is called before switching into PIP, and
                // likewise for UAD, but not when dual mode is turned off.
                AnalyticsReporter.appBackground(context);
                viewModel.setDualInputTextureMode(PreviewView.DualCameraMode.PIP_MODE);
                viewModel.saveSettingValue(context, SettingKey.camera_layout, 1);
                break;
            }
            case R.id.tv_dual_uad: {
                if (viewModel.getDualInputTextureMode() == PreviewView.DualCameraMode.UAD_MODE) {
                    return;
                }
                AnalyticsReporter.appBackground(context);
                viewModel.setDualInputTextureMode(PreviewView.DualCameraMode.UAD_MODE);
                viewModel.saveSettingValue(context, SettingKey.camera_layout, 2);
                break;
            }
        }
        // Resolution and frame rate changes are throttled to one per second
        if (!ClickUtil.isClickAllowedAfter(1000)) {
            // A throttled click is dropped with no feedback, so the user has to tap again once the
            // interval has passed.
            return;
        }
        switch (v.getId()) {
            // Reselecting the current resolution returns without saving. Otherwise the value saved
            // is read back from the view model after setResolution.
            case R.id.ll_resolution_4k: {
                if (viewModel.getResolution() == Resolution.RESOLUTION_4K) {
                    return;
                }
                viewModel.setResolution(Resolution.RESOLUTION_4K);
                viewModel.saveSettingValue(context, SettingKey.video_resolution, viewModel.getResolution().getValue());
                break;
            }
            // Same pattern for frame rates: nothing happens when the rate is unchanged; otherwise
            // the rate is set and the view model's value is saved under video_frame_rate. Rows
            // that onCameraOpened set to GONE cannot be tapped, which keeps unsupported 60 or 50
            // from being picked here.
            case R.id.tv_frame_rate_60: {
                if (viewModel.getFramerate() == FrameRate.FRAMERATE_60) {
                    return;
                }
                viewModel.setFramerate(FrameRate.FRAMERATE_60);
                viewModel.saveSettingValue(context,SettingKey.video_frame_rate,viewModel.getFramerate().getValue());
                break;
            }
            case R.id.tv_frame_rate_50: {
                if (viewModel.getFramerate() == FrameRate.FRAMERATE_50) {
                    return;
                }
                viewModel.setFramerate(FrameRate.FRAMERATE_50);
                viewModel.saveSettingValue(context,SettingKey.video_frame_rate,viewModel.getFramerate().getValue());
                break;
            }
            case R.id.tv_frame_rate_30: {
                if (viewModel.getFramerate() == FrameRate.FRAMERATE_30) {
                    return;
                }
                viewModel.setFramerate(FrameRate.FRAMERATE_30);
                viewModel.saveSettingValue(context,SettingKey.video_frame_rate,viewModel.getFramerate().getValue());
                break;
            }
            case R.id.tv_frame_rate_25: {
                if (viewModel.getFramerate() == FrameRate.FRAMERATE_25) {
                    return;
                }
                viewModel.setFramerate(FrameRate.FRAMERATE_25);
                viewModel.saveSettingValue(context,SettingKey.video_frame_rate,viewModel.getFramerate().getValue());
                break;
            }
            case R.id.tv_resolution_1080P: {
                if (viewModel.getResolution() == Resolution.RESOLUTION_1080P) {
                    return;
                }
                viewModel.setResolution(Resolution.RESOLUTION_1080P);
                viewModel.saveSettingValue(context, SettingKey.video_resolution, viewModel.getResolution().getValue());
                break;
            }
            case R.id.tv_resolution_720P: {
                if (viewModel.getResolution() == Resolution.RESOLUTION_720P) {
                    return;
                }
                viewModel.setResolution(Resolution.RESOLUTION_720P);
                viewModel.saveSettingValue(context, SettingKey.video_resolution, viewModel.getResolution().getValue());
                break;
            }
            // Last resolution case. An id matched by neither switch does nothing at all.
            case R.id.tv_resolution_540P: {
                if (viewModel.getResolution() == Resolution.RESOLUTION_540P) {
                    return;
                }
                viewModel.setResolution(Resolution.RESOLUTION_540P);
                viewModel.saveSettingValue(context, SettingKey.video_resolution, viewModel.getResolution().getValue());
                break;
            }
        }
    }
}
