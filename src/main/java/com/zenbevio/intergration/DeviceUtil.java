/*
 * Gathers device identifiers and keeps them in static state. initApplication must run first, since
 * the local id, IMEI and MAC lookups read mApplication, and initActivity must run before
 * getPackageName or getIMEI_2, which read mActivity. The local id is read from system settings or
 * a file, else generated, then written back to both. getDeviceId picks the first usable value
 * among the cached DEVICE_ID, IMEI and OAID, which callers must have already put into Constants.
 * The MAC is cached after its first non-empty result, taken from a different source per API level.
 */
package com.zenbevio.intergration;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.zenbevio.intergration.permission.PermissionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtil {
    public static final int REQUEST_READ_PHONE_STATE = 0x01;    //获取DEVICEID权限

    /**
     * Set by initActivity; read by getPackageName and the permission check in getIMEI_2.
     */
    private static Activity mActivity;
    private static Application mApplication;
    private static TelephonyManager tm;
    /**
     * Empty means not yet found, so getMac retries its lookup on every call until a source returns
     * a non-empty value.
     */
    private static String mac = "";


    /**
     * Copies platform type (default 0) and id prefix (default empty) from SDK config into
     * Constants, and resolves the local id into Constants.LID.
     */
    public static void initApplication(Application app){
        mApplication = app;
        Constants.SDK_PLATFORM_TYPE = SdkUtil.getConfigInt(mApplication, "SDK_PLATFORM", 0);
        Constants.DEVICE_ID_PREFIX = SdkUtil.getConfigString(mApplication, "DEVICE_ID_PREFIX","");
        // Must follow the assignment of mApplication, because the settings lookup uses its content
        // resolver.
        initLocalId();
    }

    /**
     * The local id comes from system settings, else the sdcard file, else a new random id, and is
     * written back to both.
     */
    private static void initLocalId(){
        String lid = getLocalIdFromSettings();
        if(TextUtils.isEmpty(lid)){
            lid = getLocalIdFromSdcard();
        }
        if(TextUtils.isEmpty(lid)){
            lid = UUID.randomUUID().toString();
        }
        Constants.LID = lid;
        // Writing back even when a value was found restores whichever store lacked it, e.g. an id
        // found only in the file is copied into settings.
        setLocalIdToSettings(lid);
        setLocalIdToSdcard(lid);
    }
    public static void initActivity(Activity act){
        mActivity = act;
    }
    /*****************************************/
    public static String getPackageName(){
        return mActivity.getPackageName();
    }

    /**
     * Once IMEI or OAID is chosen it is stored in DEVICE_ID, so later calls return it from the
     * first branch even if IMEI or OAID change. IMEI wins over OAID; when neither is usable,
     * DEVICE_ID is left unchanged and an empty string is returned.
     */
    public static String getDeviceId(){
        if(isDeviceIdValid(Constants.DEVICE_ID)){
            return Constants.DEVICE_ID;
        } else if(isImeiValid(Constants.IMEI)){
            Constants.DEVICE_ID = Constants.IMEI;
            return Constants.DEVICE_ID;
        } else if(isOaidValid(Constants.OAID)){
            Constants.DEVICE_ID = Constants.OAID;
            return Constants.DEVICE_ID;
        }
        return "";
    }
    /**
     * Rejects null, empty and exactly the union of the placeholders refused by isImeiValid and
     * isOaidValid; any other string passes.
     */
    public static boolean isDeviceIdValid(String code){
        if(code == null){
            return false;
        }else {
            if(code.equals("")){
                return false;
            }
            if(code.equals("00000000")){
                return false;
            }
            if(code.equals("000000000000000")){
                return false;
            }
            if(code.equals("00000000-0000-0000-0000-000000000000")){
                return false;
            }
            if(code.equals("00000000000000000000000000000000")){
                return false;
            }
        }
        return true;
    }

    /**
     * Only exact matches are rejected, so a zero run of another length, such as 14 zeros, is
     * accepted.
     */
    public static boolean isImeiValid(String code){
        if(code == null){
            return false;
        }else {
            if(code.equals("")){
                return false;
            }
            if(code.equals("00000000")){
                return false;
            }
            if(code.equals("000000000000000")){
                return false;
            }
        }
        return true;
    }

    /**
     * Rejects the all-zero value in both its dashed and undashed form.
     */
    public static boolean isOaidValid(String code){
        if(code == null){
            return false;
        } else {
            if(code.equals("")){
                return false;
            }
            if(code.equals("00000000-0000-0000-0000-000000000000")){
                return false;
            }
            if(code.equals("00000000000000000000000000000000")){
                return false;
            }
        }
        return true;
    }


    /**
     * Returns null when the key has never been written, which initLocalId treats like empty.
     */
    private static String getLocalIdFromSettings(){
        return Settings.System.getString(mApplication.getContentResolver(), Constants.LOCAL_ID_NAME);
    }

    /**
     * Unlike the file write below, a failure here is not caught and propagates out of
     * initApplication.
     */
    private static void setLocalIdToSettings(String lid){
        Settings.System.putString(mApplication.getContentResolver(), Constants.LOCAL_ID_NAME, lid);
    }

    /**
     * Only the first line is taken; an existing but empty file yields null, and read errors are
     * printed and also yield null, so initLocalId falls through to generating a new id.
     */
    private static String getLocalIdFromSdcard(){
        File file = new File(Constants.LOCAL_ID_FILE);
        if (file.exists()){
            try {
                FileInputStream instream = new FileInputStream(file);
                BufferedReader buffer = new BufferedReader(new InputStreamReader(instream));
                String ldid = buffer.readLine();
                buffer.close();
                return ldid;
            } catch (FileNotFoundException e){
                e.printStackTrace();
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Replaces the whole file with the id and no trailing newline; any failure is printed and
     * otherwise ignored.
     */
    private static void setLocalIdToSdcard(String lid){
        try {
            FileOutputStream stream = new FileOutputStream(Constants.LOCAL_ID_FILE);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(lid);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***********************************************/

    public static String getIMEI(){
        // The reflective slot lookup runs only when the plain call gives nothing; a placeholder
        // such as fifteen zeros from either source becomes an empty string.
        String imei = getIMEI_1();
        if(TextUtils.isEmpty(imei)) {
            imei = getIMEI_2();
        }

        if(!isImeiValid(imei)){
            imei = "";
        }

        return imei;
    }

    /**
     * Returns empty at once when PermissionUtils.isAndroid10() is true. Both the service lookup
     * and the id call are guarded, so any exception, including a refused permission, ends in an
     * empty string instead of propagating.
     */
    public static String getIMEI_1() {
        String imei = "";
        try {
            if(PermissionUtils.isAndroid10()){
                return "";
            }

            TelephonyManager tm = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imei = tm.getDeviceId();
            } catch (Exception e){
                Log.e("DeviceUtil_1", e.toString());
                imei = "";
            }
        } catch(Exception e){
            Log.e("DeviceUtil_2", e.toString());
            imei = "";
        }

        // Turns a null id into an empty string.
        if(!TextUtils.isEmpty(imei)) {
            return imei;
        }
        return "";
    }


    /**
     * Asks for the id of slot index 1 through a getImei(int) method found by reflection, returning
     * empty when the method is absent, inaccessible or throws; getDeclaredMethod searches only the
     * runtime class itself, not its superclasses.
     */
    public static String getIMEI_2() {
        String imei ="";
        if(PermissionUtils.isAndroid10()){
            return "";
        }

        // Unlike getIMEI_1, the permission is checked up front, against mActivity.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager mTelephony = (TelephonyManager) mApplication.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> telephonyClass = mTelephony.getClass();
        Method method;
        try {
            method = telephonyClass.getDeclaredMethod("getImei", int.class);
            Object result = method.invoke(mTelephony, 1);
            if (result != null) {
                imei = result.toString();
            }
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        } catch (NoSuchMethodException e) {
        }

        return imei;
    }

    /**
     * 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        Resources res = activity.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * Below API 23 the address comes from WifiManager, on API 23 alone it is read from the wlan0
     * sysfs file, and from API 24 on it is taken from the wlan0 network interface. A null result
     * is stored as empty, which leaves the cache unset so the next call tries again.
     */
    public static String getMac(){
        if (!TextUtils.isEmpty(mac)){
            return mac;
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacDefault();
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac = getMacAddress();
        } else {
            mac = getMacFromHardware();
        }
        if (mac == null) {
            mac = "";
        }

        return mac;
    }

    /**
     * Returns empty when no application is set, since ContextUtil.isDestroy treats null as
     * destroyed; upper-casing with a fixed locale keeps hex letters independent of the device
     * language.
     */
    private static String getMacDefault() {
        if (ContextUtil.isDestroy(mApplication)) {
            return "";
        }

        WifiManager wifi = (WifiManager) mApplication.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return "";
        }
        String mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    /**
     * Runs cat in a child process and keeps only the first line, trimmed; when the command prints
     * nothing the result stays empty.
     */
    private static String getMacAddress() {
        String mac = "";
        try {
            String result = "";
            Process p = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String str = "";
            while (str != null) {
                str = input.readLine();
                if (str != null) {
                    result = str.trim();// 去空格
                    break;
                }
            }
            mac = result;
        } catch (IOException ignored) {
        }
        return mac;
    }

    /**
     * Finds the interface named wlan0 and formats its bytes as upper-case hex pairs, each followed
     * by a colon, e.g. bytes 0x0A, 0x1B give "0A:1B:", and the trailing colon is then removed to
     * give "0A:1B". A missing hardware address returns empty at once, and any exception also ends
     * in empty.
     */
    private static String getMacFromHardware() {
        String mac = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equals("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    macBuilder.append(String.format("%02X:", b));
                }

                if (!TextUtils.isEmpty(macBuilder)) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                mac = macBuilder.toString();
            }

        } catch (Exception ignored) {
        }
        return mac;
    }

    /**
     * Returns true at the first installed package whose name exactly matches the fixed name; a
     * null list gives false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
