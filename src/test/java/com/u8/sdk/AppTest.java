package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.jh.game.sdk.FusionSDK;
import com.jh.game.sdk.fusion.SDK;
import com.welvotec.game.GameActivity;
import com.welvotec.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartFillsTheSdkAndHandsOnToU8Sdk() {
        U8Application app = (U8Application) RuntimeEnvironment.getApplication();
        assertSame(app.getBaseContext(), SDK.Get().context);
        assertSame(app.getBaseContext(), U8SDK.getInstance().context);
        assertNotNull(SDK.Get().pay);
        assertNotNull(SDK.Get().user);
        assertNotNull(SDK.Get().splash);
        assertSame(FusionSDK.getInstance(), SDK.Get().iActivityCallback);
        assertSame(app, U8SDK.getInstance().application);

        int[] hookRuns = {0};
        U8Application.applicationOnCreate = () -> hookRuns[0]++;
        app.onCreate();
        U8Application.applicationOnCreate = null;
        assertEquals(1, hookRuns[0]);

        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        app.onConfigurationChanged(landscape);
        assertSame(landscape, U8SDK.getInstance().configuration);
    }

    @Test
    public void splashShowsWhiteThenEntersTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEntersGame(splash);
    }

    @Test
    public void anyPermissionResultEntersTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(1, new String[] {"android.permission.READ_PHONE_STATE"}, new int[] {-1});
        assertEntersGame(splash);
    }

    private static void assertEntersGame(SplashActivity splash) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.welvotec.game.main", next.getAction());
        assertEquals(app.getPackageName(), next.getPackage());
        assertEquals(GameActivity.class.getName(),
                app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(splash.isFinishing());
    }
}
