package com.solvifen.cameraman.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.polidea.rxandroidble2.RxBleClient;

/**
 * Requests the runtime permission needed for BLE scanning and checks the result.
 */
public class PermissionHelper
{
    private final static int PERMISSION_REQUEST_CODE = 9358;

    private PermissionHelper()
    {
    }

    /**
     * Returns true as soon as any result for an entry of
     * bleClient.getRecommendedScanRuntimePermissions() was granted; other request codes and
     * all-denied results give false. permissions and grantResults are read as parallel
     * arrays.
     */
    public static boolean isPermissionGranted(int requestCode, String[] permissions, int[]
            grantResults, RxBleClient bleClient)
    {
        if (requestCode != PERMISSION_REQUEST_CODE)
        {
            return false;
        }
        String[] clientPermissions = bleClient.getRecommendedScanRuntimePermissions();
        for (int i = 0; i < permissions.length; i++)
        {
            for (String clientPermission : clientPermissions)
            {
                if (permissions[i].equals(clientPermission) && grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static void requestPermission(
            Activity activity,
            RxBleClient bleClient
    )
    {
        final String[] clientPermissions = bleClient.getRecommendedScanRuntimePermissions();
        // Only the first entry is requested, and the result comes back under
        // PERMISSION_REQUEST_CODE, which isPermissionGranted checks.
        final String permission = clientPermissions[0];

        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        permission
                },
                PermissionHelper.PERMISSION_REQUEST_CODE
        );
    }
}
