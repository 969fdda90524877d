/*
 * Treats a context as unusable when it is null or is an Activity that is finishing or destroyed;
 * any other non-null context counts as alive.
 */
package com.zenbevio.intergration;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class ContextUtil {
    private static final String TAG = "ContextUtil";

    public static boolean isDestroy(Context context) {
        if (context == null) {
            Log.e(TAG, "context is null");
            return true;
        }
        if (context instanceof Activity) {
            return isDestroy((Activity) context);
        }
        return false;
    }

    /**
     * A null activity also yields true, and the same log text is written for null and finishing
     * cases.
     */
    public static boolean isDestroy(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return false;
        }
        Log.e(TAG, "activity is null");
        return true;
    }
}
