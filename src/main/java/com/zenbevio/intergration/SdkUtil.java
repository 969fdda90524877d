package com.zenbevio.intergration;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

/**
 * 类描述: SDK工具类
 */
public class SdkUtil {
	/**
	 * 获取应用AndroidManifest.xml中的Meta-data的String值
	 * 
	 * @param application
	 * @param key
	 * @param DefaultValue
	 * @return
	 */
	static public String getConfigString(Application application,
			String key, String DefaultValue) {
		// Every failure, including an unknown package, no meta-data or an empty value, is caught
		// below and DefaultValue is returned instead.
		String value = null;
		try {
			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData == null) {
				throw new IllegalArgumentException("请在AndroidManifest.xml中配置1:"
						+ key);
			}
			value = appInfo.metaData.getString(key);
			// Null and empty strings both count as unset and fall through to DefaultValue.
			if (TextUtils.isEmpty(value)) {
				throw new IllegalArgumentException("请在AndroidManifest.xml中配置2:"
						+ key);
			}
		} catch (Exception e) {
			Log.d("dreamgarden", e.getMessage());
			value = DefaultValue;
		}
		return value;
	}

	/**
	 * 获取应用AndroidManifest.xml中的Meta-data的int值
	 * 
	 * @param application
	 * @param key
	 * @param DefaultValue
	 * @return
	 */
	static public int getConfigInt(Application application, String key,
			int DefaultValue) {

		int value = 0;
		try {
			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData == null) {
				throw new IllegalArgumentException("请在AndroidManifest.xml中配置1:"
						+ key);
			}
			// Bundle.getInt returns 0 for a missing or non-int entry, so a configured 0 also
			// counts as unset: a value of 0 with default 5 returns 5.
			value = appInfo.metaData.getInt(key);
			if (value == 0) {
				throw new IllegalArgumentException("请在AndroidManifest.xml中配置2:"
						+ key);
			}
		} catch (Exception e) {
			Log.d("dreamgarden", e.getMessage());
			value = DefaultValue;
		}
		return value;
	}

	/**
	 * 获取应用AndroidManifest.xml中的Meta-data的long值
	 * 
	 * @param application
	 * @param key
	 * @param DefaultValue
	 * @return
	 */

	static public long getConfigLong(Application application, String key,
			long DefaultValue) {

		long value = 0;
		try {
			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(),
							PackageManager.GET_META_DATA);

			if (appInfo.metaData == null) {
				throw new IllegalArgumentException("请在AndroidManifest.xml中配置1:"
						+ key);
			}
			// Manifest numbers are stored as int, so any Number is read. As in getConfigInt, a 0
			// from a missing, non-numeric or truly zero entry falls back to DefaultValue.
			Object number = appInfo.metaData.get(key);
			value = number instanceof Number ? ((Number) number).longValue() : 0;
			if (value == 0) {
				throw new IllegalArgumentException("请在AndroidManifest.xml中配置2:"
						+ key);
			}
		} catch (Exception e) {
			Log.d("dreamgarden", e.getMessage());
			value = DefaultValue;
		}
		return value;
	}

	/**
	 * 获取应用AndroidManifest.xml中的Meta-data的bool值
	 * 
	 * @param application
	 * @param key
	 * @param DefaultValue
	 * @return
	 */

	static public boolean getConfigBool(Application application, String key,
			boolean DefaultValue) {

		boolean value = false;
		try {

			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(application.getPackageName(),
							PackageManager.GET_META_DATA);
			if (appInfo.metaData == null) {
				throw new IllegalArgumentException("请在AndroidManifest.xml中配置3:"
						+ key);
			}
			// A missing or non-boolean key reads as DefaultValue.
			value = appInfo.metaData.getBoolean(key, DefaultValue);
		} catch (Exception e) {
			Log.d("dreamgarden", e.getMessage());
			value = DefaultValue;
		}
		return value;
	}
}
