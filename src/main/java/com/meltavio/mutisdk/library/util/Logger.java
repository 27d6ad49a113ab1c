/*
 * Wraps Log.i so that setting the public enabled flag to false silences every logInfo call.
 */
package com.meltavio.mutisdk.library.util;

import android.util.Log;

public class Logger {
    public static boolean enabled = true;

    public static void logInfo(String tag, String msg) {
        if(enabled)
            Log.i(tag, msg);
    }
}
