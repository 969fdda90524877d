/*
 * Process-wide identifier settings: a fixed name and sdcard path for the persisted local id, plus
 * volatile fields filled at runtime and readable from any thread.
 */
package com.zenbevio.intergration;

public class Constants {
    public static final String LOCAL_ID_NAME = "local_id_002107";
    public static final String LOCAL_ID_FILE = "/sdcard/Android/" + LOCAL_ID_NAME;


    //设备id前缀
    public static volatile String DEVICE_ID_PREFIX = "";
    public static volatile boolean DEVICE_CODE_IS_RANDOM_CREATE = false;

    /**
     * Stays -1 until DeviceUtil.initApplication copies the configured value, which defaults to 0.
     */
    public static volatile int SDK_PLATFORM_TYPE = -1;
    public static volatile String LID = "";
    public static volatile String ADID = "";
    public static volatile String IMEI = "";
    public static volatile String OAID = "";
    public static volatile String DEVICE_ID = "";    //当前已经有效的唯一id，取优先级最高的id
    public static volatile String APP_KEY="";
    public static volatile String APP_ID="";
}
