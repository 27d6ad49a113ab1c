/*
 * Holds the ten arguments of a share request so that SdkInit.gameShare, reached through the
 * SdkHandler's sdkInit field, runs later on whichever thread executes this task. The values are
 * passed through unchanged, in the order gameShare takes them.
 */
package com.meltavio.sdk.library.app;

import android.app.Activity;

class GameShareRunnable implements Runnable {
    private final Activity activity;
    private final SdkResultCallBack callBack;
    private final String extra;
    private final int shareMode;
    private final String title;
    final SdkHandler handler;
    private final int scene;
    private final String description;
    private final int loadSource;
    private final String imagePath;
    private final String url;

    GameShareRunnable(SdkHandler handler, int shareMode, int scene, int loadSource, Activity activity, String title, String description, String imagePath, String url, String extra, SdkResultCallBack callBack) {
        this.handler = handler;
        this.shareMode = shareMode;
        this.scene = scene;
        this.loadSource = loadSource;
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
        this.url = url;
        this.extra = extra;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        // Nothing is checked here; a null handler or sdkInit throws only when the task runs.
        this.handler.sdkInit.gameShare(this.shareMode, this.scene, this.loadSource, this.activity, this.title, this.description, this.imagePath, this.url, this.extra, this.callBack);
    }
}
