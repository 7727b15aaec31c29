/*
 * Application subclass that, on creation, installs JH pay, user and splash implementations and the
 * activity callback into SDK.Get(). Only after that does U8SDK run its app-create step, followed
 * by an optional hook. attachBaseContext stores the base context in SDK.Get() before U8SDK
 * receives it.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.JHPay;
import com.jh.game.sdk.JHSplash;
import com.jh.game.sdk.JHUser;
import com.jh.game.sdk.fusion.SDK;
import com.quicksdk.QuickSdkApplication;

public class U8Application extends QuickSdkApplication {
    /**
     * Static hook that runs at the end of onCreate; it must be assigned before onCreate runs, or
     * it is skipped.
     */
    public static ApplicationOnCreate applicationOnCreate;

    @Override
    public void onCreate() {
        super.onCreate();
        SDK.Get().pay = new JHPay();
        SDK.Get().user = new JHUser();
        SDK.Get().splash = new JHSplash();
        SDK.Get().iActivityCallback = FusionSDK.getInstance();
        U8SDK.getInstance().onAppCreate(this);
        if (applicationOnCreate != null) {
            applicationOnCreate.run();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stored before U8SDK's attach step so the SDK holder already has the context.
        SDK.Get().context = base;
        U8SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public interface ApplicationOnCreate {
        void run();
    }
}
