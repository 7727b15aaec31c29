/*
 * Shows the QuickSdk splash screen, then moves on to the game's main activity. Both the end of the
 * splash and a permission result lead to toGameMainActivity, which launches the main screen and
 * finishes this activity.
 */
package com.welvotec.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("JH-Splash", "Quick 专属闪屏启动");
    }

    @Override
    public void onSplashStop() {
        Log.e("Splash", "onSplashStop");
        toGameMainActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("Splash", "onRequestPermissionsResult");
        // Runs after the base class has handled the result, whatever was granted or denied, so the
        // game starts either way.
        toGameMainActivity();
    }

    /**
     * 进入游戏主界面
     */
    public void toGameMainActivity() {
        // Implicit intent for action "com.welvotec.game.main". setPackage limits it to this app, so the
        // main activity here must declare that action.
        Intent intent = new Intent();
        intent.setAction("com.welvotec.game.main");
        intent.setPackage(getPackageName());
        // Zero animation ids turn off the transition, so the switch from splash to game shows no
        // slide or fade.
        overridePendingTransition(0, 0);
        Log.e("Splash", "Start GameMainActivity");
        startActivity(intent);
        finish();
    }

    /**
     * 返回闪屏背景颜色
     */

    @Override
    public int getBackgroundColor() {
        // The base class uses this value as the colour painted behind the splash.
        return Color.WHITE;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
