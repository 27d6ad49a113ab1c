/*
 * Application subclass whose onCreate only calls through to the platform Application.
 */
package com.meltavio.mutisdk.library.api;

import android.app.Application;

public class HandApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
