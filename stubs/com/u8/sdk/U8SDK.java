// Stand-in for the U8 framework's entry point (outside code): keeps the application, its base
// context and the last configuration it was handed.
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class U8SDK {
    private static final U8SDK instance = new U8SDK();

    public Application application;
    public Context context;
    public Configuration configuration;

    public static U8SDK getInstance() {
        return instance;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        this.application = application;
        this.context = base;
    }

    public void onAppCreate(Application application) {
        this.application = application;
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        this.configuration = newConfig;
    }
}
