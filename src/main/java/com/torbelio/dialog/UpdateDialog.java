/*
 * Shows a bottom dialog, closed only by its buttons or its own code, for firmware update flows.
 * The static helpers pick one of four layouts: a loading header, a version notice with one button,
 * a progress bar, or a full prompt with cancel and update buttons. Each show* method only makes
 * its own group of views visible, so a layout is composed by chaining show* calls and setters
 * before show. The looping animationView keeps running until markSuccess is called. At its next
 * repeat it switches to animation2View, and one second after that animation ends the dialog
 * dismisses itself and calls FinishCallback. getScreenSize is also used by the other dialogs in
 * this package to size their windows.
 */
package com.torbelio.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbelio.R;
import com.torbelio.binding.UpdateDialogLayoutBinding;

public class UpdateDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final UpdateDialogLayoutBinding binding;
    /**
     * This callback is called both by the cancel button and after the completion animation.
     */
    private FinishCallback finishCallback;
    private ClickCallback clickCallback;
    /**
     * Read only at each repeat of animationView, so setting it takes effect at the next loop
     * boundary rather than at once.
     */
    private boolean success = false;

    public UpdateDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        binding = UpdateDialogLayoutBinding.inflate(activity.getLayoutInflater());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(binding.getRoot(), layoutParams);
        // A dialog that cannot be cancelled ignores the back key, and with the call below, taps
        // outside it too.
        dialog.setCancelable(false);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Window win = dialog.getWindow();
        if (win != null) {
            win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wParams = win.getAttributes();
            Point screenSize = getScreenSize(activity);
            // Sizing always uses the current width, e.g. 1080 px gives a 972 px dialog raised 54
            // px from the bottom edge.
            wParams.width = (int) (screenSize.x * 0.9);
            wParams.y = (int) (screenSize.x * 0.05);
            dialog.setCanceledOnTouchOutside(false);
            dialog.onWindowAttributesChanged(wParams);
        }
        bindListeners();
    }

    /**
     * Returns the instance so the caller can later call markSuccess or dismiss.
     */
    public static UpdateDialog showTitleOnly(Activity activity) {
        UpdateDialog dialog = new UpdateDialog(activity)
                .showHeader();
        dialog.show();
        return dialog;
    }

    /**
     * The version gets a "V" prefix, e.g. "1.2.0" becomes "V1.2.0", and the message is centred.
     */
    public static void showVersion(Activity activity, String version, int msgId) {
        new UpdateDialog(activity)
                .showFooter()
                .setTitle("V" + version)
                .setMessageRes(msgId)
                .setGravity(Gravity.CENTER)
                .show();
    }

    /**
     * Returns the instance so the caller can keep calling setProgress as the transfer advances.
     */
    public static UpdateDialog showProgress(Activity activity, int progress) {
        UpdateDialog dialog = new UpdateDialog(activity)
                .showProgressBar()
                .setProgress(progress);
        dialog.show();
        return dialog;
    }

    /**
     * noCancel is inverted, so true hides the cancel button and leaves only the update action.
     */
    public static void showFull(Activity activity, int titleResId, String version, String msg, boolean noCancel, FinishCallback finishCallback, ClickCallback clickCallback) {
        new UpdateDialog(activity)
                .showAll()
                .setTitleRes(titleResId)
                .setVersion(version)
                .setMessage(msg)
                .setCancelButtonVisible(!noCancel)
                .setFinishCallback(finishCallback)
                .setClickCallback(clickCallback)
                .show();
    }

    /**
     * Returns the display size in pixels for the current orientation, so x and y swap when the
     * device rotates.
     */
    public static Point getScreenSize(Activity activity) {
        Point p = new Point(0, 0);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        p.x = displayMetrics.widthPixels;
        p.y = displayMetrics.heightPixels;
        return p;
    }

    private void bindListeners() {
        // updateBtn runs the click callback, cancelBtn runs the finish callback, and determineBtn
        // just closes the dialog.
        binding.updateBtn.setOnClickListener(this::onConfirmClick);
        binding.cancelBtn.setOnClickListener(this::onFinishClick);
        binding.determineBtn.setOnClickListener(this::onCancelClick);
        binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Once marked successful, swap the looping animation for the completion one
                if (success) {
                    binding.animationView.cancelAnimation();
                    binding.animationView.setVisibility(View.GONE);
                    binding.animation2View.playAnimation();
                    binding.animation2View.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        binding.animation2View.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            private void onAnimationFinished() {
                if (null != dialog) {
                    dialog.dismiss();
                }
                if (null != finishCallback) {
                    finishCallback.onFinish();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Holds the finished completion animation on screen for one second before closing
                // and notifying.
                binding.animation2View.postDelayed(this::onAnimationFinished, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The callback runs before the dialog is dismissed.
     */
    private void onConfirmClick(View view) {
        if (null != clickCallback) {
            clickCallback.onClick();
        }
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Here the order is reversed: the dialog closes first, then the finish callback runs.
     */
    private void onFinishClick(View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
        if (null != finishCallback) {
            finishCallback.onFinish();
        }
    }

    private void onCancelClick(View view) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public UpdateDialog setGravity(int gravity) {
        binding.updateMessage.setGravity(gravity);
        return this;
    }

    /**
     * Sets the bar and its label together, e.g. 45 shows "45%".
     */
    public UpdateDialog setProgress(int progress) {
        binding.updateProgressSb.setProgress(progress);
        binding.updateProgressTxt.setText(progress + "%");
        return this;
    }

    /**
     * This does not stop anything immediately; the swap waits for the next repeat of the looping
     * animation.
     */
    public void markSuccess() {
        success = true;
    }

    public void show() {
        if (null != dialog && null != activity && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public UpdateDialog showHeader() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public UpdateDialog showFooter() {
        binding.updatePromptLayout.setVisibility(View.VISIBLE);
        binding.determineBtn.setVisibility(View.VISIBLE);
        return this;
    }

    public UpdateDialog showProgressBar() {
        binding.updateProgressLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public UpdateDialog showAll() {
        binding.updatePromptLayout.setVisibility(View.VISIBLE);
        binding.newFirmwareVersionTxt.setVisibility(View.VISIBLE);
        binding.lineUnderHeading.setVisibility(View.VISIBLE);
        binding.cancelAndUpdateBtn.setVisibility(View.VISIBLE);
        return this;
    }


    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        if (null != dialog) {
            return dialog.isShowing();
        }
        return false;
    }

    public UpdateDialog setVersion(String version) {
        binding.newFirmwareVersionTxt.setText(version);
        return this;
    }

    public UpdateDialog setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public UpdateDialog setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        return this;
    }

    public UpdateDialog setTitleRes(int titleRes) {
        this.binding.updateDialogTitle.setText(titleRes);
        return this;
    }

    public UpdateDialog setTitle(String title) {
        this.binding.updateDialogTitle.setText(title);
        return this;
    }

    /**
     * false sets the button to GONE, so it takes no space in the layout.
     */
    public UpdateDialog setCancelButtonVisible(boolean isShow) {
        this.binding.cancelBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public UpdateDialog setMessageRes(int messageRes) {
        binding.updateMessage.setText(messageRes);
        return this;
    }

    public UpdateDialog setMessage(String message) {
        binding.updateMessage.setText(message);
        return this;
    }

    public interface ClickCallback {
        void onClick();
    }

    public interface FinishCallback {
        void onFinish();
    }
}
