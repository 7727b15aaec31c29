// Stand-in for the JH fusion SDK's shared holder of its parts (outside code).
package com.jh.game.sdk.fusion;

import android.content.Context;

import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.JHPay;
import com.jh.game.sdk.JHSplash;
import com.jh.game.sdk.JHUser;

public class SDK {
    private static final SDK instance = new SDK();

    public JHPay pay;
    public JHUser user;
    public JHSplash splash;
    public FusionSDK iActivityCallback;
    public Context context;

    public static SDK Get() {
        return instance;
    }
}
