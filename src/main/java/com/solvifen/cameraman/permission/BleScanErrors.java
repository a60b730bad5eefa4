/*
 * Turns a failed BLE scan into a toast. showScanError reads the exception's reason code and builds
 * the text in one of two ways: from the throttle branch, which can append a retry countdown, or
 * from the static reason-to-string-resource table. It then logs that text with the exception
 * before showing it. The table is filled once in a static initializer and only read afterwards,
 * and the class has no instances.
 */
package com.solvifen.cameraman.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.solvifen.cameraman.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Maps the reason of a {@link BleScanException} (see {@link BleScanException#getReason()})
 * to a message and shows it as a toast. When logging these errors it also prints the stack trace.
 * Reasons without an entry in {@link BleScanErrors#errorMessages} fall back to a generic message.
 */
public class BleScanErrors
{
    /**
     * Keyed by BleScanException reason code and valued by string resource id. A boxed map lets get
     * return null for a code with no entry, which showScanError treats as the fallback case.
     */
    @SuppressLint("UseSparseArrays")
    private static final Map<Integer, Integer> errorMessages = new HashMap<>();

    static
    {
        errorMessages.put(BleScanException.BLUETOOTH_NOT_AVAILABLE, R.string.error_bluetooth_not_available);
        errorMessages.put(BleScanException.BLUETOOTH_DISABLED, R.string.error_bluetooth_disabled);
        errorMessages.put(BleScanException.LOCATION_PERMISSION_MISSING, R.string.error_location_permission_missing);
        errorMessages.put(BleScanException.LOCATION_SERVICES_DISABLED, R.string.error_location_services_disabled);
        errorMessages.put(BleScanException.SCAN_FAILED_ALREADY_STARTED, R.string.error_scan_failed_already_started);
        errorMessages.put(BleScanException.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED, R.string.error_scan_failed_application_registration_failed);
        errorMessages.put(BleScanException.SCAN_FAILED_FEATURE_UNSUPPORTED, R.string.error_scan_failed_feature_unsupported);
        errorMessages.put(BleScanException.SCAN_FAILED_INTERNAL_ERROR, R.string.error_scan_failed_internal_error);
        errorMessages.put(BleScanException.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES, R.string.error_scan_failed_out_of_hardware_resources);
        errorMessages.put(BleScanException.BLUETOOTH_CANNOT_START, R.string.error_bluetooth_cannot_start);
        errorMessages.put(BleScanException.UNKNOWN_ERROR_CODE, R.string.error_unknown_error);
    }

    private BleScanErrors()
    {
    }

    /**
     * Starts from the generic throttle text. Only when the exception suggested a retry date does
     * it append the retry template, filled with the whole seconds left until that date.
     */
    private static String buildThrottleMessage(
            Activity activity, Date maybeRetryDate)
    {
        StringBuilder builder = new StringBuilder(activity.getString(R.string.error_undocumented_scan_throttle));
        if (maybeRetryDate != null)
        {
            String template = activity.getString(R.string.error_undocumented_scan_throttle_retry);
            // The template receives a single long argument, the seconds computed by
            // toSecondsUntil.
            String msg = String.format(Locale.getDefault(), template, toSecondsUntil(maybeRetryDate));
            builder.append(msg);
        }
        return builder.toString();
    }

    public static void showScanError(Activity activity, BleScanException exception)
    {
        String message;
        int reason = exception.getReason();
        // Throttling is checked before the table lookup because its message depends on the retry
        // date carried by the exception rather than on a fixed resource.
        if (reason == BleScanException.UNDOCUMENTED_SCAN_THROTTLE)
        {
            message = buildThrottleMessage(activity, exception.getRetryDateSuggestion());
        }
        else
        {
            Integer messageNumber = errorMessages.get(reason);
            if (messageNumber != null)
            {
                message = activity.getString(messageNumber);
            }
            else
            {
                // An unmapped reason is logged separately so the missing entry shows in the log,
                // while the user still sees the generic unknown-error text.
                Log.w("Scanning", String.format("No message found for reason=%d. Consider adding one.", reason));
                message = activity.getString(R.string.error_unknown_error);
            }
        }
        Log.w("Scanning", message, exception);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Truncates toward zero: a date 30,500 ms ahead gives 30, and a date already passed gives a
     * negative count, which is formatted unchanged.
     */
    private static long toSecondsUntil(@NonNull Date futureDate)
    {
        return TimeUnit.MILLISECONDS.toSeconds(futureDate.getTime() - System.currentTimeMillis());
    }
}
