/*
 * Single handler bound to the main looper; runOnUiThread posts a task to run later on the main
 * thread, optionally after a delay, and returns without waiting.
 */
package com.zenbevio.intergration;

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

    public static void runOnUiThread(Runnable command){
        getInstance().post(command);
    }

    public static void runOnUiThread(Runnable command, long delayMillis){
        getInstance().postDelayed(command, delayMillis);
    }
}
