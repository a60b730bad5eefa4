package com.torbelio.common.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Checks and asks for runtime permissions.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // This is true for an empty list; one permission not granted makes it false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user for the permissions; the rationale is shown first when the system says the
     * user should be told why.
     */
    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions) {
        for (String permission : permissions) {
            // At most one toast is shown, because the loop stops at the first permission that
            // needs a rationale.
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                Toast.makeText(fragment.requireContext(), rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        // The request is made right after the toast, without waiting for it. The answer arrives in
        // the fragment's onRequestPermissionsResult with requestCode.
        fragment.requestPermissions(permissions, requestCode);
    }
}
