/*
 * Sends a device activation request only on the first getInstance call, filling RequestParams with
 * the app id and key from preferences and with device details from DeviceInfo. The reply goes to
 * AppInitHandler, which reports to the callback given on that first call; callbacks passed later
 * are ignored because the instance already exists.
 */
package com.meltavio.sdk.library.app;

import android.content.Context;

import com.meltavio.sdk.library.device.DeviceInfo;
import com.meltavio.sdk.library.http.RequestParams;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;

public class AppActivationManager {
    /**
     * Static because AppInitHandler saves the active flag with it; getInstance replaces it on
     * every call.
     */
    static Context context;
    private static AppActivationManager instance = null;
    public AppInitCallback callback = null;

    private AppActivationManager(AppInitCallback callback) {
        this.callback = callback;
        // The id is stored first because the deviceId parameter below is read back from
        // preferences.
        SharedPrefsHelper.setDeviceId(context, DeviceInfo.getDeviceId(context));
        RequestParams params = new RequestParams();
        params.put("appid", SharedPrefsHelper.getAppId(context));
        params.put("appkey", SharedPrefsHelper.getAk(context));
        params.put("deviceId", SharedPrefsHelper.getDeviceId(context));
        params.put("version", DeviceInfo.getSdkVersion());
        params.put("brand", DeviceInfo.getBrand());
        params.put("model", DeviceInfo.getModel());
        params.put("os", String.valueOf(DeviceInfo.getPlatformId()));
        params.put("wpi", String.valueOf(DeviceInfo.getScreenWidth(context)));
        params.put("hpi", String.valueOf(DeviceInfo.getScreenHeight(context)));
        params.put("imei", DeviceInfo.getImei(context));
        params.put("imsi", DeviceInfo.getImsi(context));
        params.put("sysversion", String.valueOf(DeviceInfo.getOsVersion()));
        params.put("time", DeviceInfo.getTimestamp());
        // AppInitHandler is built without a looper, so the reply is handled on the looper of the
        // thread that called getInstance.
        RequestSender.sendRequest("https://sdk.vendor.example/api/active", params, new AppInitHandler(this, callback));
    }

    public static AppActivationManager getInstance(Context context, AppInitCallback callback) {
        // Assigned before the null check so the constructor already sees the new context.
        AppActivationManager.context = context;
        if (instance == null) {
            synchronized (SdkHandler.class) {
                if (instance == null) {
                    instance = new AppActivationManager(callback);
                }
            }
        }
        return instance;
    }
}
