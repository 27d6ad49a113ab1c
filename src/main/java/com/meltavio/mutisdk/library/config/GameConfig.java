/*
 * Builds a GameConfig from a Properties bundle. As side effects it stores the platform app id,
 * access key and ad channel through DeviceInfo and starts DCTrackingAgent. fromProperties reads
 * each key, decodes the id and key entries with ZipCodec, fills in defaults for blank values and
 * parses the numeric entries. SdkApiImpl later reads getHmAppId and getHmAppKey for gameInit. With
 * null properties it still does the DeviceInfo and tracking setup from the caller's appId and
 * appKey, but returns null instead of a config.
 */
package com.meltavio.mutisdk.library.config;

import android.content.Context;
import android.text.TextUtils;

import com.dataeye.tracking.sdk.trackingAPI.DCTrackingAgent;
import com.meltavio.mutisdk.library.util.DeviceInfo;
import com.meltavio.mutisdk.library.util.Logger;
import com.meltavio.mutisdk.library.util.ZipCodec;

import java.util.Properties;

/**
 * Plain holder for parsed settings: most fields are public and start as empty strings or 0, while
 * useWsdk is private and stays null until setUseWsdk runs.
 */
public class GameConfig {
    public int sdkType = 0;
    private String useWsdk;
    public String appId = "";
    public String appKey = "";
    public String hmAppId = "";
    public String channelId = "";
    public int debug;
    public int ucDebug;
    public int gameId;
    public int cpId;
    public int serverId;

    public String hmAppKey = "";
    public static GameConfig fromProperties(Context context, Properties bean, String appId, String appKey) {
        GameConfig sdkBean = null;
        // A null Properties skips this branch, so sdkBean stays null and that null is what the
        // method returns.
        if (bean != null) {
            sdkBean = new GameConfig();

            // TextUtils.isEmpty treats a missing key and an empty value alike. Example: usesdk
            // absent gives sdkType 0, and "3" gives 3. A non-numeric value makes Integer.parseInt
            // throw NumberFormatException out of fromProperties, and the same holds for the
            // numeric keys below.
            if (TextUtils.isEmpty(bean.getProperty("usesdk"))) {
                sdkBean.setSdkType(0);
            } else {
                sdkBean.setSdkType(Integer.parseInt(bean.getProperty("usesdk")));
            }

            // A blank appid or appkey becomes an empty string, not the method's parameters; only
            // the hm pair below falls back to the parameters.
            sdkBean.setAppId(!TextUtils.isEmpty(bean.getProperty("appid")) ?
                    ZipCodec.decode(bean.getProperty("appid")):"");
            sdkBean.setAppKey(!TextUtils.isEmpty(bean.getProperty("appkey")) ?
                    ZipCodec.decode(bean.getProperty("appkey")) : "");

            // A present hmAppid or hmAppKey is decoded; when blank, the raw appId or appKey
            // argument is used as is, without ZipCodec.
            sdkBean.setHmAppId(!TextUtils.isEmpty(bean.getProperty("hmAppid")) ?
                    ZipCodec.decode(bean.getProperty("hmAppid")): appId);
            sdkBean.setHmAppKey(!TextUtils.isEmpty(bean.getProperty("hmAppKey")) ?
                    ZipCodec.decode(bean.getProperty("hmAppKey"))  : appKey);
            // The channel comes from DeviceInfo.getAdChannel rather than from the properties, and
            // it is looked up again for the log line.
            sdkBean.setChannelId(DeviceInfo.getAdChannel(context));
            Logger.logInfo("InitBean", "inflactBean: "+ DeviceInfo.getAdChannel(context));
            // These stores must follow the setters above, because they read the resolved hm id, hm
            // key and channel back from sdkBean.
            DeviceInfo.setAppId(context, sdkBean.getHmAppId());
            DeviceInfo.setAccessKey(context, sdkBean.getHmAppKey());
            DeviceInfo.setAdKey(context, sdkBean.getChannelId());

            // A blank debug, ucDebug, gameId, cpId or serverId becomes "0" before parsing: debug
            // absent gives 0, and debug "1" gives 1.
            sdkBean.setDebug(Integer.parseInt(TextUtils.isEmpty(bean.getProperty("debug"))?"0":bean.getProperty("debug")));
            sdkBean.setUcDebug(Integer.parseInt(TextUtils.isEmpty(bean.getProperty("ucDebug"))?"0":bean.getProperty("ucDebug")));
            sdkBean.setGameId(Integer.parseInt(TextUtils.isEmpty(bean.getProperty("gameId"))? "0":bean.getProperty("gameId")));
            sdkBean.setCpId(Integer.parseInt(TextUtils.isEmpty(bean.getProperty("cpId"))? "0":bean.getProperty("cpId")));
            sdkBean.setServerId(Integer.parseInt(TextUtils.isEmpty(bean.getProperty("serverId"))? "0":bean.getProperty("serverId")));
            // isusewsdk is kept as a string, defaults to "1" when blank, and is not parsed.
            sdkBean.setUseWsdk(TextUtils.isEmpty(bean.getProperty("isusewsdk"))? "1":bean.getProperty("isusewsdk"));
            // A blank dataEyeId or dataEyeAd falls back to the literal shown, and the pair
            // initializes DCTrackingAgent as the last step of this branch.
            String dataEyeId = !TextUtils.isEmpty(bean.getProperty("dataEyeId")) ? bean.getProperty("dataEyeId") : "DateEye";
            String dataEyeAd = !TextUtils.isEmpty(bean.getProperty("dataEyeAd")) ? bean.getProperty("dataEyeAd") : "DateEye";
            Logger.logInfo("InitBean",dataEyeId +"===============" + dataEyeAd);
            DCTrackingAgent.initWithAppIdAndChannelId(context, dataEyeId, dataEyeAd);
        } else {
            // Without properties, the caller's appId and appKey are stored unchanged, tracking
            // starts with an empty id, and no GameConfig is built.
            DeviceInfo.setAppId(context, appId);
            DeviceInfo.setAccessKey(context, appKey);
            DeviceInfo.setAdKey(context, DeviceInfo.getAdChannel(context));

            DCTrackingAgent.initWithAppIdAndChannelId(context, "", "DataEye");
        }

        return sdkBean;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getHmAppId() {
        return hmAppId;
    }

    public void setDebug(int debug) {
        this.debug = debug;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setUcDebug(int ucDebug) {
        this.ucDebug = ucDebug;
    }

    public void setHmAppId(String hmAppId) {
        this.hmAppId = hmAppId;
    }

    public String getHmAppKey() {
        return hmAppKey;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getUseWsdk() {
        return useWsdk;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setHmAppKey(String hmAppKey) {
        this.hmAppKey = hmAppKey;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setUseWsdk(String useWsdk) {
        this.useWsdk = useWsdk;
    }
}
