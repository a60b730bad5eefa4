/*
 * Runs a settings panel with a filter list and a buffing slider, built twice: a portrait container
 * with a horizontal list and a landscape container with a vertical list and a vertical slider.
 * List taps and slider drags write to the shared RecordViewModel, and observers on its filterIndex
 * and beautyBuffing push each value back into both layouts, so they stay in step. setupViews must
 * run before any other method, because it creates the adapters and the first panelView.
 */
package com.torbelio.camera.setting2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbelio.binding.ActMainBinding;
import com.torbelio.camera.setting.FilterStyle;
import com.torbelio.common.device2.SettingKey;
import com.torbelio.mixer.panel.base.AnimatedPanelController;
import com.torbelio.ui.adapter2.BeautyAdapter;
import com.torbelio.ui.adapter2.FilterAdapter;
import com.torbelio.viewmodel.RecordViewModel;
import com.torbelio.widgets.seekbar.VerticalSeekBar;

public final class BeautyPanel extends AnimatedPanelController
        implements SeekBar.OnSeekBarChangeListener,
                   VerticalSeekBar.OnVerticalSeekBarChangeListener
{
    public static final String TAG3 = BeautyPanel.class.getSimpleName();

    /**
     * Feeds the portrait horizontal list; null until setupViews runs.
     */
    private FilterAdapter filterAdapter;
    /**
     * Feeds the landscape vertical list; null until setupViews runs.
     */
    private BeautyAdapter beautyAdapter;

    /**
     * Sets the index in the view model, whose observer then highlights that position in both
     * lists, and saves it under video_filter.
     */
    private void onFilterItemSelected(View item, int pos)
    {
        viewModel.setFilterIndex(pos);

        this.viewModel.saveSettingValue(context, SettingKey.video_filter, pos);
    }

    /**
     * Landscape list taps take the same path as portrait taps: the same index and the same saved
     * key.
     */
    private void onBeautyItemSelected(View item, int pos)
    {
     viewModel.setFilterIndex(pos);

        this.viewModel.saveSettingValue(context, SettingKey.video_filter, pos);
    }

    public BeautyPanel(Context context, ActMainBinding binding, RecordViewModel vm)
    {
        super(context, binding, vm);
    }

    /**
     * Called by the filterIndex observer, so a tap in one layout also marks the same item in the
     * other.
     */
    private void updateAdapterSelection(Integer position)
    {
        filterAdapter.setSelectedFilter(position);
        beautyAdapter.setSelectedFilter(position);
    }

    /**
     * For the portrait SeekBar, a programmatic setProgress reports fromUser as false, so this
     * update does not write back to the view model.
     */
    private void updateSeekBarProgress(Integer progress)
    {
        binding.recordFilterSettingContainer.sbBeautyBuffing.setProgress(progress);

        binding.recordFilterSettingContainerLand.sbBeautyBuffing.setProgress(progress);
    }

    @Override
    public void setupViews()
    {
        // Starts on the portrait root; onOrientationChanged replaces it.
        this.panelView = this.binding.recordFilterSettingContainer.getRoot();

        this.filterAdapter = new FilterAdapter(this.context);
        this.beautyAdapter = new BeautyAdapter(this.context);

        binding.recordFilterSettingContainer.filterList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        binding.recordFilterSettingContainer.filterList.setAdapter(filterAdapter);

        binding.recordFilterSettingContainerLand.filterList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        binding.recordFilterSettingContainerLand.filterList.setAdapter(beautyAdapter);

        filterAdapter.setOnItemClickListener((item, pos) -> {
            onFilterItemSelected(item, pos);
        });
        // Both lists load the same default style list, so a position names the same style in each.
        filterAdapter.replaceItems(FilterStyle.getDefaultList());

        beautyAdapter.setOnItemClickListener((item, pos) -> {
            onBeautyItemSelected(item, pos);
        });
        beautyAdapter.replaceItems(FilterStyle.getDefaultList());

        binding.recordFilterSettingContainer.sbBeautyBuffing.setOnSeekBarChangeListener(this);
        binding.recordFilterSettingContainerLand.sbBeautyBuffing.setOnVerticalSeekBarChangeListener(this);

        // The context must be a LifecycleOwner, or this cast throws ClassCastException.
        viewModel.filterIndex.observe((LifecycleOwner)this.context, position -> updateAdapterSelection(position));

        // Sets both sliders from the current value before the observer below is attached.
        binding.recordFilterSettingContainer.sbBeautyBuffing.setProgress(viewModel.getBeautyBuffing());
        binding.recordFilterSettingContainerLand.sbBeautyBuffing.setProgress(viewModel.getBeautyBuffing());

        viewModel.beautyBuffing.observe((LifecycleOwner)this.context, progress -> updateSeekBarProgress(progress));
    }

    @Override
    public void onOrientationChanged(int orientation)
    {
        // Hides the old root before the swap, so it does not stay visible next to the new one.
        this.panelView.setVisibility(View.GONE);

        // Any value other than portrait, including an undefined orientation, picks the landscape
        // root.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            this.panelView = binding.recordFilterSettingContainer.getRoot();
        }
        else
        {
            this.panelView = binding.recordFilterSettingContainerLand.getRoot();
        }

        // The superclass is called only after panelView points at the new root.
        super.onOrientationChanged(orientation);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser)
    {
        // Updates both labels on every change, whether a user drag or an observer update.
        binding.recordFilterSettingContainer.tvBeautyBuffing.setText(String.valueOf(progress));
        binding.recordFilterSettingContainerLand.tvBeautyBuffing.setText(String.valueOf(progress));

        // Only drags write to the view model; otherwise the observer's setProgress would feed the
        // value straight back.
        if(fromUser)
        {
            this.viewModel.setBeautyBuffing(progress);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Saves once when the touch ends: dragging from 0 to 40 stores a single 40, not each step.
        this.viewModel.saveSettingValue(context, SettingKey.video_beauty, seekBar.getProgress());
    }

    /**
     * Callback for the landscape vertical slider; it follows the same label and fromUser rules as
     * onProgressChanged.
     */
    @Override
    public void onProgressChanged2(View view, int progress, boolean fromUser)
    {
        binding.recordFilterSettingContainer.tvBeautyBuffing.setText(String.valueOf(progress));
        binding.recordFilterSettingContainerLand.tvBeautyBuffing.setText(String.valueOf(progress));

        if(fromUser)
        {
            this.viewModel.setBeautyBuffing(progress);
        }
    }
}
