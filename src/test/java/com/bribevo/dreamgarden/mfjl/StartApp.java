/*
 * Manual runner that prints, rather than asserts, the launcher's consent dialog and the ids
 * MainActivity reports after tryInit.
 */
package com.bribevo.dreamgarden.mfjl;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bribevo.protocol.ConsentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: starts the app as a phone does and prints what the first screen shows, then plays
 * the game script's part at its start (tryInit) and prints the ids that come back.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Uses the manifest's launcher, so on a fresh app state this is the consent screen and the
        // latest dialog is its prompt.
        Activity launcher = ConsentTest.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("启动: " + launcher.getClass().getName());
        System.out.println("对话框: " + ((TextView) dialog.findViewById(R.id.tv_hint)).getText());
        System.out.println("按钮: " + ((TextView) dialog.findViewById(R.id.tv_reject)).getText()
                + " / " + ((TextView) dialog.findViewById(R.id.tv_agree)).getText());

        // Built directly, so the ids come without agreeing in the dialog; nothing here answers the
        // permission request, so isDeviceIdReady prints false on a fresh state, as DeviceIdsTest
        // expects.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tryInit();
        System.out.println("OAID: " + main.getOAID());
        System.out.println("IMEI: " + main.getIMEI());
        System.out.println("LocalId: " + main.getLocalId());
        System.out.println("DeviceId: " + main.getDeviceId(true));
        System.out.println("isDeviceIdReady: " + main.isDeviceIdReady());
    }
}
