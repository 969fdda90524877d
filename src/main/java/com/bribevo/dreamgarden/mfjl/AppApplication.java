/*
 * On process start, runs the base application setup, gives ResUtils this application, then
 * initializes DeviceUtil; a failure there is only logged, so startup continues.
 */
package com.bribevo.dreamgarden.mfjl;

import android.util.Log;

import com.bribevo.protocol.ResUtils;
import com.lztechhuawei.GameApplication;
import com.zenbevio.intergration.DeviceUtil;

public class AppApplication extends GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ResUtils.setApplication(this);
        try {
            DeviceUtil.initApplication(this);
        } catch (Exception e) {
            Log.i("dreamgarden", "Init failure,err:" + e.getMessage());
        }
    }
}
