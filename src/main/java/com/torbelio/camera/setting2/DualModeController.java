/*
 * Drives the camera settings panel's lens lists and dual-camera mode buttons, keeping the portrait
 * (cameraSetting) and landscape (cameraSettingLand) layouts in step with RecordViewModel. The base
 * constructor calls setupViews to build four adapters before bindObservers subscribes to the lens
 * list, facings, dual mode and first camera index, so every observer callback finds the adapters
 * in place. Lens and facing updates end in selectFacings or a single-facing search that marks
 * positions in list A (lens adapters) and list B (facing adapters). Dual mode updates toggle
 * button selection, list B and the picture containers. Clicks are written back to the view model,
 * and its updates return through the same observers.
 */
package com.torbelio.camera.setting2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.binding.ActMainBinding;
import com.torbelio.devices.base.BaseAdapter;
import com.torbelio.cameraview.engine.lens.CameraInfo;
import com.torbelio.cameraview.preview.PreviewView;
import com.torbelio.cameraview.controls.CameraFacing;
import com.torbelio.common.constants.DeviceCapabilities;
import com.torbelio.mixer.panel.base.AnimatedPanelController;
import com.torbelio.ui.adapter2.LensAdapter;
import com.torbelio.viewmodel.RecordViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DualModeController extends AnimatedPanelController implements View.OnClickListener, BaseAdapter.LensSelectionListener {

    /**
     * The two lens adapters fill list A in the portrait and landscape layouts, and the two facing
     * adapters below fill list B in the same two layouts.
     */
    private LensAdapter primaryLensAdapter;
    private LensAdapter secondaryLensAdapter;
    private LensAdapter primaryFacingAdapter;
    private LensAdapter secondaryFacingAdapter;

    public DualModeController(Context context, ActMainBinding binding, RecordViewModel viewModel) {
        super(context, binding, viewModel);
        bindObservers();
    }

    private void bindObservers() {
        // The context must be a LifecycleOwner or this cast throws, and the observers follow that
        // owner's lifecycle.
        viewModel.cameraLenTypeList.observe((LifecycleOwner) context, list ->onCameraLensesChanged(list));
        viewModel.facing.observe((LifecycleOwner) context, facings -> onFacingsChanged(facings));
        viewModel.dualInputTextureMode.observe((LifecycleOwner) context, mode -> onDualModeChanged(mode));
        viewModel.firstCameraIndex.observe((LifecycleOwner) context, integer -> onCameraIndexChanged(integer));

    }

    /**
     * Reruns the dual selection against the view model's current facings, and the index must be 0
     * or 1 for selectFacings' array access.
     */
    private void onCameraIndexChanged(Integer integer) {
        selectFacings(viewModel.getFacing(), integer);
    }

    /**
     * Null or empty facings leave selections unchanged. With a count other than two, the first
     * primary lens item whose facing equals facings[0] is selected in both lens adapters, the
     * search stops, and the facing adapters are untouched. Exactly two facings defer to
     * selectFacings, which uses the camera view's own first index.
     */
    private void onFacingsChanged(CameraFacing[] facings) {
        if(facings == null || facings.length == 0){
            return;
        }
        if(facings.length != 2){
            for(int i = 0; i < primaryLensAdapter.getData().size(); i++) {
                if (primaryLensAdapter.getData().get(i).getFacing() == facings[0]) {
                    primaryLensAdapter.setSelectedPosition(i);
                    secondaryLensAdapter.setSelectedPosition(i);
                    break;
                }
            }
        }else if(facings.length == 2){
            selectFacings(facings, binding.cameraView.getFirstCameraIndex());
        }
    }

    private void onCameraLensesChanged(List<CameraInfo> cameras) {
        // In dual camera mode only the normal back camera and the front camera are offered
        if(binding.cameraView.isDualCameraMode()) {
            // After the filter, the same list goes to both the facing adapter and the lens
            // adapter, so a position found in one list means the same camera in the other.
            List<CameraInfo> videoFacingList = new ArrayList<>();
            for(CameraInfo info : cameras){
                if(info.getFacing() == CameraFacing.BACK_NORMAL
                        || info.getFacing() == CameraFacing.FRONT){
                    videoFacingList.add(info);
                }
            }
            // Orientation value 2 routes to the landscape adapters and any other value to the
            // portrait ones, and the other layout's adapters keep their previous items.
            if(viewModel.getScreenOrientation() == 2) {
                secondaryFacingAdapter.replaceItems(videoFacingList);
            }else {
                primaryFacingAdapter.replaceItems(videoFacingList);
            }
            // Reassigning cameras makes the lens adapter below receive the filtered list, so list
            // A and list B hold the same items in the same order.
            cameras = videoFacingList;
        }

        if(viewModel.getScreenOrientation() == 2) {
            secondaryLensAdapter.replaceItems(cameras);
        }else {
            primaryLensAdapter.replaceItems(cameras);
        }
        // Recomputes selection from the current facings against the refreshed items, and
        // onFacingsChanged reads its positions from primaryLensAdapter.
        onFacingsChanged(viewModel.getFacing());
    }

    /**
     * OFF hides both picture containers whatever the panel state. UAD or PIP changes anything only
     * while the panel is VISIBLE; then the container for the current orientation is shown, the
     * other hidden, and the UAD and PIP views are swapped. Portrait toggles only the B views,
     * while landscape toggles both A and B. With the panel hidden, a UAD or PIP update leaves the
     * containers as they were.
     */
    private void updateDualModeVisibility(PreviewView.DualCameraMode mode){
        if(mode == PreviewView.DualCameraMode.OFF){
            binding.dualPictureContainer.setVisibility(View.GONE);
            binding.dualPictureContainerLand.setVisibility(View.GONE);
        }else{
            if(mode == PreviewView.DualCameraMode.UAD_MODE && isPanelVisible()){
                if(viewModel.getScreenOrientation() == 2){
                    binding.dualPictureContainerLand.setVisibility(View.VISIBLE);
                    binding.dualPictureContainer.setVisibility(View.GONE);
                    binding.dualUadALand.setVisibility(View.VISIBLE);
                    binding.dualUadBLand.setVisibility(View.VISIBLE);
                    binding.dualPipALand.setVisibility(View.GONE);
                    binding.dualPipBLand.setVisibility(View.GONE);
                }else{
                    binding.dualPictureContainer.setVisibility(View.VISIBLE);
                    binding.dualPictureContainerLand.setVisibility(View.GONE);
                    binding.dualUadB.setVisibility(View.VISIBLE);
                    binding.dualPipB.setVisibility(View.GONE);
                }
            }
            if(mode == PreviewView.DualCameraMode.PIP_MODE && isPanelVisible()){
                if(viewModel.getScreenOrientation() == 2){
                    binding.dualPictureContainerLand.setVisibility(View.VISIBLE);
                    binding.dualPictureContainer.setVisibility(View.GONE);
                    binding.dualUadALand.setVisibility(View.GONE);
                    binding.dualUadBLand.setVisibility(View.GONE);
                    binding.dualPipALand.setVisibility(View.VISIBLE);
                    binding.dualPipBLand.setVisibility(View.VISIBLE);
                }else{
                    binding.dualPictureContainer.setVisibility(View.VISIBLE);
                    binding.dualPictureContainerLand.setVisibility(View.GONE);
                    binding.dualUadB.setVisibility(View.GONE);
                    binding.dualPipB.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Container visibility is set first, then the button for the mode is marked selected in both
     * layouts at once, so a later orientation switch shows the same state.
     */
    private void onDualModeChanged(PreviewView.DualCameraMode mode) {

        updateDualModeVisibility(mode);

        if(mode == PreviewView.DualCameraMode.OFF){
            // The Off button is selected and PIP and UAD are deselected, in portrait and in
            // landscape.
            setSelectedExclusive(binding.cameraSetting.dualModeOff, binding.cameraSetting.dualModePip, binding.cameraSetting.dualModeUad);
            setSelectedExclusive(binding.cameraSettingLand.dualModeOff, binding.cameraSettingLand.dualModePip, binding.cameraSettingLand.dualModeUad);
            // INVISIBLE keeps the title's space in the layout, while GONE on the container
            // collapses it.
            binding.cameraSetting.cameraLenB.setVisibility(View.INVISIBLE);
            binding.cameraSetting.cameraLenBContainer.setVisibility(View.GONE);
            binding.cameraSettingLand.cameraLenB.setVisibility(View.INVISIBLE);
            binding.cameraSettingLand.cameraLenBContainer.setVisibility(View.GONE);
        } else {
            if(mode == PreviewView.DualCameraMode.UAD_MODE){
                setSelectedExclusive(binding.cameraSetting.dualModeUad, binding.cameraSetting.dualModePip, binding.cameraSetting.dualModeOff);
                setSelectedExclusive(binding.cameraSettingLand.dualModeUad, binding.cameraSettingLand.dualModePip, binding.cameraSettingLand.dualModeOff);
            }
            if(mode == PreviewView.DualCameraMode.PIP_MODE){
                setSelectedExclusive(binding.cameraSetting.dualModePip, binding.cameraSetting.dualModeUad, binding.cameraSetting.dualModeOff);
                setSelectedExclusive(binding.cameraSettingLand.dualModePip, binding.cameraSettingLand.dualModeUad, binding.cameraSettingLand.dualModeOff);
            }
            // Any non-OFF mode shows list B and its title in both layouts.
            binding.cameraSetting.cameraLenB.setVisibility(View.VISIBLE);
            binding.cameraSetting.cameraLenBContainer.setVisibility(View.VISIBLE);
            binding.cameraSettingLand.cameraLenB.setVisibility(View.VISIBLE);
            binding.cameraSettingLand.cameraLenBContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires exactly two facings and firstCameraIndex 0 or 1. Each primaryLensAdapter item
     * matching facings[firstCameraIndex] is selected in both lens adapters, and each item matching
     * the other facing in both facing adapters. Example: facings {BACK_NORMAL, FRONT} with index 1
     * selects FRONT in list A and BACK_NORMAL in list B. With no break, the last of several items
     * sharing a facing wins, and positions from the lens list are applied to the facing adapters.
     */
    private void selectFacings(CameraFacing[] facings, int firstCameraIndex) {
        if(facings == null || facings.length != 2){
            return;
        }
        for(int i = 0; i < primaryLensAdapter.getData().size(); i++){
            CameraInfo info = primaryLensAdapter.getData().get(i);
            if(info.getFacing() == facings[firstCameraIndex]){
                primaryLensAdapter.setSelectedPosition(i);
                secondaryLensAdapter.setSelectedPosition(i);
            }
            if(info.getFacing() == facings[1 - firstCameraIndex]){
                primaryFacingAdapter.setSelectedPosition(i);
                secondaryFacingAdapter.setSelectedPosition(i);
            }
        }
    }

    /**
     * Gives a group of buttons single-choice behaviour: the first view is selected and every other
     * listed view is deselected.
     */
    private void setSelectedExclusive(@NotNull View view, @NotNull View... others) {
        view.setSelected(true);
        for(View v : others){
            v.setSelected(false);
        }
    }

    /**
     * All four adapters share this handler, so the clicked list is not told apart. In dual mode
     * any click, whatever pos, flips the first camera index between 0 and 1 and swaps the preview
     * cameras, and the index change returns through onCameraIndexChanged to move the selections.
     * Otherwise pos indexes the view model's lens list.
     */
    @Override
    public void onItemClick(View v, int pos) {
        if(binding.cameraView.isDualCameraMode()) {
            viewModel.setFirstCameraIndex(1 - viewModel.getFirstCameraIndex());
            binding.cameraView.swapDualCameras();
        }else{
            viewModel.setCameraLenType(viewModel.getCameraLenTypeList().get(pos));
        }
        // Scroll so that the neighbour of a clicked edge item becomes visible
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.cameraSetting.cameraLenListA.getLayoutManager();
        // Without a layout manager there are no visible positions to compare, so no scroll
        // happens.
        if(layoutManager == null)
            return;
        // Example: with items 3 to 7 visible, a click on 7 scrolls toward 8, a click on 3 scrolls
        // toward 2, and a click on item 0 stays at 0. Only the portrait list A is scrolled,
        // whichever list was clicked.
        if(layoutManager.findLastVisibleItemPosition() == pos){
            binding.cameraSetting.cameraLenListA.smoothScrollToPosition(pos + 1);
        }
        if(layoutManager.findFirstVisibleItemPosition() == pos){
            if(pos != 0) {
                binding.cameraSetting.cameraLenListA.smoothScrollToPosition(pos - 1);
            }else {
                binding.cameraSetting.cameraLenListA.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Hides the dual picture containers before the base dismissal, and passes on its duration, or
     * 0 when nothing animates.
     */
    @Override
    public long showAnimated() {
        binding.dualPictureContainer.setVisibility(View.GONE);
        binding.dualPictureContainerLand.setVisibility(View.GONE);
        return super.showAnimated();
    }

    /**
     * Called from the base constructor before bindObservers runs, so the adapters are created here
     * and panelView starts as the portrait root. Each layout gets its own lens and facing adapter,
     * and all four report clicks to this controller.
     */
    @Override
    protected void setupViews() {
        panelView = binding.cameraSetting.getRoot();

        primaryLensAdapter = new LensAdapter(context, 1);
        binding.cameraSetting.cameraLenListA.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.cameraSetting.cameraLenListA.setAdapter(primaryLensAdapter);

        secondaryLensAdapter = new LensAdapter(context, 2);
        binding.cameraSettingLand.cameraLenListA.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.cameraSettingLand.cameraLenListA.setAdapter(secondaryLensAdapter);

        primaryLensAdapter.setOnItemClickListener(this);
        secondaryLensAdapter.setOnItemClickListener(this);

        primaryFacingAdapter = new LensAdapter(context, 1);
        binding.cameraSetting.cameraLenListB.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.cameraSetting.cameraLenListB.setAdapter(primaryFacingAdapter);

        secondaryFacingAdapter = new LensAdapter(context, 2);
        binding.cameraSettingLand.cameraLenListB.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.cameraSettingLand.cameraLenListB.setAdapter(secondaryFacingAdapter);

        primaryFacingAdapter.setOnItemClickListener(this);
        secondaryFacingAdapter.setOnItemClickListener(this);

        binding.cameraSetting.dualModeUad.setOnClickListener(this);
        binding.cameraSetting.dualModePip.setOnClickListener(this);
        binding.cameraSetting.dualModeOff.setOnClickListener(this);
        binding.cameraSettingLand.dualModeUad.setOnClickListener(this);
        binding.cameraSettingLand.dualModePip.setOnClickListener(this);
        binding.cameraSettingLand.dualModeOff.setOnClickListener(this);
        // Unless DeviceCapabilities.isUnsupportedModel() returns true, the dual mode row and list
        // B are removed from both layouts, though onDualModeChanged makes list B visible again for
        // a non-OFF mode.
        if(!DeviceCapabilities.isUnsupportedModel()) {
            binding.cameraSetting.llDualMode.setVisibility(View.GONE);
            binding.cameraSetting.cameraLenB.setVisibility(View.GONE);
            binding.cameraSetting.cameraLenBContainer.setVisibility(View.GONE);
            binding.cameraSettingLand.llDualMode.setVisibility(View.GONE);
            binding.cameraSettingLand.cameraLenB.setVisibility(View.GONE);
            binding.cameraSettingLand.cameraLenBContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The outgoing panel is hidden before panelView switches roots, and the base call then
        // stores the orientation and attaches the touch listener to the new panel. Any value other
        // than portrait picks the landscape root.
        panelView.setVisibility(View.GONE);
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            panelView = binding.cameraSetting.getRoot();
        }else{
            panelView = binding.cameraSettingLand.getRoot();
        }
        super.onOrientationChanged(orientation);
    }


    @Override
    public void reveal() {
        // The base reveal prepares and starts the panel animation, then only the portrait UAD and
        // PIP buttons are enabled or disabled by the camera view's dual support.
        super.reveal();
        binding.cameraSetting.dualModeUad.setEnabled(binding.cameraView.isDualCameraSupported());
        binding.cameraSetting.dualModePip.setEnabled(binding.cameraView.isDualCameraSupported());
        // Shows the picture container without the isPanelVisible check of
        // updateDualModeVisibility, a check that fails while reveal leaves the panel INVISIBLE.
        if(DeviceCapabilities.isUnsupportedModel() && viewModel.getDualInputTextureMode() != PreviewView.DualCameraMode.OFF) {
            if (viewModel.getScreenOrientation() == 2) {
                binding.dualPictureContainerLand.setVisibility(View.VISIBLE);
            } else {
                binding.dualPictureContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons from both layouts are matched by resource id, and the mode is set only when it
        // differs, so a click on the active mode makes no view model call.
        if(view.getId() == R.id.dual_mode_uad){
            if(viewModel.getDualInputTextureMode() != PreviewView.DualCameraMode.UAD_MODE){
                viewModel.setDualInputTextureMode(PreviewView.DualCameraMode.UAD_MODE);
            }
        }else if(view.getId() == R.id.dual_mode_pip){
            if(viewModel.getDualInputTextureMode() != PreviewView.DualCameraMode.PIP_MODE){
                viewModel.setDualInputTextureMode(PreviewView.DualCameraMode.PIP_MODE);
            }
        }else if(view.getId() == R.id.dual_mode_off){
            if(viewModel.getDualInputTextureMode() != PreviewView.DualCameraMode.OFF){
                viewModel.setDualInputTextureMode(PreviewView.DualCameraMode.OFF);
            }
        }
    }

}
