package com.u8.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app the way the host does: `mvn -q test -Dtest=AppStart` (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application created: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = startResolved(app, launch);
        System.out.println("splash showing; waiting for it to run out");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started action " + next.getAction() + " and finished: " + splash.isFinishing());
        Activity game = startResolved(app, next);
        System.out.println("game activity resumed: " + !game.isFinishing());
    }

    private static Activity startResolved(Application app, Intent intent) throws ClassNotFoundException {
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        System.out.println("resolved " + intent + " -> " + info.name);
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, new Intent(intent).setClassName(app, info.name)).setup().get();
    }
}
