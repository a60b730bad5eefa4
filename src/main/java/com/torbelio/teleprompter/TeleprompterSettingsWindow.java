/*
 * Adds a floating overlay window with seek bars for text size, scroll speed and transparency, plus
 * a colour grid. Each change is saved to TeleprompterPrefs and passed to SettingsListener.
 * createWindow must run before any other method, since it creates the binding and the layout
 * params the others use. updateWindowSize sizes the window for the given orientation, then
 * recomputes the dialog's percent margins. show and hide toggle the root view and announce the
 * change with a broadcast.
 */
package com.torbelio.teleprompter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.R;
import com.torbelio.binding.TeleprompterSettingLayoutBinding;
import com.torbelio.widgets.percent.PercentLayoutHelper.PercentLayoutInfo;
import com.torbelio.widgets.percent.PercentRelativeLayout;

public class TeleprompterSettingsWindow implements SeekBar.OnSeekBarChangeListener {

    private final Context context;
    private final SettingsListener listener;
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private TeleprompterSettingLayoutBinding binding;
    /**
     * Set by show and cleared only by hide(true), so hide(false) hides the window while isEditing
     * still reports true.
     */
    private boolean visible = false;

    public TeleprompterSettingsWindow(Context context, SettingsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private void setupViews() {
        binding.sizeSb.setOnSeekBarChangeListener(this);
        binding.speedSb.setOnSeekBarChangeListener(this);
        binding.transparencySb.setOnSeekBarChangeListener(this);

        // Ten columns match TextColorAdapter's ten colours, which puts the whole palette in one
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 10, RecyclerView.VERTICAL, false);
        binding.colorRv.setLayoutManager(layoutManager);
        TextColorAdapter adapter = new TextColorAdapter(context, listener::onColorChanged);
        binding.colorRv.setAdapter(adapter);

        // Loads stored values into the bars. When that changes a bar's value, onProgressChanged
        // also runs, which writes the prefs and notifies the listener.
        syncProgress();
    }

    private void sendVisibilityBroadcast(boolean isShow) {
        Intent intent = new Intent("SabineNet_teleprompter_set_or_list_show_hide");
        intent.putExtra("SabineNet_teleprompter_set_or_list_show_hide", isShow);
        context.sendBroadcast(intent);
    }

    /**
     * Flag 8 keeps the overlay from taking key focus. Flag 32 lets touches outside it reach the
     * windows behind.
     */
    public void createWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = TeleprompterSettingLayoutBinding.inflate(LayoutInflater.from(context));
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Overlay window type: TYPE_APPLICATION_OVERLAY on O and later, TYPE_PHONE before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = 2038;
        } else {
            layoutParams.type = 2002;
        }
        // FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL
        layoutParams.flags = 40;
        windowManager.addView(binding.getRoot(), layoutParams);
        setupViews();
    }

    /**
     * hide(false) only hides the view; hide(true) also clears the editing state. Both send the
     * hidden broadcast.
     */
    public void hide(boolean isSave) {
        if (isSave) {
            visible = false;
        }
        binding.getRoot().setVisibility(View.GONE);
        sendVisibilityBroadcast(false);
    }

    public void syncProgress() {
        // The size bar starts at text size 10, so a stored size of 30 shows progress 20.
        binding.sizeSb.setProgress(TeleprompterPrefs.getTextSize() - 10);
        binding.speedSb.setProgress((int) TeleprompterPrefs.getSpeed());
        binding.transparencySb.setProgress(TeleprompterPrefs.getTransparency());
    }

    public boolean isEditing() {
        return visible;
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Orientation 1 uses no side margin and a bottom margin of bottomMargin times the width. Any
     * other orientation uses a side margin and no bottom margin. It reads layoutParams.width, so
     * it expects updateWindowSize to have set that first.
     */
    public void updateLayoutMargins(int orientation, int width, float bottomMargin) {
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) binding.teleSetDialog.getLayoutParams();
        if (orientation == 1) {
            params.getPercentLayoutInfo().sideMarginPercent = new PercentLayoutInfo.PercentValue(0.0f,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            params.getPercentLayoutInfo().bottomMarginPercent = new PercentLayoutInfo.PercentValue(bottomMargin,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            binding.teleSetDialog.setBackgroundResource(R.drawable.teleprompter_set_bg);
        } else {
            // Converts the extra margin into a share of the window's width. With width 600 and
            // bottomMargin 0.2, the window is 720 wide, giving 120 / 720 ≈ 0.167.
            float marginRatio = (width * bottomMargin) / layoutParams.width;
            params.getPercentLayoutInfo().sideMarginPercent = new PercentLayoutInfo.PercentValue(marginRatio,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            params.getPercentLayoutInfo().bottomMarginPercent = new PercentLayoutInfo.PercentValue(0.0f,
                    PercentLayoutInfo.BaseMode.BASE_WIDTH);
            binding.teleSetDialog.setBackgroundResource(R.drawable.teleprompter_set_bg_left);
        }
        binding.teleSetDialog.setLayoutParams(params);
    }

    public void show() {
        visible = true;
        binding.getRoot().setVisibility(View.VISIBLE);
        sendVisibilityBroadcast(true);
    }

    /**
     * Hides and broadcasts first, then removes the root from the window manager; the window can't
     * be used after this.
     */
    public void destroy() {
        hide(true);
        windowManager.removeView(binding.getRoot());
    }

    public void updateWindowSize(int orientation, int width, int height, float bottomMargin) {
        if (orientation == 1) {
            // With width 1080 and bottomMargin 0.1, the window is 1080 wide and 756 tall, offset
            // down by half of height.
            layoutParams.height = (int) (width * (0.6f + bottomMargin));
            layoutParams.width = width;
            layoutParams.x = 0;
            layoutParams.y = height / 2;
        } else {
            layoutParams.height = getScreenHeight();
            // Widened by the margin; with width 600 and bottomMargin 0.2 this gives 720, at full
            // screen height and offset right by half of height.
            layoutParams.width = (int) (width + width * bottomMargin);
            layoutParams.x = height / 2;
            layoutParams.y = 0;
        }
        windowManager.updateViewLayout(binding.getRoot(), layoutParams);
        // Runs after the layout params are updated because the margin ratio reads the new
        // layoutParams.width.
        updateLayoutMargins(orientation, width, bottomMargin);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.size_sb:
                TeleprompterPrefs.setTextSize(progress + 10);
                // The pref stores progress + 10, while the listener gets progress scaled so that
                // 0..90 maps onto 10..50. Progress 45 saves 55 and reports 30.0.
                listener.onSizeChanged((progress * 40) / 90.0f + 10.0f);
                break;
            case R.id.speed_sb:
                TeleprompterPrefs.setSpeed((float) progress);
                listener.onSpeedChanged((float) progress);
                break;
            case R.id.transparency_sb:
                TeleprompterPrefs.setTransparency(progress);
                listener.onTransparencyChanged(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface SettingsListener {
        void onSpeedChanged(float speed);

        void onTransparencyChanged(int transparency);

        void onSizeChanged(float size);

        void onColorChanged(String hexColor);
    }
}
