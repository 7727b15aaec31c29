/*
 * Keeps one static string map of request parameters shared by the whole SDK: app id, key and name
 * from manifest meta-data, device model, OS release, device id and MAC, package name and version,
 * platform and channel ids, and per-user fields. It also writes the server host from meta-data
 * into USUrlEnvSet. setContext must run first, because every device and package lookup reads the
 * Context it stores. setUserInfo and setSingleParam later overwrite entries, resetInfo blanks the
 * user fields, and getParams and the output methods read the map back. All state is static; the
 * instance returned by setContext holds none.
 */
package com.alvelia.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.Stack;
import com.alvelia.sdk.utils.USMakeLog;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class USUserInfo {
	

	static final String PARAMS_GAMEID = "gameid";
	static final String PARAMS_KEY    = "key";
	static final String PARAMS_VERSION = "sdkver";
	static final String PARAMS_PACKAGENAME    = "packagename";
	static final String PARAMS_PACKAGEVERSION = "packageversion";
	static final String PARAMS_IMEI = "imei";
	static final String PARAMS_DEVICE = "device";
	static final String PARAMS_SYSTEMVER = "systemver";
	static final String PARAMS_MAC = "mac";
	static final String PARAMS_GAMENAME = "gamename";
	/**
	 * Keys filled by setUserInfo and resetInfo, plus the two id keys set from setContext's
	 * arguments.
	 */
	public static final String PARAMS_SERVERID = "serverid";
	public static final String PARAMS_USERID = "uid";
	public static final String PARAMS_USER_NAME    = "username";
	public static final String PARAMS_ROLE_LEVEL   = "level";
	public static final String PARAMS_ROLEID       = "roleid";
	public static final String PARAMS_DITCHID      = "ditchid";
	public static final String PARAMS_PLATFORMID   = "pid";
	public static final String PARAMS_CHARGE	   = "charge";
	public static final String PARAMS_VIP_LEVEL    = "vip";
	
	private static Context m_context = null;
	private static USUserInfo instance = new USUserInfo();
	/**
	 * Returned as is by getParams, so callers read and can change this same map.
	 */
	private static Map<String, String> m_params = new HashMap<String, String>();	
	private static String TAG = USUserInfo.class.getSimpleName();

	static USUserInfo setContext(Context context,String platformId,String ditchId) {

		USMakeLog.d(TAG, "set userInfo");
		// Stored before anything else because getAppInfo, getIMEI and the MAC lookups all read
		// m_context.
		m_context = context;
        getAppInfo();
		// These values stay when a meta-data key is missing or the lookup throws.
		String gameid = "1";
		String gamekey = "YOUR_APP_KEY";
		String gamename = "test";
		try {
			PackageManager pm = m_context.getApplicationContext().getPackageManager();
			// GET_META_DATA is needed for app.metaData to be filled; if the app has no meta-data
			// at all, metaData is null, the access throws, and the catch keeps all three defaults.
			ApplicationInfo app  = pm.getApplicationInfo(m_context.getPackageName(),  PackageManager.GET_META_DATA);
			gamename = pm.getApplicationLabel(app).toString();
			if (app.metaData.containsKey("QD_US_APPID")) {
				// Read as an int, so the id is stored as its decimal string, e.g. a meta value of
				// 1024 becomes "1024".
				gameid = String.valueOf(app.metaData.getInt("QD_US_APPID"));
			} else {
				USMakeLog.e(TAG, "Error: AppID not found! Have you add meta-data <QD_US_APPID> to AndroidManifest.xml?");
			}
			if (app.metaData.containsKey("QD_US_APPKEY")) {
				gamekey = String.valueOf(app.metaData.getString("QD_US_APPKEY"));
			} else {
				USMakeLog.e(TAG, "Error: Key not found! Have you add meta-data <QD_US_APPKEY> to AndroidManifest.xml?");
			}
			if (app.metaData.containsKey("QD_US_URL")) {
				USUrlEnvSet.host = app.metaData.getString("QD_US_URL");
			} else {
				USMakeLog.e(TAG, "Error: URL not found! Have you add meta-data <QD_US_URL> to AndroidManifest.xml?");
			}
		} catch (Exception e) {
			e.printStackTrace();
			USMakeLog.e(TAG, "Error:  meta-data configuration error");
		}
		m_params.put(PARAMS_GAMEID,gameid);
		m_params.put(PARAMS_KEY,gamekey);
		m_params.put(PARAMS_GAMENAME,gamename);


		m_params.put(PARAMS_DEVICE,getDevType());
		m_params.put(PARAMS_SYSTEMVER,getSystemVersion());
		m_params.put(PARAMS_IMEI,getIMEI());
		m_params.put(PARAMS_MAC,getLocalMacAddress());


        // Null ids are stored as they are.
        m_params.put(PARAMS_PLATFORMID, platformId);
        m_params.put(PARAMS_DITCHID,ditchId);

		m_params.put(PARAMS_VERSION, "312");

		// Run last so the user fields start blank and uid starts as the device id; calling
		// setContext again therefore wipes user data set earlier.
		resetInfo();
        return instance;
	}
	
	/**
	 * Each of the seven keys is copied trimmed, e.g. {"uid":" 42 "} stores "42"; a key that is
	 * absent or null keeps its old value and is logged, except charge and vip, which are skipped
	 * quietly.
	 */
	static void setUserInfo(Map<String, String> param) {
		input(param, PARAMS_SERVERID);
		input(param, PARAMS_USERID);
		input(param, PARAMS_USER_NAME);
		
		input(param, PARAMS_ROLEID);
		input(param, PARAMS_ROLE_LEVEL);
		input(param, PARAMS_CHARGE);
		input(param, PARAMS_VIP_LEVEL);

		Log.d("setUserInfo", "setUserInfo" + param.toString());

	}
	
	static void setSingleParam(String p, String value) {
		// Any key is accepted, not only the named constants, but null keys or values are refused.
		if(p != null && value != null)
			m_params.put(p, value);
		else
			USMakeLog.e(TAG, "Error: can not take in null strings");
	}
	
	private static void input(Map<String, String> param, String key) {
		try {
			// A null or absent value makes trim throw NullPointerException, which is caught below,
			// so the existing entry is left unchanged.
			String o = param.get(key).trim();
			m_params.put(key, o);
		} catch (Exception e) {
						
			// charge and vip are optional, so a missing value is not reported
			if (!key.equals(PARAMS_CHARGE) && !key.equals(PARAMS_VIP_LEVEL)) {
				USMakeLog.e(TAG, "Error: QDAlveliaSdk never receive params of " + key + " correctly");
			}
		}		
	}
	
	public static String output(String key) {
		// The key must already be in the map; an absent key throws NullPointerException.
		return m_params.get(key).toString();
	}
	
	public static String output(Map<String, String> param, String key) {
		return output(param, key, null);
	}
	
	/**
	 * Copies the stored value of k1 into param under k2, or under k1 when k2 is null or empty, and
	 * returns it; e.g. output(p, "uid", "user_id") puts the stored uid into p as "user_id".
	 */
	public static String output(Map<String, String> param, String k1, String k2) {
		String ret = m_params.get(k1).toString();
		
		if (k2 == null || k2.equals("")) {
			param.put(k1, ret);
		} else {
			param.put(k2, ret);
		}
		return ret;
	}
	
	
	static void resetInfo() {
		m_params.put(PARAMS_SERVERID, "");
		// uid falls back to the device id rather than an empty string.
		m_params.put(PARAMS_USERID, getIMEI());
		m_params.put(PARAMS_USER_NAME, "");
		m_params.put(PARAMS_ROLEID, "");
		m_params.put(PARAMS_ROLE_LEVEL, "");
		m_params.put(PARAMS_CHARGE, "");
		m_params.put(PARAMS_VIP_LEVEL, "");
	}

	 static void getAppInfo(){
		m_params.put(PARAMS_PACKAGENAME, getPackName());
		m_params.put(PARAMS_PACKAGEVERSION, getVersion());
	}

	/**
	 * Needs m_context to be set; if Stack.getDeviceId throws, "default" is returned.
	 */
	static String getIMEI() {

			TelephonyManager tm = (TelephonyManager) m_context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID ="default";

		try {

			deviceID =  Stack.getDeviceId(tm);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceID;

	}

	
	public static Map<String, String> getParams() {
		return m_params;
	}
	
	private static String getDevType() {
		if (Build.MODEL!= null && !Build.MODEL.equals("")) {
			return Build.MODEL;
		} else {
			return "default";
		}
	}
	
	public static String getPackName() {
        String pcname = "";
        // Returns "" when the lookup throws, e.g. when m_context is still null.
        try {
            pcname = m_context.getPackageName();
        }catch (Exception e) {

        }
        return pcname;
    }
	
	public static String getVersion() {
        String version = "";
        try {
        String pkName = m_context.getPackageName();
        // Returns "" when the package lookup throws.
        version = m_context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        }catch (Exception e) {

        }
        return version;
    }
	

	
	private static String getSystemVersion() {
		if (Build.VERSION.RELEASE != null && !Build.VERSION.RELEASE.equals("")) {
			return Build.VERSION.RELEASE;
		} else {
			return "default";
		}
	}
	
	/**
	 * Order of preference: the WifiInfo address, then the first non-empty interface address,
	 * otherwise "default".
	 */
	private static String getLocalMacAddress() {
        String mac="default";
		 WifiManager wifi = (WifiManager) m_context.getSystemService(Context.WIFI_SERVICE);
		 WifiInfo info = wifi.getConnectionInfo();
		 if(info.getMacAddress() != null && !info.getMacAddress().equals("")) {
			 mac = info.getMacAddress();
		 } else if (getMACAddress() != null && !getMACAddress().equals("")) {
			 mac = getMACAddress();
		 }

		 return mac;
	}

	private static String getMACAddress() {
		String macaddress = "default";
		StringBuilder buf ;
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					continue;
				}

				buf = new StringBuilder();

				for (int i = 0; i < macBytes.length; i++) {
					// Each byte becomes two hex digits and a colon, e.g. bytes 0A 1B give "0A:1B:"
					// before the last colon is removed.
					buf.append(String.format("%02X:",macBytes[i]));
				}
				// drop the trailing ':'
				if(buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				macaddress = buf.toString();
				// An empty hardware address yields "" and the loop moves on; if every one is empty
				// the result is "", which getLocalMacAddress then turns into "default".
				if(!macaddress.equals("")) {
					break;
				}
			}
		} catch (Exception e) {

			USMakeLog.e(TAG, "fatal error: fail acquiring device mac address");
		}
		return macaddress;
	}
}
