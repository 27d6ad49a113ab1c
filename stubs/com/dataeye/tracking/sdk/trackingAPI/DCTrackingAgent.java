/*
 * Stand-in for the DataEye tracking agent, which can't be had here: only the members the SDK calls.
 * It records the app id and channel it is started with and the pause/resume calls, and logs them.
 */
package com.dataeye.tracking.sdk.trackingAPI;

import android.content.Context;
import android.util.Log;

public class DCTrackingAgent {
    private static final String TAG = "DCTrackingAgent";
    static String appId;
    static String channelId;
    static boolean paused;

    public static void initWithAppIdAndChannelId(Context context, String appId, String channelId) {
        DCTrackingAgent.appId = appId;
        DCTrackingAgent.channelId = channelId;
        Log.i(TAG, "init " + appId + " / " + channelId);
    }

    public static void pause(Context context) {
        paused = true;
        Log.i(TAG, "pause");
    }

    public static void resume(Context context) {
        paused = false;
        Log.i(TAG, "resume");
    }
}
