package com.torbelio.constants;

import android.content.Context;

import com.torbelio.common.app.AppSession;
import com.torbelio.common.net2.ErrorMessages;
import com.torbelio.common.widget.ToastHelper;

/**
 * Shows a server error to the user. A 601 (user no longer authorised) also ends the session.
 */
public class ErrorHandler {

    private final Context context;

    public ErrorHandler(Context context) {
        this.context = context;
    }

    public void handleError(int code, String message) {
        // A 601 also clears the session token, and the message is still shown for every code.
        if (code == 601) {
            AppSession.setToken("");
        }
        // ErrorMessages picks the text from the code and the server's message.
        ToastHelper.showToast(context, ErrorMessages.getErrorMessage(code, message));
    }
}
