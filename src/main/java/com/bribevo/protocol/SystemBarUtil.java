/*
 * Hides the status and navigation bars in sticky immersive mode, for either an activity or a
 * dialog window. Both overloads post their work to the main looper, so they can be called from any
 * thread and take effect after returning.
 */
package com.bribevo.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

public class SystemBarUtil {

    /**
     * 隐藏虚拟按键
     */
    public static void hideBottomUIMenu(final Activity activity) {

        MainLooper.getInstance().post(() -> {
            final Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        });
    }

    public static void hideBottomUIMenu(final Dialog dialog) {
        MainLooper.getInstance().post(() -> {
            // The check runs inside the posted task, so a null dialog is a no-op.
            if (dialog == null) {
                return;
            }
            final Window window = dialog.getWindow();
            if (window == null) {//避免dialog关闭时window 为空
                return;
            }
            // Unlike the activity overload, this adds the layout-stable and layout-hide-navigation
            // flags, so the dialog's content is laid out as if the bars were absent.
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        });
    }
}
