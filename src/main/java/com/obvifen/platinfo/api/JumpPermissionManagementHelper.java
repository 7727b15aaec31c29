package com.obvifen.platinfo.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class JumpPermissionManagementHelper {
    /**
     * Opens this app's settings page, where its permissions are switched on.
     */
    public static void GoToSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
