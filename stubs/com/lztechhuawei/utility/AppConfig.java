package com.lztechhuawei.utility;

import android.util.Log;

import com.lztechhuawei.GameApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the channel SDK's config reader, which is not here. Reads the plain
 * name=value file assets/app_config.properties once.
 */
public class AppConfig {

    private static AppConfig instance;
    private final Properties values = new Properties();

    private AppConfig() {
        try (InputStream in = GameApplication.getInstance().getAssets().open("app_config.properties")) {
            values.load(in);
        } catch (Exception e) {
            Log.e("AppConfig", "app_config.properties: " + e);
        }
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public String getConfigValue(String name) {
        return values.getProperty(name, "");
    }
}
