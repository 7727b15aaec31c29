package com.obvifen.platinfo.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import com.welvotec.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlatformApiTest {

    @Test
    public void submitActionForwardsOnlyTheFiveKnownActions() {
        String[] known = {"UPDATE_DOWNLOAD", "UPDATE_DOWNLOAD_FINISH", "LOGIN_VIEW", "GAME_LOADING_BEGIN", "GAME_LOADING_FINISH"};
        GameDataApi api = new GameDataApi();
        api.submitAction("PAY_FINISH");
        for (String action : known) {
            api.submitAction(action);
        }
        List<String> submitted = ShadowLog.getLogsForTag("JHAnalysisApi").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of(known), submitted);
    }

    @Test
    public void perFragmentAsksAgainAfterADenialRunsOnceAllAreGrantedAndWarnsWhenNotAskedAgain() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        int[] runs = {0};
        PerFragment first = new PerFragment();
        first.init(() -> runs[0]++, false);
        activity.getFragmentManager().beginTransaction().add(0, first).commitNow();
        String[] asked = shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, asked);

        int granted = PackageManager.PERMISSION_GRANTED;
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(asked[1], true);
        first.onRequestPermissionsResult(666, asked, new int[] {granted, PackageManager.PERMISSION_DENIED, granted});
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(0, runs[0]);
        List<Fragment> fragments = activity.getFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertNotSame(first, fragments.get(0));
        assertArrayEquals(asked, shadowOf(activity).getNextStartedActivityForResult().intent
                .getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));

        ((PerFragment) fragments.get(0)).onRequestPermissionsResult(666, asked, new int[] {granted, granted, granted});
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(1, runs[0]);
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());

        PerFragment last = new PerFragment();
        last.init(() -> runs[0]++, false);
        activity.getFragmentManager().beginTransaction().add(0, last).commitNow();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(asked[1], false);
        last.onRequestPermissionsResult(666, asked, new int[] {granted, PackageManager.PERMISSION_DENIED, granted});
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(1, runs[0]);
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
