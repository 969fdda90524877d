/*
 * Hosts the game screen and gathers device identifiers, payment entry points and small helpers the
 * game calls. tryInit loads the cached device ID, IMEI and OAID from the private "device"
 * preferences and starts an OAID lookup if no valid one is found. It then either requests
 * permissions, at most once per two days, or calls doInit. afterInit, OnIdsAvalid and OnIdsFailed
 * each mark one identifier ready and call tryInit3rdSDK, which sets has3rdSDKInited once both
 * flags hold. tryInit must run before afterInit, OnIdsAvalid or setDeviceId, because only tryInit
 * assigns sharedPreferences, which those methods write to.
 */
package com.bribevo.dreamgarden.mfjl;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.bribevo.protocol.WebActivity;
import com.lztechhuawei.Sdk;
import com.lztechhuawei.utility.AppConfig;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.zenbevio.intergration.Constants;
import com.zenbevio.intergration.DeviceUtil;
import com.zenbevio.intergration.IntergrationInterface;
import com.zenbevio.intergration.MiitHelper;
import com.zenbevio.intergration.QuickUnityPlayerproxyActivity;
import com.zenbevio.intergration.SdkUtil;
import com.zenbevio.intergration.interfaces.IPayProcess;
import com.zenbevio.intergration.pay.PayProcess;
import com.zenbevio.intergration.permission.PermissionUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MainActivity  extends QuickUnityPlayerproxyActivity implements MiitHelper.AppIdsUpdater {

    public Activity activity;
    private Toast singletonToast;
    private IPayProcess pay;
    SharedPreferences sharedPreferences;
    /**
     * Flips to true at most once, after both identifier flags are set.
     */
    private boolean has3rdSDKInited = false;
    /**
     * isDeviceIdReady needs both flags; a missing or invalid identifier still counts as ready once
     * its lookup ends, so readiness is never blocked.
     */
    private boolean isOaidReady,isImeiReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        DeviceUtil.initActivity(this);
        // pay is created here, so WxPay and AlipayPay do nothing if called before onCreate.
        pay = new PayProcess();
        pay.regToWx(getApplication(), this);
    }


    public void tryInit(){
        /*记录上次请求权限的时间，间隔2天以上才重新请求权限*/
        sharedPreferences = getSharedPreferences("device",MODE_PRIVATE);
        String deviceId = sharedPreferences.getString("d","");
        String imei = sharedPreferences.getString("i","");
        String oaid = sharedPreferences.getString("o","");
        // A missing "t" key gives 0, so the first launch always falls into the permission branch.
        Long lastTime = sharedPreferences.getLong("t",0);
        Date lastDate = new Date(lastTime);

        if(DeviceUtil.isImeiValid(imei)){
            Constants.IMEI = imei;
            this.isImeiReady = true;
        }
        if(DeviceUtil.isOaidValid(oaid)){
            Constants.OAID = oaid;
            this.isOaidReady = true;
        }
        // A valid cached device ID marks both flags ready, even when the cached IMEI or OAID is
        // empty.
        if(DeviceUtil.isDeviceIdValid(deviceId)){
            this.isImeiReady = true;
            this.isOaidReady = true;
            Constants.DEVICE_ID = deviceId;
        }

        if(!isOaidReady){
            // Passes this activity as the MiitHelper listener for the lookup result.
            tryGetOaid();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastDate);
        // Calendar is lenient, so the day rolls over into the next month; for example, a last
        // request on Jan 31 at 10:00 gives a threshold of Feb 2 at 10:00.
        calendar.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH)+2);

        if(new Date().after(calendar.getTime())  ){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The time is stored before asking, so any launch within the next two days goes to
            // doInit instead.
            editor.putLong("t",new Date().getTime());
            editor.apply();
            requestPermissions();
        }else{
            doInit();
        }
    }

    @Override
    public void afterInit() {
        //获取imei，如果没有权限或为Android 10及以上则置为空串
        if (!PermissionUtils.isAndroid10() && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Constants.IMEI = DeviceUtil.getIMEI();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("i", Constants.IMEI);
            editor.apply();
        } else {
            Constants.IMEI = "";
        }
        this.isImeiReady = true;
        tryInit3rdSDK();
    }

    @Override
    public String getProductCode() {
        return AppConfig.getInstance().getConfigValue("product_code");
    }

    @Override
    public String getProductKey() {
        return AppConfig.getInstance().getConfigValue("product_key");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Sdk.getInstance().exit(activity);
    }

    /**
     * 设备ID就绪后标记第三方sdk已初始化
     */
    private void tryInit3rdSDK() {
        // Posting to the UI thread keeps the flag check and the set in order with other UI-thread
        // work.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isDeviceIdReady() && !has3rdSDKInited) {
                    has3rdSDKInited = true;
                }
            }
        });
    }

    /**
     * 获取OAID
     */
    private void tryGetOaid() {
        new MiitHelper(this).getDeviceIds(this);
    }

    public void ShowWebView(String url) {
        WebActivity.launch(this, url, true);
    }

    public boolean isEmulator() {
        return EmulatorDetectUtil.isEmulator(this);
    }

    //检测到模拟器时提示并在5秒后结束进程
    public void forceQuitEmulator( String quitText)
    {
        // Returns at once on a real device, so callers may invoke it unconditionally.
        if(isEmulator() == false) return;
        Toast.makeText(this,quitText+"检测到模拟器，游戏即将中止。",Toast.LENGTH_SHORT).show();
        // new Handler() binds to the calling thread's Looper, and the process is killed 5000 ms
        // later, after the short toast has shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        },1000*5);
    }


    public void openQQ(String qq)
    {
        if(DeviceUtil.isQQClientAvailable(this)) {
            // The qq value is appended to the URI without encoding.
            final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin="+qq;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
        } else {
            Toast.makeText(this, "请安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended without encoding to a URL that is already percent-encoded.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            // startActivity throws when no app handles the scheme; the catch turns that into a
            // toast and false.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(this, "请安装最新版本的手机QQ", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void toast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void singletonToast(String text){
        // One Toast is reused, so rapid calls replace the text instead of queueing several toasts.
        if (this.singletonToast == null) {
            this.singletonToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            this.singletonToast.setText(text);
        }
        this.singletonToast.show();
    }

    public void WxPay( String postMessage, IntergrationInterface callback) {
        if(pay == null) return;
        pay.WxPay( postMessage, callback);
    }

    public void AlipayPay( String postMessage, IntergrationInterface callback) {
        if(pay == null) return;
        pay.AlipayPay(this, postMessage, callback);
    }

    public boolean isDeviceIdReady() {
        return isOaidReady && isImeiReady;
    }

    public void OnIdsAvalid(final String oaid) {
        String _oaid = oaid;
        // An invalid OAID is stored as an empty string, but the flag is still set.
        if (!DeviceUtil.isOaidValid(_oaid)) {
            _oaid = "";
        }
        Constants.OAID = _oaid;
        this.isOaidReady = true;

        // Persisted under "o" so the next tryInit can skip the lookup when the value is valid.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("o", Constants.OAID);
        editor.apply();

        tryInit3rdSDK();
        Log.i("dreamgarden device id", "OnIdsAvalid Oaid:" + Constants.OAID);
    }

    public void OnIdsFailed() {
        // A failed lookup still marks the OAID ready, leaving Constants.OAID as it was.
        this.isOaidReady = true;
        tryInit3rdSDK();
        Log.i("dreamgarden device id", "OnIdsFailed");
    }


    public String getOAID() {
        return Constants.OAID;
    }

    public String getTTChannel() {
        return "";
    }

    public String getIMEI() {
        return Constants.IMEI;
    }

    public String getLocalId() {
        return Constants.LID;
    }

    public String getDeviceId_2() {
        return  DeviceUtil.getDeviceId();
    }

    public String getDeviceId(boolean needPrefix) {
        if (needPrefix) {
            // The device ID comes from DeviceUtil, not Constants.DEVICE_ID, so a value set through
            // setDeviceId is not what is returned here.
            return Constants.DEVICE_ID_PREFIX + DeviceUtil.getDeviceId();
        }
        return DeviceUtil.getDeviceId();
    }

    public String getDeviceIdPrefix() {
        return Constants.DEVICE_ID_PREFIX;
    }

    public void setDeviceId(String deviceId) {
        // The readiness flags are left alone here; the value saved under "d" marks both ready on
        // the next tryInit if DeviceUtil accepts it.
        Constants.DEVICE_ID = deviceId;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("d", Constants.DEVICE_ID);
        editor.apply();


        Log.i("dreamgarden device id", (isEmulator() ? "模拟器:" : "手机:") + Constants.DEVICE_ID);
    }

    public String getStringFromXmlConfig(String name, String defaultValue) {
        return SdkUtil.getConfigString(this.getApplication(), name, defaultValue);
    }

    public int getIntFromXmlConfig(String name, int defaultValue) {
        return SdkUtil.getConfigInt(this.getApplication(), name, defaultValue);
    }

    public boolean getBoolFromXmlConfig(String name, boolean defaultValue) {
        return SdkUtil.getConfigBool(this.getApplication(), name, defaultValue);
    }

    public HashMap getToHashMap(List<String> showKey,List<Object> showValue){
        HashMap<String,Object> map = new HashMap<>();
        // Lists of different lengths yield an empty map rather than a partial one.
        if(showKey.size() != showValue.size()){
            return map;
        }
        for (int i=0;i<showKey.size();i++){
            // A duplicate key keeps its last value; for example, keys [a, a] with values [1, 2]
            // give {a=2}.
            map.put(showKey.get(i),showValue.get(i));
        }
        return map;
    }

}
