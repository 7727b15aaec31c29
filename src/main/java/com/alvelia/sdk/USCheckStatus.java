package com.alvelia.sdk;

import android.content.Context;

import com.alvelia.sdk.utils.USListener;

import org.json.JSONObject;

import java.util.Iterator;

public class USCheckStatus {

	private static boolean ready = false;
	private static boolean switchOn = false;
	private static USListener listener = null;

	public static boolean getReadyStatus() {
		return ready;
	}

	public static boolean getSwitchStatus() {
		return switchOn;
	}

	public static void setStatus(boolean enable) {
		switchOn = enable;
		ready = true;
	}

	public static void setCallFunc(USListener callFunc) {
		listener = callFunc;
	}

	/**
	 * The status is not ready until the server answers; a failed check leaves it so.
	 */
	public static void startChecking(Context context) {
		ready = false;
		USUrlEnvSet.request(USUrlEnvSet.genSwitchURL(), answer -> {
			QDAlveliaSdk.QQIconSwitch = answer.optInt("qqicon") == 1;
			QDAlveliaSdk.SVIPSwitch.clear();
			JSONObject svip = answer.optJSONObject("svip");
			if (svip != null) {
				for (Iterator<String> keys = svip.keys(); keys.hasNext(); ) {
					String key = keys.next();
					QDAlveliaSdk.SVIPSwitch.put(key, svip.optString(key));
				}
			}
			setStatus(answer.optInt("status") == 1);
			if (listener != null) {
				listener.callback(switchOn ? QDAlveliaSdk.IS_ON : QDAlveliaSdk.IS_OFF);
			}
		});
	}
}
