/*
 * Single Handler bound to the main looper, created when the class loads. runOnUiThread posts to
 * it, optionally after a delay in milliseconds, so code on any thread can run work on the UI
 * thread.
 */
package com.bribevo.protocol;

import android.os.Handler;
import android.os.Looper;

public class MainLooper extends Handler {

    private static final MainLooper instance = new MainLooper();

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static MainLooper getInstance() {
        return instance;
    }

    public static void runOnUiThread(Runnable runnable) {
        instance.post(runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        instance.postDelayed(runnable, delayMillis);
    }
}
