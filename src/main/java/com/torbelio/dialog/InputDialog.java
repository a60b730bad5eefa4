/*
 * Builds a centered, untitled dialog whose inflated layout holds title, message, ticket-number,
 * rename-field and button sections, most of which a setter makes visible. The constructor sizes
 * the window and binds the listeners, including the weighted-length character filter on the name
 * field. Chained setters then configure the content, and show2 displays the dialog; the static
 * helpers are fixed chains of those setters. In RENAME mode, the default, confirming requires a
 * non-blank trimmed name, which is passed to InputCallback, while UPDATE_SUBTITLE passes whatever
 * text is present.
 */
package com.torbelio.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.torbelio.R;
import com.torbelio.binding.CenteredDialogLayoutBinding;
import com.torbelio.common.widget.ToastHelper;

public class InputDialog {
    private final Activity activity;
    private final Dialog dialog;
    private final CenteredDialogLayoutBinding binding;
    /**
     * Budget for the name field in weighted units: characters below 128 cost one and all others
     * cost two, so 28 ASCII characters or 14 wider ones fit.
     */
    private final int maxLength = 28;
    /**
     * Stays RENAME unless setMode changes it, and decides whether onConfirmClick rejects a blank
     * name.
     */
    private InputMode mode = InputMode.RENAME;
    private InputCallback callback;

    public InputDialog(Activity act) {
        this.activity = act;
        this.dialog = new Dialog(this.activity, R.style.ActionSheetDialogStyle);
        this.binding = CenteredDialogLayoutBinding.inflate(act.getLayoutInflater());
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
            // Landscape uses point.y for both the width and the height, at 80% each, while
            // portrait sets only the width (a 1080 px width gives 864).
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape layout
                lp.width = (int) (point.y * 0.8);
                lp.height = (int) (point.y * 0.8);
            } else {
                // Portrait layout
                lp.width = (int) (point.x * 0.8);
            }
            dialog.onWindowAttributesChanged(lp);
        }
        bindListeners();
    }

    /**
     * Shows only the title and the two-button row. The rename field stays hidden because
     * setDefaultName is not called, so its blank name must not block the confirmation.
     */
    public static void showRename(Activity activity, String name, InputCallback cancel) {
        new InputDialog(activity).setMode(InputMode.UPDATE_SUBTITLE).setTitle(name).setCallback(cancel).show2();
    }

    public static void showMessage(Activity activity, String title, String message) {
        // Fills the ticket-number section instead of the title, which also sets the tag that the
        // copy action reads, and replaces the two-button row with one button labelled from
        // R.string.determine.
        new InputDialog(activity).setTicketNumber(title).setMessage(message).setMessageSize(17).setButtonText(activity.getString(R.string.determine)).setButtonTextSize(18).show2();
    }


    public static void showSingleButton(Activity activity, String nameStr, String buttonName) {
        // No listener is added, so the single button keeps onCloseClick from bindListeners and
        // only dismisses the dialog.
        new InputDialog(activity).setTitle(nameStr).setButtonText(buttonName).show2();
    }

    public static void showButton(Activity activity, String name, String buttonName, View.OnClickListener onClickListener) {
        new InputDialog(activity).setTitle(name).setButtonText(buttonName).setButtonClickListener(onClickListener).show2();
    }


    public static void showMessageButton(Activity activity, String name, String message, String buttonName) {
        new InputDialog(activity).setTitle(name).setMessage(message).setButtonText(buttonName).show2();
    }

    public static InputDialog showNamed(Activity activity, String name, InputCallback cancel) {
        // Returns the shown instance so the caller can check isShowing later.
        return new InputDialog(activity).setCallback(cancel).setDefaultName(name).show2();
    }

    public static void showSubtitleRename(Activity activity, String nameStr, String name, InputCallback finalInputCallback) {
        new InputDialog(activity).setMode(InputMode.UPDATE_SUBTITLE).setTitle(nameStr).setCallback(finalInputCallback).setDefaultName(name).show2();
    }

    private void bindListeners() {
        binding.cancel.setOnClickListener(this::onCancelClick);
        // bottomButtonView is the single-button variant; setButtonClickListener can later replace
        // this dismiss-only handler.
        binding.bottomButtonView.setOnClickListener(this::onCloseClick);
        binding.determine.setOnClickListener(this::onConfirmClick);
        binding.deleteButton.setOnClickListener(this::onClearClick);
        // lengthFilter is a field initializer, and field initializers run before the constructor
        // body, so the filter is already set when the constructor calls this method.
        binding.textName.setFilters(new InputFilter[]{lengthFilter});
        binding.copyOrderNumber.setOnClickListener(this::onCopyClick);
    }

    private void onCancelClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void onCloseClick(View view) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    private void onConfirmClick(View view) {
        // Only RENAME mode rejects blank input; it shows the toast and leaves the dialog open.
        // Otherwise the dialog is dismissed before the callback receives the trimmed text, so "
        // notes " arrives as "notes".
        if (mode == InputMode.RENAME && binding.textName.getText().toString().trim().equals("")) {
            Toast.makeText(this.activity, R.string.file_name_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (callback != null) {
            this.callback.onConfirm(binding.textName.getText().toString().trim());
        }
    }

    private void onClearClick(View view) {
        binding.textName.setText("");
    }

    private void onCopyClick(View v) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the tag stored by setTicketNumber, which is the bare number without the label
        // prefix shown in the text view.
        cmb.setPrimaryClip(ClipData.newPlainText("Label", (CharSequence) binding.workOrderNumber.getTag()));
        ToastHelper.showToast(activity, activity.getString(R.string.copied));
    }

    /**
     * Character length filtering
     */
    private final InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
        // Drop disallowed characters
        String disallowed = "/\\:*?<>|@!&,~\"'()%^;；；[]#$`·！￥……（）{}【】、，？。.+=";
        // Rebuilds the inserted range without the disallowed characters; source is replaced only
        // when at least one character was dropped.
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (disallowed.indexOf(source.charAt(i)) < 0) {
                kept.append(source.charAt(i));
            }
        }
        if (kept.length() < end - start) {
            source = kept;
        }
        // Characters below 0x80 count as one, all others count as two
        int destCount = 0;
        int destIndex;
        // Weighs the existing text and stops once it passes maxLength, leaving destIndex one past
        // the character that crossed the limit.
        for (destIndex = 0; destCount <= maxLength && destIndex < dest.length(); destIndex++) {
            destCount += dest.charAt(destIndex) < 128 ? 1 : 2;
        }
        // If the existing text already exceeds the specified length
        if (destCount > maxLength) {
            // When the current text alone already weighs more than maxLength, the replacement for
            // this edit is the prefix of the existing text ending just before the character that
            // crossed the limit.
            return dest.subSequence(0, destIndex - 1);
        }
        // Truncate the inserted text so the total stays within the specified length
        int sourceIndex;
        for (sourceIndex = 0; destCount <= maxLength && sourceIndex < source.length(); sourceIndex++) {
            destCount += source.charAt(sourceIndex) < 128 ? 1 : 2;
        }
        // Inserted characters add to the existing weight, and the one that crosses the limit is
        // cut. With 26 ASCII characters present, inserting "abcd" reaches 29 at "c", so
        // sourceIndex is 3 and "ab" is kept; one wide character added to 27 makes 29 and keeps
        // nothing.
        return source.subSequence(0, destCount > maxLength ? (sourceIndex - 1) : sourceIndex);
    };

    public InputDialog setButtonClickListener(View.OnClickListener onClickListener) {
        // The given listener runs first and the dialog is dismissed afterwards; this handler
        // replaces the dismiss-only one from bindListeners.
        binding.bottomButtonView.setOnClickListener(view -> invokeAndDismiss(onClickListener, view));
        return this;
    }

    private void invokeAndDismiss(View.OnClickListener onClickListener, View view) {
        onClickListener.onClick(view);
        if (this.dialog != null) this.dialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    public InputDialog setTicketNumber(String title) {
        // The visible text puts a localized label before the number, while the tag keeps the bare
        // number for onCopyClick.
        binding.workOrderNumber.setText(activity.getString(R.string.the_ticket_number_is) + title);
        binding.workOrderNumber.setTag(title);
        binding.feedbackDialogTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public InputDialog setMessage(String message) {
        binding.message.setVisibility(View.VISIBLE);
        binding.message.setText(message);
        return this;
    }

    public InputDialog setMessageSize(int size) {
        // The int goes to TextView.setTextSize, which reads it in scaled pixels.
        binding.message.setTextSize(size);
        return this;
    }

    public InputDialog setCallback(InputCallback callBack) {
        this.callback = callBack;
        return this;
    }

    public InputDialog setDefaultName(String defaultName) {
        // TextView.setText also runs the field's InputFilters, so a default name weighing more
        // than 28 units is shortened before it appears.
        binding.renameLayout.setVisibility(View.VISIBLE);
        binding.textName.setText(defaultName);
        return this;
    }

    public InputDialog setMode(InputMode tag) {
        this.mode = tag;
        return this;
    }

    public InputDialog setTitle(String title) {
        binding.titleName.setVisibility(View.VISIBLE);
        binding.titleName.setText(title);
        return this;
    }

    public InputDialog show2() {
        if (this.dialog != null && this.activity != null) {
            // Does nothing while the activity is finishing but still returns this, so showNamed
            // can return an instance that was never shown.
            if (!this.activity.isFinishing()) {
                this.dialog.show();
            }
        }
        return this;
    }

    public InputDialog hideHeader() {
        // Hides only the cancel view; none of the static helpers call this method.
        binding.cancel.setVisibility(View.GONE);
        return this;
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

    public InputDialog setButtonText(String buttonName) {
        // Swaps the two-button row for the single bottom button and gives that button its label.
        binding.bottomTwoButtonView.setVisibility(View.GONE);
        binding.bottomButtonView.setVisibility(View.VISIBLE);
        binding.bottomButtonView.setText(buttonName);
        return this;
    }

    public InputDialog setButtonTextSize(int size) {
        binding.bottomButtonView.setTextSize(size);
        return this;
    }

    public interface InputCallback {
        void onConfirm(String name);
    }

    public enum InputMode {
        /**
         * RENAME requires a non-blank name on confirm; UPDATE_SUBTITLE accepts any text, including
         * blank text.
         */
        RENAME, UPDATE_SUBTITLE
    }
}
