/*
 * Forwards game progress events to JHAnalysisApi's SubmitAction after logging them. Only five
 * action names are forwarded, each under the same string; any other name is logged and dropped.
 */
package com.obvifen.platinfo.api;

import com.jh.analysis.JHAnalysisApi;
import com.obvifen.commonsdk.log.ObvifenLoggerHelper;

/**
 * @Description: 游戏数据提交渠道（统一维护）
 */

public class GameDataApi {
    /**
     * Uses ComSDKPlatform's class name as the tag, not this class's.
     */
    private final String TAG = ComSDKPlatform.class.getName();

    /**
     * 数据提交
     * @param actionType 动作类型
     */
    public void submitAction(String actionType){
        ObvifenLoggerHelper.info(TAG, "submitAction type -> " + actionType);
        // Switching on a null actionType throws NullPointerException; the log line above still
        // runs first.
        switch (actionType) {
            case "UPDATE_DOWNLOAD":
                JHAnalysisApi.getInstance().SubmitAction("UPDATE_DOWNLOAD");
                break;
            case "UPDATE_DOWNLOAD_FINISH":
                JHAnalysisApi.getInstance().SubmitAction("UPDATE_DOWNLOAD_FINISH");
                break;
            case "LOGIN_VIEW":
                JHAnalysisApi.getInstance().SubmitAction("LOGIN_VIEW");
                break;
            case "GAME_LOADING_BEGIN":
                JHAnalysisApi.getInstance().SubmitAction("GAME_LOADING_BEGIN");
                break;
            case "GAME_LOADING_FINISH":
                JHAnalysisApi.getInstance().SubmitAction("GAME_LOADING_FINISH");
                break;
        }
    }
}
