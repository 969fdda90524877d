/*
 * Robolectric tests of how MainActivity gathers device ids: an OAID from MdidSdkHelper, an IMEI
 * behind the phone-state permission, a local id kept in Settings.System, and their caches in the
 * "device" preferences under keys "o", "i" and "d", with the ask time under "t". tryInit starts
 * the flow and answerPermission plays the user's reply; per these tests the id is ready only once
 * both the OAID answer and the permission step are done. The static Constants ids are cleared
 * before each test because they outlive the activities.
 */
package com.bribevo.dreamgarden.mfjl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bribevo.protocol.ResUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.zenbevio.intergration.Constants;
import com.zenbevio.intergration.DeviceUtil;
import com.zenbevio.intergration.SdkUtil;
import com.zenbevio.intergration.permission.PermissionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    /**
     * One day in milliseconds, 86,400,000, used to backdate the "t" time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    private Application app;

    /**
     * Robolectric gives each test a fresh application and preferences, but these static fields
     * would keep the last test's ids unless reset.
     */
    @Before
    public void clearIds() {
        Constants.IMEI = "";
        Constants.OAID = "";
        Constants.DEVICE_ID = "";
        app = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences device() {
        return app.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Replays the last request that the shadow recorded into onRequestPermissionsResult with a
     * single result, the way the system reports an answer for one permission.
     */
    private static void answerPermission(MainActivity main, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /**
     * The first block runs before any activity starts, so Constants and ResUtils must already be
     * filled while the application starts; xml config keys that are missing give back the default
     * passed in.
     */
    @Test
    public void appStartReadsManifestConfigAndRegistersResUtils() {
        assertEquals(1, Constants.SDK_PLATFORM_TYPE);
        assertEquals("mfjl_", Constants.DEVICE_ID_PREFIX);
        assertEquals(R.layout.aw_dialog_first_start, ResUtils.getLayout("aw_dialog_first_start"));
        assertEquals(R.string.aw_child_privacy_agreement, ResUtils.getString("aw_child_privacy_agreement"));
        assertEquals(R.id.web_content, ResUtils.getId("web_content"));
        assertEquals(R.style.aw_DialogAppTheme, ResUtils.getStyle("aw_DialogAppTheme"));

        MainActivity main = startMain();
        assertEquals("mfjl_", main.getStringFromXmlConfig("DEVICE_ID_PREFIX", "x"));
        assertEquals("x", main.getStringFromXmlConfig("MISSING", "x"));
        assertEquals(1, main.getIntFromXmlConfig("SDK_PLATFORM", 5));
        assertEquals(5, main.getIntFromXmlConfig("MISSING", 5));
        assertTrue(main.getBoolFromXmlConfig("MISSING", true));
        assertEquals(1L, SdkUtil.getConfigLong(app, "SDK_PLATFORM", 5L));
        assertEquals("mfjl_", main.getDeviceIdPrefix());
        assertEquals("", main.getTTChannel());
        assertNotNull(DeviceUtil.getMac());
        assertTrue(DeviceUtil.getNavigationBarHeight(main) >= 0);
    }

    @Test
    public void localIdComesFromSettingsElseIsMadeAndWrittenBack() {
        // The first start finds nothing in Settings.System, makes an id and writes it there; once
        // another value is stored, running initApplication again makes the next activity report
        // that value instead.
        String made = startMain().getLocalId();
        assertFalse(made.isEmpty());
        assertEquals(made, Settings.System.getString(app.getContentResolver(), Constants.LOCAL_ID_NAME));

        Settings.System.putString(app.getContentResolver(), Constants.LOCAL_ID_NAME, "lid-from-settings");
        DeviceUtil.initApplication(app);
        assertEquals("lid-from-settings", startMain().getLocalId());
    }

    @Test
    public void firstTryInitGetsOaidAsksPermissionThenInitsWithoutImei() {
        MainActivity main = startMain();
        // The stub reports its OAID synchronously, so the OAID and the "t" ask time are saved
        // before the permission dialog is even answered.
        main.tryInit();

        String oaid = main.getOAID();
        assertTrue(DeviceUtil.isOaidValid(oaid));
        assertEquals(oaid, device().getString("o", null));
        assertTrue(System.currentTimeMillis() - device().getLong("t", 0) < DAY);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(DeviceUtil.REQUEST_READ_PHONE_STATE, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertFalse(main.isDeviceIdReady());

        // A denial still finishes init, with an empty IMEI; getDeviceId(true) puts the configured
        // "mfjl_" prefix in front of the id.
        answerPermission(main, PackageManager.PERMISSION_DENIED);
        assertTrue(main.isDeviceIdReady());
        assertEquals("", main.getIMEI());
        assertEquals(oaid, main.getDeviceId_2());
        assertEquals("mfjl_" + oaid, main.getDeviceId(true));
        assertEquals("mfjl_product_code", main.getProductCode());
        assertEquals("mfjl_product_key", main.getProductKey());
    }

    @Test
    public void undeclaredPermissionIsRefusedBeforeAsking() {
        MainActivity main = startMain();
        try {
            // CAMERA is not declared in the test app's manifest, so ManifestException is thrown
            // and no request is recorded.
            PermissionUtils.requestPermissions(main, 2, Manifest.permission.CAMERA);
            fail();
        } catch (RuntimeException e) {
            assertEquals(Manifest.permission.CAMERA + ": Permissions are not registered in the manifest file", e.getMessage());
        }
        assertNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void permissionsAreAskedAgainOnlyAfterTwoDays() {
        // An ask time one day old skips the request and counts as ready at once; one three days
        // old asks again, so the cutoff lies between those two.
        device().edit().putLong("t", System.currentTimeMillis() - DAY).apply();
        MainActivity main = startMain();
        main.tryInit();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertTrue(main.isDeviceIdReady());

        device().edit().putLong("t", System.currentTimeMillis() - 3 * DAY).apply();
        main = startMain();
        main.tryInit();
        assertNotNull(shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void grantedBelowAndroid10ReadsAndCachesImeiWhichOutranksOaid() {
        int sdk = Build.VERSION.SDK_INT;
        // The IMEI is read only below Android 10, so SDK_INT is forced to P and put back in
        // finally, because it is a static field that later tests share.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            shadowOf(app).grantPermissions(PHONE_STATE);
            // Granting up front lets the IMEI read succeed; answerPermission only triggers the
            // callback.
            shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("861234567890123");
            MainActivity main = startMain();
            main.tryInit();
            answerPermission(main, PackageManager.PERMISSION_GRANTED);

            assertEquals("861234567890123", main.getIMEI());
            assertEquals("861234567890123", device().getString("i", null));
            assertEquals("861234567890123", main.getDeviceId(false));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void cachedIdsCountAsReadyAndDeviceIdOutranksAll() {
        String oaid = UUID.randomUUID().toString();
        device().edit().putString("i", "000000000000000").putString("o", oaid).putString("d", "dev-1")
                .putLong("t", System.currentTimeMillis()).apply();
        MainActivity main = startMain();
        // With these caches the all-zero IMEI fails the validity check and is dropped, the cached
        // OAID and device id are taken as they are, and the fresh "t" skips the permission ask.
        main.tryInit();

        assertTrue(main.isDeviceIdReady());
        assertEquals("", main.getIMEI());
        assertEquals(oaid, main.getOAID());
        assertEquals("dev-1", main.getDeviceId(false));

        // setDeviceId writes through to the "d" cache as well as to the live value.
        main.setDeviceId("dev-2");
        assertEquals("dev-2", main.getDeviceId_2());
        assertEquals("dev-2", device().getString("d", null));
    }

    /** The OAID service answering that the ids come later, through the listener. */
    @Implements(MdidSdkHelper.class)
    public static class DelayedOaidService {
        /**
         * Replaces InitSdk so the listener is never called; instrumentedPackages is needed because
         * Robolectric applies shadows only to classes that it instruments.
         */
        @Implementation
        protected static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
            return 1008614;
        }
    }

    @Test
    @Config(shadows = DelayedOaidService.class, instrumentedPackages = "com.bun.miitmdid.core")
    public void delayedOaidIsAwaitedNotTakenAsFailed() {
        // With the permission ask skipped and the OAID still pending, neither step has completed,
        // so the id is not ready.
        device().edit().putLong("t", System.currentTimeMillis()).apply();
        MainActivity main = startMain();
        main.tryInit();
        assertFalse(main.isDeviceIdReady());
    }

    @Test
    public void oaidAnswersAlwaysMarkTheOaidReady() {
        device().edit().putLong("t", System.currentTimeMillis()).apply();
        MainActivity main = startMain();
        main.tryInit();
        // A placeholder OAID is stored as empty yet still completes the OAID step; a later failure
        // answer does not undo readiness.
        main.OnIdsAvalid("00000000-0000-0000-0000-000000000000");
        assertEquals("", main.getOAID());
        assertEquals("", device().getString("o", null));
        assertTrue(main.isDeviceIdReady());

        main.OnIdsFailed();
        assertTrue(main.isDeviceIdReady());
    }

    @Test
    public void placeholderIdsAreRefused() {
        // null, empty and zero-filled values are refused for every kind of id; an eight-zero
        // string is refused as an IMEI but accepted as an OAID.
        for (String id : new String[]{null, "", "00000000", "000000000000000"}) {
            assertFalse(DeviceUtil.isImeiValid(id));
            assertFalse(DeviceUtil.isDeviceIdValid(id));
        }
        for (String id : new String[]{null, "", "00000000-0000-0000-0000-000000000000", "00000000000000000000000000000000"}) {
            assertFalse(DeviceUtil.isOaidValid(id));
            assertFalse(DeviceUtil.isDeviceIdValid(id));
        }
        assertTrue(DeviceUtil.isImeiValid("861234567890123"));
        assertTrue(DeviceUtil.isOaidValid("00000000"));
        assertTrue(DeviceUtil.isDeviceIdValid("dev-1"));

        // The asserts show that getDeviceId keeps its first answer in Constants.DEVICE_ID: setting
        // the IMEI changes nothing until that field is cleared, and after that the IMEI wins over
        // the OAID.
        Constants.OAID = "oaid-1";
        assertEquals("oaid-1", DeviceUtil.getDeviceId());
        Constants.IMEI = "861234567890123";
        assertEquals("oaid-1", DeviceUtil.getDeviceId());
        Constants.DEVICE_ID = "";
        assertEquals("861234567890123", DeviceUtil.getDeviceId());
    }
}
