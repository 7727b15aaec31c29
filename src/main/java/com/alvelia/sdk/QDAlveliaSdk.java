/*
 * Public entry object for a support feature: it stores app and user parameters through USUserInfo,
 * reads a ready flag and an on/off switch from USCheckStatus, and opens web pages or a chat dialog
 * only when both allow it. initCore is the only init variant that also calls
 * USCheckStatus.startChecking. init only stores the context and ids and asks USChatDialog for the
 * service number. Each page or chat launcher goes through decideNext, which shows a toast and
 * refuses until the status is ready and switched on. logout and onDestory stop USMessage and blank
 * the per-user fields.
 */
package com.alvelia.sdk;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvelia.sdk.utils.USListener;
import com.alvelia.sdk.utils.USMakeLog;

import java.util.HashMap;
import java.util.Map;

public class QDAlveliaSdk {

	private static final String TAG = QDAlveliaSdk.class.getSimpleName() ;


	private static final String OBVIFEN_SDK_ANDROID_SVN_VERSION = "1";
    /**
     * Codes returned by getStatus.
     */
    public static final int IS_ON = 1;
    public static final int IS_OFF = 0;
    public static final int NOT_READY = 2;
    protected static boolean QQIconSwitch = false;
    /**
     * Static and shared by every instance; getSVIPIcon returns this map itself, so changes made by
     * a caller show here.
     */
    protected static HashMap<String, String> SVIPSwitch = new HashMap<String, String>();

	/**
	 * Gate for every launcher: not ready gives the "initialising" toast, ready but off gives the
	 * "not open" toast, and both return false; only ready and on returns true.
	 */
	private boolean decideNext(Context context) {
        if(USCheckStatus.getReadyStatus()) {
            if (!USCheckStatus.getSwitchStatus()) {
                Toast.makeText(context, "功能未开放，请稍后再试~", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(context, "功能初始化中，请稍后再试~", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
	}
	
	public void setOn(boolean enable) {
		USMakeLog.d(TAG, "setOn" + " " + enable);
		USCheckStatus.setStatus(enable);
	}

    /**
     * Unlike initCore, this does not call USCheckStatus.startChecking.
     */
    public void init(Context context,String platformId,String ditchId) {
		USUserInfo.setContext(context,platformId,ditchId);
        USChatDialog.getServiceNumber(context);
	}

	/**
	 * core init
	 *
	 * @param context    当前上下文
	 * @param platformId 平台id
	 * @param ditchId    渠道id
	 */
    public void initCore(Context context, String platformId, String ditchId) {
		USUserInfo.setContext(context, platformId, ditchId);
		USCheckStatus.startChecking(context);
		USChatDialog.getServiceNumber(context);
	}

    public void setSwitchListener(USListener listener) {
        USCheckStatus.setCallFunc(listener);
    }
	
	public void setMessageListener(USListener listener) {
		USMessage.setCallFunc(listener);
	}


	public Map<String, String> getParams() {
		return USUserInfo.getParams();
	}

	public int getStatus() {

        // Readiness wins over the switch: not ready gives 2 whatever the switch holds, ready and
        // on gives 1, ready and off gives 0.
        if (!USCheckStatus.getReadyStatus()) {
            //返回2代表未初始化，1代表初始化完毕、开启状态，0代表初始化完毕、关闭状态
            return NOT_READY;
        } else {
            if (USCheckStatus.getSwitchStatus()) {
                return IS_ON;
            } else {
                return IS_OFF;
            }
        }
	}
	
	public int getMsgNum() {
		// Only the switch is checked, not readiness; when it is off the result is 0 whatever
		// USMessage holds.
		if(!USCheckStatus.getSwitchStatus())
			return 0;
		return USMessage.getMsgNum();
	}


	public boolean getQQIcon() {
		return QQIconSwitch;
	}

	public HashMap getSVIPIcon() {
		return SVIPSwitch;
	}

	public void setParams (Map<String,String> params) {
		USUserInfo.setUserInfo(params);
	}

	public void setSingleParam(String key,String value) {
		USUserInfo.setSingleParam(key,value);
	}
	
	public void startQuesPage(Context context) {
        // An empty string is passed as the extra page argument.
        startQuesPage(context, "");
	}

	public void startQuesPage(Context context, String str) {
	    if(decideNext(context)) {
	        String url = USUrlEnvSet.genQuesPageURL();
			// Passes str with true, true, while the SVIP and chat pages pass "" with false, false.
			USWebview.start(context, url, str, true, true);
        }
	}



	public void startSVIPPage(Context context) {
		if(decideNext(context)) {
		    String url = USUrlEnvSet.genSVIPPageURL();
			USWebview.start(context, url, "", false, false);
		}

	}
	
	public void startChatPage(Context context) {
		if(decideNext(context)) {
            String url = USUrlEnvSet.genChatPageURL();
			USWebview.start(context, url, "", false, false);
		}

	}
	
	public void startChatView(Context context) {
		startChatView(context, true);
	}
	
	public void startChatView(Context context, boolean showMessage) {
		if(decideNext(context)) {
			USChatDialog.start(context, showMessage);
		}

	}
	
	public void enterServer(Context context) {
		// Chain of overloads: a null view, showLocation 0 and onlysdk 0 are filled in on the way
		// to the four-argument form.
		enterServer(context,null);
	}

    /**
     * @param context  调用SDK的上下文
     * @param relativeLayout 主view
     */
	public void enterServer(Context context, View relativeLayout) {
        enterServer(context, relativeLayout, 0);
    }

    public void enterServer(Context context, View relativeLayout, int showLocation) {

        enterServer(context, relativeLayout, showLocation, 0);
    }

    public void enterServer(Context context, View relativeLayout, int showLocation, int onlysdk) {
		// Only the switch is checked here, not readiness, and nothing is shown when it is off.
		if(USCheckStatus.getSwitchStatus()) {
            USMessage.startChecking(context, relativeLayout, showLocation, onlysdk);
		}
	}

	public void logout() {
		// USMessage is stopped before the user fields are reset; app, device and id entries stay
		// in the parameter map.
		USMessage.onDestroy();
		USUserInfo.resetInfo();
	}
	
	public void onDestory() {
		logout();
	}
	


}
