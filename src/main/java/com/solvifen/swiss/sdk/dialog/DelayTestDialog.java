/*
 * Shows a centered dialog whose text is a string resource formatted with the given message. The
 * Dialog is built on the first show and reused after that. Neither the back key nor a touch
 * outside closes it, so the caller must call dismiss.
 */
package com.solvifen.swiss.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvifen.swiss.R;

public class DelayTestDialog {

    protected Context context;
    protected String message;
    private Dialog dialog;
    private Window window;

    /**
     * No member changes it, so setCanceledOnTouchOutside always receives false.
     */
    private boolean cancelable = false;

    public DelayTestDialog(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    private View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.swiss_dialog_delay_test, null);
        TextView textView = view.findViewById(R.id.swiss_dialog_message);
        // The message fills the placeholder in the swiss_dialog_message format string.
        textView.setText(String.format(context.getString(R.string.swiss_dialog_message), message));

        return view;
    }

    private DelayTestDialog buildDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = createView(inflater);

        dialog = new Dialog(context, R.style.SwissActionSheetDialogStyle);
        dialog.setContentView(view);
        window = dialog.getWindow();
        // Clears the window decor padding so the inflated layout defines all spacing.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the first back-key event stops the dialog from being cancelled; other
                // keys and repeated back events return false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        return this;
    }

    public void show() {
        // Built only on the first show; later calls show the same Dialog again.
        if (dialog == null) {
            buildDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        // Before the first show there is no Dialog, so this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
