/*
 * Asks for runtime permissions only after checking that each one is listed in the app's manifest,
 * reading that list from PackageManager; isAndroid10 is a plain API-level test.
 */
package com.zenbevio.intergration.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;
import java.util.List;

public class PermissionUtils {

    public static boolean isAndroid10() {
        // Q is API 29, so this is true on Android 10 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Each permission must be declared in the manifest, else ManifestException is thrown before
     * anything is asked.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        checkManifestPermissions(activity, permissions);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    static void checkManifestPermissions(Context context, String... permissions) {
        String[] declared;
        try {
            // requestedPermissions holds the manifest's uses-permission entries; failing to find
            // the app's own package is handled like a manifest that declares none.
            declared = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            declared = null;
        }
        if (declared == null || declared.length == 0) {
            throw new ManifestException();
        }
        List<String> list = Arrays.asList(declared);
        for (String permission : permissions) {
            // The first undeclared name stops the loop, so later names go unchecked; the exception
            // carries that name.
            if (!list.contains(permission)) {
                throw new ManifestException(permission);
            }
        }
    }
}
