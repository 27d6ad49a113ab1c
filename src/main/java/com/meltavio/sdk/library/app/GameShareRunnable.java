package com.meltavio.sdk.library.app;

import android.app.Activity;

/**
 * Defers a gameShare call, with every argument captured at construction, so it can run later on
 * another thread, typically the UI thread.
 */
class GameShareRunnable implements Runnable {
    private final Activity activity;
    private final SdkResultCallBack callBack;
    private final String fifthString;
    private final int firstInt;
    private final String firstString;
    final SdkHandler handler;
    private final int secondInt;
    private final String secondString;
    private final int thirdInt;
    private final String thirdString;
    private final String fourthString;

    /**
     * The arguments are forwarded in the same order as gameShare's parameters; keep the two lists
     * in step when either changes.
     */
    GameShareRunnable(SdkHandler handler, int firstInt, int secondInt, int thirdInt, Activity activity, String firstString, String secondString, String thirdString, String fourthString, String fifthString, SdkResultCallBack callBack) {
        this.handler = handler;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.activity = activity;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.fourthString = fourthString;
        this.fifthString = fifthString;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        this.handler.sdkInit.gameShare(this.firstInt, this.secondInt, this.thirdInt, this.activity, this.firstString, this.secondString, this.thirdString, this.fourthString, this.fifthString, this.callBack);
    }
}
