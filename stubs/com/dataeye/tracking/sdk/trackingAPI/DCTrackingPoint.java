/*
 * Stand-in for DataEye's tracking points, which can't be had here: only the members the SDK calls.
 * Each event is logged and appended to EVENTS as "name:args".
 */
package com.dataeye.tracking.sdk.trackingAPI;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DCTrackingPoint {
    public static final List<String> EVENTS = new CopyOnWriteArrayList<String>();

    private static void record(String event) {
        EVENTS.add(event);
        Log.i("DCTrackingPoint", event);
    }

    public static void login(String accountId) {
        record("login:" + accountId);
    }

    public static void createAccount(String accountId) {
        record("createAccount:" + accountId);
    }

    public static void paymentSuccess(String orderId, double amount, String currency, String payType) {
        record("paymentSuccess:" + orderId + "," + amount + "," + currency + "," + payType);
    }
}
