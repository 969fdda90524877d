/*
 * Base for the game's Unity activity: a subclass calls requestPermissions, the system's answer
 * comes back through onRequestPermissionsResult, and that calls doInit, which starts Sdk with the
 * subclass's code and key and then runs afterInit.
 */
package com.zenbevio.intergration;

import android.Manifest;

import com.lztechhuawei.Sdk;
import com.unity3d.player.UnityPlayerActivity;
import com.zenbevio.intergration.permission.PermissionUtils;

/**
 * Asks for the phone-state permission, then initialises the channel SDK with the product code and
 * key; afterInit runs once the SDK init is done, whatever the permission answer was.
 */
public abstract class QuickUnityPlayerproxyActivity extends UnityPlayerActivity {

    public abstract void afterInit();

    public abstract String getProductCode();

    public abstract String getProductKey();

    public void requestPermissions() {
        // Throws before asking if the permission is not listed in the manifest, and then doInit is
        // never reached.
        PermissionUtils.requestPermissions(this, DeviceUtil.REQUEST_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the superclass; the grant results are never read, so a
        // denial also leads to init.
        if (requestCode == DeviceUtil.REQUEST_READ_PHONE_STATE) {
            doInit();
        }
    }

    public void doInit() {
        Sdk.getInstance().init(this, getProductCode(), getProductKey());
        afterInit();
    }
}
