/*
 * Maps API error codes 600 to 606 to localized strings from the application's resources and passes
 * any other code's raw message through unchanged. ResultCallback uses it for both server codes and
 * the -1 of local failures.
 */
package com.torbelio.common.net2;

import com.torbelio.common.R;
import com.torbelio.common.app.BaseApplication;

final public class ErrorMessages {

    public static String getErrorMessage(int code, String raw) {

        final StringBuilder errorMessage = new StringBuilder();
        switch (code) {
            case 601:
                errorMessage.append(BaseApplication.getInstance().getString(R.string.str_api_message_unauthed_user));
                break;
            case 602:
                errorMessage.append(BaseApplication.getInstance().getString(R.string.str_api_message_auth_failed));
                break;
            case 603:
                errorMessage.append(BaseApplication.getInstance().getString(R.string.str_api_message_version_too_low));
                break;
            case 604:
                errorMessage.append(BaseApplication.getInstance().getString(R.string.str_api_message_json_format_error));
                break;
            case 605:
                errorMessage.append(BaseApplication.getInstance().getString(R.string.str_api_message_not_official));
                break;
            case 606:
                errorMessage.append(BaseApplication.getInstance().getString(R.string.str_api_message_token_is_null));
                break;
            case 600:
                errorMessage.append(BaseApplication.getInstance().getString(R.string.str_api_message_param_is_null));
                break;
            // For example, code -1 with "timeout" returns "timeout"; a null raw message becomes
            // the text "null" through StringBuilder.append.
            default:
                errorMessage.append(raw);
                break;

        }
        return errorMessage.toString();
    }
}
