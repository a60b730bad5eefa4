/*
 * Builds a centered, untitled dialog from an inflated binding that shows a title and a message
 * with a close view and a confirm view, and reports which one was clicked through ConfirmCallback.
 * The constructor creates the dialog, sizes its window from the screen size and orientation, and
 * wires both click handlers. The setters then fill in the texts and store the callback, each
 * returning the instance so that showDialog can chain them and end with show. Either click
 * dismisses the dialog before calling the matching callback method.
 */
package com.torbelio.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torbelio.R;
import com.torbelio.binding.CenteredDialogAppUpdateBinding;

/**
 * ConfirmDialog displays a version and a message with confirm and cancel actions
 */
public class ConfirmDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final CenteredDialogAppUpdateBinding binding;
    /**
     * Read at click time rather than when the listeners are bound, so setCallback works before or
     * after show; when it is null, a click only dismisses the dialog.
     */
    private ConfirmCallback callback;

    public ConfirmDialog(Activity act) {
        this.activity = act;
        this.dialog = new Dialog(this.activity, R.style.ActionSheetDialogStyle);
        this.binding = CenteredDialogAppUpdateBinding.inflate(act.getLayoutInflater());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.addContentView(binding.getRoot(), params);
        // Dispatch a back key press to the dialog
        this.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        this.dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Touching outside does not cancel the dialog
        this.dialog.setCanceledOnTouchOutside(false);
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Set up the size of the appearance
            Point point = UpdateDialog.getScreenSize(act);
            // Landscape or portrait
            int ori = act.getResources().getConfiguration().orientation;
            // Landscape fixes only the height, at 70% of point.y, and portrait fixes only the
            // width, at 70% of point.x (a 1080 px width gives 756). The other dimension keeps
            // whatever the window attributes already held.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape layout
                lp.height = (int) (point.y * 0.7);
            } else {
                // Portrait layout
                lp.width = (int) (point.x * 0.7);
            }
            // Pushes the edited attributes back to the window so that the new size and gravity
            // take effect.
            this.dialog.onWindowAttributesChanged(lp);
        }
        bindListeners();
    }

    public static void showDialog(Activity activity, String title, String message, ConfirmCallback callBack) {
        new ConfirmDialog(activity).setTitle(title).setMessage(message).setCallback(callBack).show();
    }

    private void bindListeners() {
        // Only the heading view gets the bold sans-serif face; setTitle writes into appVersion,
        // not into this view.
        binding.findAppNewVersion.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        binding.appUpdateClose.setOnClickListener(this::onCancelClick);
        binding.appUpdate.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        // The dialog is dismissed first and the cancel callback runs after it; with no callback,
        // only the dismissal happens.
        if (this.callback != null) {
            this.callback.cancel();
        }
    }

    private void onConfirmClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (this.callback != null) {
            this.callback.onConfirm();
        }
    }

    public boolean isShowing() {
        if (this.dialog != null) {
            return this.dialog.isShowing();
        }
        return false;
    }

    public ConfirmDialog setTitle(String title) {
        binding.appVersion.setText(title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        binding.appUpdateMessage.setText(message);
        return this;
    }

    /**
     * Sets the click callback
     *
     * @param callBack callback for the button clicks
     */
    public ConfirmDialog setCallback(ConfirmCallback callBack) {
        this.callback = callBack;
        return this;
    }

    /**
     * Shows the dialog
     */
    public ConfirmDialog show() {
        // Skips showing while the activity is finishing, because attaching a dialog window to an
        // activity that is being torn down can throw. The instance is returned either way.
        if (this.dialog != null && this.activity != null) {
            if (!this.activity.isFinishing()) {
                this.dialog.show();
            }
        }
        return this;
    }

    /**
     * Click callback of the dialog
     */
    public interface ConfirmCallback {
        /**
         * Confirm the click event
         */
        void onConfirm();

        /**
         * Cancel the click event
         */
        void cancel();
    }
}
