package com.lztechhuawei;

import android.app.Application;

/**
 * Stand-in for the channel login/pay SDK's Application, which is not here. A plain Application
 * that keeps itself where the SDK's config reader (AppConfig) can reach it.
 */
public class GameApplication extends Application {

    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
