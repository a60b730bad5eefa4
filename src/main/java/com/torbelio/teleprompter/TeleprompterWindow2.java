/*
 * Shows a movable, resizable teleprompter overlay that auto-scrolls a saved script in a
 * WindowManager overlay window. The constructor adds the root view, wires drag, resize and tap
 * handling, creates the settings and script-list sub-windows, loads the saved text and style, and
 * then sizes everything for the current orientation. Scrolling is a self-reposting Handler message
 * that advances scrollOffset by scrollStep every 20 ms until the text ends; while it runs, the
 * controls hide and the background moves onto the scroll area. The drag handlers share the
 * startX/startY anchors captured on touch, and destroy removes the views from the window manager.
 */
package com.torbelio.teleprompter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.torbelio.R;
import com.torbelio.binding.TeleprompterLayoutBinding;

import java.io.File;

public class TeleprompterWindow2 {
    /**
     * Window size as fractions of the screen: init applies both ratios to the width, and
     * applyOrientation applies them to the shortest side, so a 1080-pixel side gives 766 by 864.
     */
    private static final float WIDTH_RATIO = 0.71f; // 稿件宽比率
    private static final float HEIGHT_RATIO = 0.8f; // 稿件高比率
    /**
     * toScrollStep multiplies the saved speed by this and by 0.01, so speed 50 gives 2 pixels per
     * 20 ms tick, about 100 pixels per second.
     */
    private static final float SPEED_FACTOR = 4.0f; // 播放速度因素

    private final Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TeleprompterLayoutBinding binding;
    private TeleprompterSettingsWindow settingsWindow;
    private TeleprompterWindow teleprompterWindow;
    private GradientDrawable backgroundDrawable;
    private final int scrollMessage = 1210;
    /**
     * Lower bounds for resizing, as fractions of the shorter screen side: on a 1080-pixel side the
     * window can shrink to 540 wide and 270 high.
     */
    private final float minHeightRatio = 0.25f;
    private final float minWidthRatio = 0.5f;
    private boolean scrolling = false;
    /**
     * Pixels added per tick; 2.0 equals the step for the default speed of 50, and loadSettings
     * overwrites it from the saved speed.
     */
    private float scrollStep = 2.0f;
    /**
     * Position and size captured when a finger goes down or lifts; the drag and resize handlers
     * add their deltas to these values, so the window follows the finger from where the touch
     * began.
     */
    private int startX;
    private int startY;
    private int startWidth;
    private int startHeight;
    private final int scrollDelayMs = 20;
    /**
     * Kept as a float so fractional steps such as 0.4 pixels add up across ticks instead of being
     * rounded away.
     */
    private float scrollOffset = 0.0f;
    private int spareCount;
    private int spare;
    /**
     * -1 matches no Configuration orientation, so the first applyOrientation call, made from init,
     * always lays the window out.
     */
    private int currentOrientation = -1;
    /**
     * Tracks whether the user wants the overlay on; hide(false) hides the overlay but leaves this
     * true.
     */
    private Boolean shown = false;

    public TeleprompterWindow2(Context ctx, int orientation, float vAndHMultiple) {
        this.context = ctx;
        init(orientation, vAndHMultiple);
    }

    /**
     * Scroll loop: each tick moves the text by scrollStep and reposts itself after scrollDelayMs
     * until the end is reached or scrolling is cleared, running on the looper of the thread that
     * created this object.
     */
    @SuppressLint("HandlerLeak")
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == scrollMessage && scrolling) {
                // After a manual drag of the text, the offset is resynced to the view's actual
                // position and the flag is cleared, so scrolling continues from there instead of
                // snapping back.
                if (binding.rollFloatWindowScroll.getCurrentlyMovedStatus()) {
                    scrollOffset = binding.rollFloatWindowScroll.getScrollY();
                    binding.rollFloatWindowScroll.resetMovedStatus();

                }
                scrollOffset += scrollStep;
                binding.rollFloatWindowScroll.smoothScrollTo(0, (int) scrollOffset);

                // At the end, the loop stops itself and restores the play icon and the controls as
                // pause does, but posts no further tick.
                if (isAtBottom()) {
                    scrolling = false;
                    binding.teleprompterPauseOrPlay.setImageResource(R.mipmap.icon_teleprompter_play);
                    setControlsVisible(true);
                } else {
                    scrollHandler.sendEmptyMessageDelayed(scrollMessage, scrollDelayMs);
                }
            }
        }
    };

    /**
     * The end position is text top plus bottom minus the viewport height: with top 0, bottom 2000
     * and a 500-pixel viewport, scrolling stops once the offset reaches 1500.
     */
    private boolean isAtBottom() {
        return scrollOffset >= binding.rollText.getTop() + binding.rollText.getBottom() - binding.rollFloatWindowScroll.getHeight();
    }

    private void hideControlsIfScrolling() {
        if (scrolling) {
            setControlsVisible(false);
        }
    }

    private void togglePlayPause() {
        if (scrolling) {
            pause();
        } else {
            play();
        }
    }

    private void sendVisibilityBroadcast(boolean visible) {
        Intent intent = new Intent(TeleprompterActions.ON_AND_OFF_STATE);
        intent.putExtra(TeleprompterActions.SHOW, visible);
        context.sendBroadcast(intent);
    }

    /**
     * Inverts a 0 to 100 opacity percent into the alpha of a dark gray: 50 gives 127, hex 7f, so
     * #7f1B1B1B; 95 gives 12, hex c, which is padded to 0c to keep eight digits.
     */
    private String toBackgroundColor(int opacityPercent) {
        String hexAlpha = Integer.toHexString((100 - opacityPercent) * 255 / 100);
        return "#" + (hexAlpha.length() < 2 ? "0" + hexAlpha : hexAlpha) + "1B1B1B";
    }

    private float toScrollStep(float userSpeed) {
        return userSpeed * SPEED_FACTOR * 0.01F;
    }

    private int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The shared backgroundDrawable sits on the root while the controls show and moves to the
     * scroll view when they hide, so only the text area stays tinted.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            binding.teleprompterBottomLayout.setVisibility(View.VISIBLE);
            binding.teleprompterTopTitle.setVisibility(View.VISIBLE);
            binding.rollFloatWindowScroll.setBackgroundResource(0);
            binding.getRoot().setBackground(backgroundDrawable);
        } else {
            binding.teleprompterBottomLayout.setVisibility(View.INVISIBLE);
            binding.teleprompterTopTitle.setVisibility(View.INVISIBLE);
            binding.rollFloatWindowScroll.setBackground(backgroundDrawable);
            binding.getRoot().setBackgroundResource(0);
        }
    }

    /**
     * The view must be added before setupListeners, whose loadSettings reads the root background.
     * It must also be added before applyOrientation, which calls updateViewLayout and uses the
     * sub-windows that setupListeners creates.
     */
    private void init(int screenOrientation, float vAndHMultiple) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = TeleprompterLayoutBinding.inflate(LayoutInflater.from(context));

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Overlay window types differ by API level, and both need the draw-over-other-apps
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The overlay never takes key focus, and touches outside its bounds reach the windows
        // behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Both starting dimensions come from the screen width, and the window starts 10% of the
        // screen height above center; applyOrientation then recomputes them.
        layoutParams.width = (int) (getScreenWidth() * WIDTH_RATIO);
        layoutParams.height = (int) (getScreenWidth() * HEIGHT_RATIO);
        layoutParams.y = (int) (-getScreenHeight() * 0.1);

        windowManager.addView(binding.getRoot(), layoutParams);
        setupListeners();

        // 初始化时根据方向调整窗口
        applyOrientation(screenOrientation, vAndHMultiple);
    }

    private void setupListeners() {
        binding.rollFloatWindowScroll.setFocusable(false);
        // 拖动移动窗口
        binding.teleprompterTopTitle.setListener(new MobileRelativeLayout.MoveListener() {
            @Override
            public void onMove(float deltaX, float deltaY) {
                // x and y are treated as offsets from the screen center, so each is clamped to
                // half the free space: a 766-wide window on a 1080-wide screen keeps x within
                // ±157.
                int screenWidth = getScreenWidth();
                int screenHeight = getScreenHeight();

                if (startX + deltaX > (screenWidth - layoutParams.width) / 2f) {
                    deltaX = (screenWidth - layoutParams.width) / 2f - startX;
                } else if (startX + deltaX < -(screenWidth - layoutParams.width) / 2f) {
                    deltaX = -(screenWidth - layoutParams.width) / 2f - startX;
                }

                if (startY + deltaY > (screenHeight - layoutParams.height) / 2f) {
                    deltaY = (screenHeight - layoutParams.height) / 2f - startY;
                } else if (startY + deltaY < -(screenHeight - layoutParams.height) / 2f) {
                    deltaY = -(screenHeight - layoutParams.height) / 2f - startY;
                }

                layoutParams.x = (int) (startX + deltaX);
                layoutParams.y = (int) (startY + deltaY);
                windowManager.updateViewLayout(binding.getRoot(), layoutParams);
            }

            @Override
            public void onTouch(boolean fingerDown) {
                // Each press and release re-anchors the drag at the current position; the mobile
                // view shows only while the finger is down.
                startX = layoutParams.x;
                startY = layoutParams.y;
                if (fingerDown) {
                    binding.mobile.setVisibility(View.VISIBLE);
                } else {
                    binding.mobile.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 拖动按钮调整大小
        binding.teleprompterZoomIn.setListener(new MobileRelativeLayout.MoveListener() {
            @Override
            public void onMove(float deltaX, float deltaY) {
                // 计算以中心点拉伸的宽度和高度
                int screenWidth = getScreenWidth();
                // The left and top edges stay put while the size grows by the delta and the center
                // shifts by half of it. The delta is clamped so the size never drops below the
                // minimum ratios and the far edge, at startX + startWidth/2 + deltaX from center,
                // stops at the screen edge.
                int screenHeight = getScreenHeight();
                int minScreenSize = Math.min(getScreenWidth(), getScreenHeight());
                if (deltaX + startWidth < minScreenSize * minWidthRatio) {
                    deltaX = minScreenSize * minWidthRatio - startWidth;
                } else if (deltaX > screenWidth / 2f - startX - startWidth / 2f) {
                    deltaX = screenWidth / 2f - startX - startWidth / 2f;
                }
                if (deltaY + startHeight < minScreenSize * minHeightRatio) {
                    deltaY = minScreenSize * minHeightRatio - startHeight;
                } else if (deltaY > screenHeight / 2f - startY - startHeight / 2f) {
                    deltaY = screenHeight / 2f - startY - startHeight / 2f;
                }

                layoutParams.width = (int) (startWidth + deltaX);
                layoutParams.height = (int) (startHeight + deltaY);
                layoutParams.x = (int) (startX + deltaX / 2f);
                layoutParams.y = (int) (startY + deltaY / 2f);
                windowManager.updateViewLayout(binding.getRoot(), layoutParams);
            }

            @Override
            public void onTouch(boolean fingerDown) {
                startWidth = layoutParams.width;
                startHeight = layoutParams.height;
                startX = layoutParams.x;
                startY = layoutParams.y;
            }
        });
        // 根布局的触摸监听
        binding.getRoot().setListener(new TeleprompterRelativeLayout.TouchListener() {
            @Override
            public void onDrag(float moveX, float moveY) {
            }

            @Override
            public void onTouchChanged(boolean isMove) {
                if (isMove) {
                    if (binding.teleprompterBottomLayout.getVisibility() != View.VISIBLE) {
                        setControlsVisible(true);
                    }
                    startX = layoutParams.x;
                    startY = layoutParams.y;
                } else {
                    if (binding.teleprompterBottomLayout.getVisibility() != View.INVISIBLE) {
                        if (scrolling) {
                            // 根据 scrolling 判断是否隐藏
                            setControlsVisible(false);
                        }
                    }
                }
            }

            @Override
            public void onIntercept(boolean isMove) {
                // 空实现
            }

            @Override
            public void onVerticalMultiple(float verticalOffset) {
                // 空实现
            }

            @Override
            public void onHorizontalMultiple(float horizontalOffset) {
                // 空实现
            }
        });

        binding.teleprompterBack.setOnClickListener(this::onClick);
        binding.teleprompterSetting.setOnClickListener(this::onClick);
        binding.teleprompterPauseOrPlayLayout.setOnClickListener(this::onClick);
        binding.teleprompterList.setOnClickListener(this::onClick);

        // 创建设置窗口并设置回调
        settingsWindow = new TeleprompterSettingsWindow(context, new TeleprompterSettingsWindow.SettingsListener() {
            @Override
            public void onSpeedChanged(float speed) {  // 稿件速度
                // Takes effect on the next tick of a running loop, because each tick reads
                // scrollStep.
                scrollStep = toScrollStep(speed);
            }

            @Override
            public void onTransparencyChanged(int transparency) {  // 稿件透明度
                // Recolors the single drawable that the root and the scroll view share.
                backgroundDrawable.setColor(Color.parseColor(toBackgroundColor(transparency)));
                if (binding.teleprompterBottomLayout.getVisibility() != View.VISIBLE) {  // 控制栏隐藏时背景设在滚动区域
                    binding.rollFloatWindowScroll.setBackground(backgroundDrawable);
                } else {   // 否则背景设在根布局
                    binding.getRoot().setBackground(backgroundDrawable);
                }
            }

            @Override
            public void onSizeChanged(float size) {  // 稿件文字尺寸
                binding.rollText.setTextSize(size);
                binding.rollText.setLineSpacing(size * 0.5f, 1);
            }

            @Override
            public void onColorChanged(String color) {  // 稿件文字颜色
                binding.rollText.setTextColor(Color.parseColor(color));
            }
        });

        binding.transparentMask.setOnClickListener(this::onClick);

        // 提词列表窗口
        teleprompterWindow = new TeleprompterWindow(context);

        // Runs before any touch can call setControlsVisible, so the root still holds the
        // background drawable that loadSettings caches.
        loadSettings();  // 加载配置信息

        // 分别添加设置窗口和提示词窗口
        settingsWindow.createWindow();
        teleprompterWindow.createWindow();
    }

    public void scheduleHideAfterDelay() {
        // Posted as a Runnable rather than as scrollMessage, so pause does not cancel it; the
        // scrolling check inside keeps it from hiding the controls after a pause.
        scrollHandler.postDelayed(() -> hideControlsIfScrolling(), 3000L);
    }

    // 加载稿件内容，并应用滚动速度、文字大小、颜色和背景透明度
    public void loadSettings() {
        // When no file exists at the saved path, the title and text are left blank; either way the
        // scroll position resets to the top.
        String path = TeleprompterPrefs.getPath();
        boolean exists = new File(path).exists();
        String title = exists ? LineListAdapter.getFileTitle(path) : "";
        String content = exists ? LineListAdapter.readFileText(path) : "";
        binding.teleprompterTitle.setText(title);
        binding.rollText.setText(content);

        scrollOffset = 0;
        binding.rollFloatWindowScroll.smoothScrollTo(0, (int) scrollOffset);

        // 将保存的字号值映射到 10~50 的文字大小
        float textSizeDp = (TeleprompterPrefs.getTextSize() - 10) * 40.0f / 90.0f + 10.0f;
        String textColorHex = TeleprompterPrefs.getTextColor();

        float userSpeed = TeleprompterPrefs.getSpeed();
        scrollStep = toScrollStep(userSpeed);
        int opacityPercent = TeleprompterPrefs.getTransparency();

        // Fetched from the root only once, because setControlsVisible(false) leaves the root with
        // no background; later reloads reuse the cached instance.
        if (backgroundDrawable == null) {
            backgroundDrawable = (GradientDrawable) binding.getRoot().getBackground();
        }
        backgroundDrawable.setColor(Color.parseColor(toBackgroundColor(opacityPercent)));
        // The saved size maps linearly, so 10 gives 10 and 100 gives 50; the default of 50 gives
        // about 27.8, with half of that added as line spacing.
        binding.rollText.setLineSpacing(textSizeDp * 0.5f, 1);
        binding.rollText.setTextSize(textSizeDp);
        binding.rollText.setTextColor(Color.parseColor(textColorHex));
        binding.getRoot().setBackground(backgroundDrawable);
    }

    public void show() {
        shown = true;
        binding.getRoot().setVisibility(View.VISIBLE);
        // Reopens only the sub-windows whose isEditing returns true, then broadcasts the visible
        // state.
        if (settingsWindow.isEditing()) {
            settingsWindow.show();
        }
        if (teleprompterWindow.isEditing()) {
            teleprompterWindow.show();
        }
        sendVisibilityBroadcast(true);
    }

    /**
     * Clears the flag and drops any queued tick, so the loop stops even if a message is already
     * pending.
     */
    public void pause() {
        scrolling = false;
        binding.teleprompterPauseOrPlay.setImageResource(R.mipmap.icon_teleprompter_play);
        scrollHandler.removeMessages(scrollMessage);
        setControlsVisible(true);
    }

    public void play() {
        // Ignoring a repeat call avoids starting a second tick chain, which would double the
        // speed; playing from the end restarts at the top.
        if (scrolling) return;
        if (isAtBottom()) {
            binding.rollFloatWindowScroll.smoothScrollTo(0, 0);
            scrollOffset = 0;
        }
        scrolling = true;
        binding.teleprompterPauseOrPlay.setImageResource(R.mipmap.icon_teleprompter_pause);
        scrollHandler.sendEmptyMessageDelayed(scrollMessage, scrollDelayMs);
    }

    public void destroy() {
        // Pausing first stops the loop before the view is removed, and passing false leaves shown
        // unchanged.
        hide(false);
        windowManager.removeView(binding.getRoot());
        teleprompterWindow.destroy();
        settingsWindow.destroy();
    }

    public void reloadContent() {
        loadSettings();
    }

    public void setAddButtonHidden(boolean hidden) {
        teleprompterWindow.setAddButtonHidden(hidden);
    }

    public void hideWindow() {
        teleprompterWindow.hide(true);
    }

    /**
     * The mask is shown whenever onClick opens a panel, and tapping it leads here to close both
     * panels.
     */
    public void hideAllPanels() {
        binding.transparentMask.setVisibility(View.GONE);
        teleprompterWindow.hide(true);
        settingsWindow.hide(true);
    }

    /**
     * With shouldSave true, the hide counts as user-chosen: it clears shown and passes the same
     * flag to both sub-windows.
     */
    public void hide(boolean shouldSave) {
        pause();
        if (shouldSave) {
            shown = false;
        }
        binding.getRoot().setVisibility(View.GONE);
        teleprompterWindow.hide(shouldSave);
        settingsWindow.hide(shouldSave);
        sendVisibilityBroadcast(false);
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isVisible() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * 当屏幕方向改变时，完成窗口横竖布局调整。
     */
    public void applyOrientation(int screenOrientation, float vAndHMultiple) {
        // Only a change of orientation triggers a relayout; repeated calls with the same value do
        // nothing.
        if (currentOrientation == screenOrientation) {
            return;
        }
        currentOrientation = screenOrientation;

        boolean horizontal = (screenOrientation == Configuration.ORIENTATION_LANDSCAPE);
        final int shortestSide = Math.min(getScreenWidth(), getScreenHeight());
        final int longestSide = Math.max(getScreenWidth(), getScreenHeight());

        // Landscape moves the window a quarter of the long side left of center. Portrait lifts it
        // using the height set before this call, e.g. long 2340, short 1080 and prior height 864
        // give y = -((2340-864)*0.5 - 270) = -468.
        if (horizontal) {
            layoutParams.x = (int) (-longestSide * 0.25);
            layoutParams.y = 0;
        } else {
            layoutParams.x = 0;
            layoutParams.y = (int) (-((longestSide - layoutParams.height) * 0.5 - shortestSide * 0.25));
        }
        // In both orientations the size then follows the shorter side, and each sub-window is
        // resized with the same measurements.
        layoutParams.width = (int) (shortestSide * WIDTH_RATIO);
        layoutParams.height = (int) (shortestSide * HEIGHT_RATIO);
        windowManager.updateViewLayout(binding.getRoot(), layoutParams);
        settingsWindow.updateWindowSize(screenOrientation, shortestSide, longestSide, vAndHMultiple);
        teleprompterWindow.updateWindowSize(screenOrientation, shortestSide, longestSide, vAndHMultiple);
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Back hides the overlay with shouldSave true, while list and settings show the mask
        // before opening their panel.
        int id = view.getId();
        if (id == R.id.teleprompter_back) {
            hide(true);
        } else if (id == R.id.teleprompter_pause_or_play_layout) {
            togglePlayPause();
        } else if (id == R.id.teleprompter_list) {
            binding.transparentMask.setVisibility(View.VISIBLE);
            teleprompterWindow.show();
        } else if (id == R.id.teleprompter_setting) {
            binding.transparentMask.setVisibility(View.VISIBLE);
            settingsWindow.show();
        } else if (id == R.id.transparent_mask) {
            hideAllPanels();
        }
    }
}
