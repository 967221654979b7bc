/*
 * Checks three runtime permissions for an activity and asks for all the missing ones in a single
 * request. checkPermissions collects each permission not yet granted. If any are missing, it
 * starts a request tagged with MULTIPLE_PERMISSIONS and returns false. The user's answer arrives
 * later through the activity's permission-result callback, matched by that request code.
 */
package com.solvanix.whitenoise.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    static String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Request code passed to requestPermissions, so the activity's result callback can tell this
     * request apart.
     */
    public final static int MULTIPLE_PERMISSIONS = 10;

    public PermissionHelper(Activity activity) {
    }

    public static boolean checkPermissions(Activity activity) {
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
            }
        }

        // False means only that a request was started; the grant state is unknown until the
        // callback, so callers must check again there.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        } else {
            return true;
        }
    }

}
