package com.lztechhuawei;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the channel login/pay SDK, which is not here and is not rebuilt: init only logs,
 * exit closes the game's activity.
 */
public class Sdk {

    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i("Sdk", "init " + productCode);
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
