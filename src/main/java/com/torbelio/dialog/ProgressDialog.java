package com.torbelio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbelio.R;
import com.torbelio.binding.BottomDialogLayoutBinding;

/**
 * ProgressDialog shows a bottom dialog with an optional progress bar and subtitle
 */
public class ProgressDialog {
    private Dialog dialog;
    private BottomDialogLayoutBinding binding;
    private Activity activity;

    /**
     * Builds a bottom sheet that spans the full width and wraps its content height.
     * setCancelable(false) below means back presses cannot dismiss it, so only the buttons or
     * dismiss() close it.
     */
    public ProgressDialog(Activity act) {
        this.activity = act;
        this.dialog = new Dialog(this.activity, R.style.ActionSheetDialogStyle);
        this.binding = BottomDialogLayoutBinding.inflate(act.getLayoutInflater());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.addContentView(binding.getRoot(), params);
        // Not cancelable
        dialog.setCancelable(false);
        // Dispatch a back key press to the dialog
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Window window = dialog.getWindow();
        if (window != null) {
            // Set up at the bottom of the appearance
            window.setGravity(Gravity.BOTTOM);
            // Set up the size of the appearance
            WindowManager.LayoutParams lp = window.getAttributes();
            Point point = UpdateDialog.getScreenSize(this.activity);
            // Landscape or portrait
            int ori = this.activity.getResources().getConfiguration().orientation;
            // Only the width is set in both branches. In landscape it uses the screen's y extent,
            // so on a 2400x1080 reading it becomes 864.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                // In the horizontal screen layout, it is 80% of the screen height
                lp.width = (int) (point.y * 0.8);
            } else {
                // In the vertical screen layout, it is 80%
                lp.width = (int) (point.x * 0.8);
            }
            // Applies the gravity and width edits to the live window.
            dialog.onWindowAttributesChanged(lp);
        }
        bindListeners();
    }

    /**
     * All three buttons only dismiss the dialog. No result is reported back, so callers must poll
     * isShowing() or drive the state themselves.
     */
    private void bindListeners() {
        binding.cancel.setOnClickListener(this::onCancelClick);
        binding.determine.setOnClickListener(this::onConfirmClick);
        binding.confirm.setOnClickListener(this::onCloseClick);
    }

    private void onCancelClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onConfirmClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void onCloseClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * dismiss
     */
    public void dismiss() {
        // Unlike the click handlers, this does not check for null.
        dialog.dismiss();
    }

    public void hideProgressBar() {
        binding.progressLayout.setVisibility(View.GONE);
    }

    public void hideSubtitle() {
        binding.titleLayout.setVisibility(View.GONE);
    }

    /**
     * shows whether the dialog box is displayed
     */
    public boolean isShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        }
        return false;
    }

    /**
     * Whether to display the negative bar button
     *
     * @param visible whether the button is shown
     */
    public void setCancelVisible(boolean visible) {
        binding.bottomCancelConfirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether to show a positive bar button
     *
     * @param visible whether the button is shown
     */
    public void setConfirmVisible(boolean visible) {
        binding.bottomConfirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the progress bar
     */
    public void setProgress(int progress) {
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.progressbar.setProgress(progress);
        binding.tvProgress.setText(progress + "%");
    }

    /**
     * Setting a description
     */
    public void setSubtitle(String title) {
        binding.titleLayout.setVisibility(View.VISIBLE);
        binding.titleName.setText(title);
    }

    /**
     * Displays the dialog
     */
    public void show() {
        // Does nothing if the activity is finishing, which avoids attaching a window to a dying
        // activity.
        if (this.dialog != null && this.activity != null) {
            if (!this.activity.isFinishing()) {
                this.dialog.show();
            }
        }
    }
}
