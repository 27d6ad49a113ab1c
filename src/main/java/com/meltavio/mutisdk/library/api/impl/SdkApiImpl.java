/*
 * Implements SdkApi by forwarding each call to the SdkHandler singleton. Game-layer callbacks are
 * wrapped in small adapter classes such as InitCallback, LoginCallback and PayCallback. These
 * implement the SDK's own SdkResultCallBack and relay onSuccess and onFailture back to the game.
 * The constructor's activity and config are read only by init, which passes the config's hm app id
 * and key to gameInit. Every other instance method uses the activity it is given, or none.
 * Lifecycle methods log and forward without the activity, and share is static, so it needs no
 * instance.
 */
package com.meltavio.mutisdk.library.api.impl;

import android.app.Activity;
import android.content.Intent;

import com.meltavio.mutisdk.library.api.SdkApi;
import com.meltavio.mutisdk.library.config.GameConfig;
import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.mutisdk.library.util.Logger;
import com.meltavio.sdk.library.app.SdkHandler;

import java.util.HashMap;

public class SdkApiImpl implements SdkApi{

    /**
     * Read only in init through getHmAppId and getHmAppKey, so it must be non-null before init is
     * called.
     */
    private GameConfig config;
    /**
     * Used only by init; the other methods take their own Activity argument, which need not be
     * this one.
     */
    private Activity activity;

    public SdkApiImpl(Activity activity, GameConfig config){
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void init(final SdkResultCallBack resultCallBack) {
        Logger.logInfo("MeltaVioSdk", "-------gameInit---------");
        // The result arrives later through InitCallback, which logs the outcome and then passes it
        // to resultCallBack.
        SdkHandler.getInstance().gameInit(activity, config.getHmAppId(), config.getHmAppKey(), new InitCallback(this, resultCallBack));
    }
    /**
     * 显示退出弹窗
     *
     * @param activity        当前 Activity
     * @param appExitListener 退出结果回调
     */
    @Override
    public void showExitDialog2(Activity activity, SdkResultCallBack appExitListener) {
        Logger.logInfo("MeltaVioSdk", "-------showExitDialog---------");
        // The dialog's result reaches appExitListener through ExitDialogCallback.
        SdkHandler.getInstance().showExitDialog(activity, new ExitDialogCallback(this, appExitListener));
    }

    /**
     * 登录接口，回调为空时不发起登录
     *
     * @param activity          当前 Activity
     * @param sdkResultCallBack 登录结果回调
     */
    @Override
    public void login(Activity activity, int type, final SdkResultCallBack sdkResultCallBack) {
        Logger.logInfo("MeltaVioSdk", "-------gameLogin---------");
        if (sdkResultCallBack != null) {
            // With a null callback the log line above still prints, but gameLogin is never
            // reached.
            SdkHandler.getInstance().gameLogin(activity, new LoginCallback(this, sdkResultCallBack));
        }
    }

    /**
     * 切换账号接口
     *
     * @param activity          当前 Activity
     * @param sdkResultCallBack 切换结果回调
     */
    @Override
    public void changeAccount(Activity activity, final SdkResultCallBack sdkResultCallBack) {
        Logger.logInfo("MeltaVioSdk", "-------changeAccount---------");
        // Results come back through ChangeAccountCallback with code and message, or the Bundle,
        // unchanged.
        SdkHandler.getInstance().changeAcount(activity, new ChangeAccountCallback(this, sdkResultCallBack));
    }

    /**
     * 账户切换监听
     *
     * @param activity                 当前 Activity
     * @param appSwitchAccountListener 切换回调
     */
    @Override
    public void setSwitchAccountListener2(Activity activity, SdkResultCallBack appSwitchAccountListener) {
        Logger.logInfo("MeltaVioSdk", "-------setSwitchAccountListener---------");
        // Only registers the listener with SdkHandler; each time it fires, SwitchAccountCallback
        // relays the event to appSwitchAccountListener.
        SdkHandler.getInstance().setSwitchAccountListener(new SwitchAccountCallback(this, appSwitchAccountListener));
    }

    /**
     * 充值接口
     *
     * @param activity    当前 Activity
     * @param payCallBack 充值结果回调
     */
    @Override
    public void pay(Activity activity, String goodsName, double goodsPrice, final String gameOrderID,
                    final String extra, final String goodsDetail, final int payType,
                    final SdkResultCallBack payCallBack) {
        // Forwarded in SdkApi's order: goods name, price, the order id as the pay info, then extra,
        // detail and pay type as server id, server name and count.
        Logger.logInfo("MeltaVioSdk", "-------gamePay---------");
        // PayCallback relays the payment result to payCallBack once SdkHandler reports it.
        SdkHandler.getInstance().gamePay(activity, goodsName, goodsPrice, gameOrderID, extra,
                goodsDetail, payType, new PayCallback(this, payCallBack));
    }

    @Override
    public void reportEvent(String categoryId, String operateId, long time, long duration, String page, String pageParent) {

    }


    /**
     * 返回登录界面监听
     *
     * @param backToLoginCallback 返回登录回调
     */
    @Override
    public void setBackToGameLoginListener2(Activity activity, SdkResultCallBack backToLoginCallback) {
        Logger.logInfo("MeltaVioSdk", "-------setBackToGameLoginListener---------");
        // Registers a listener rather than starting an action; BackToLoginCallback relays each
        // event it receives to the game.
        SdkHandler.getInstance().setBackToGameLoginListener(new BackToLoginCallback(this, backToLoginCallback));
    }

    /**
     * 生命周期等
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        Logger.logInfo("MeltaVioSdk", "-------onActivityResult---------");
        // Forwards requestCode, resultCode and data to SdkHandler in that order, as received.
        SdkHandler.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each lifecycle hook from here down logs its name and then calls the SdkHandler method of the
     * same name with no arguments.
     */
    @Override
    public void onRestart2(Activity activity) {
        Logger.logInfo("MeltaVioSdk", "-------onRestart---------");
        SdkHandler.getInstance().onRestart();
    }

    @Override
    public void onStart2(Activity activity) {
        Logger.logInfo("MeltaVioSdk", "-------onStart---------");
        SdkHandler.getInstance().onStart();
    }

    @Override
    public void onStop2(Activity activity) {
        Logger.logInfo("MeltaVioSdk", "-------onStop---------");
        SdkHandler.getInstance().onStop();
    }

    @Override
    public void onResume2(Activity activity) {
        Logger.logInfo("MeltaVioSdk", "-------onResume---------");
        SdkHandler.getInstance().onResume();
    }

    @Override
    public void onPause2(Activity activity) {
        Logger.logInfo("MeltaVioSdk", "-------onPause---------");
        SdkHandler.getInstance().onPause();
    }

    @Override
    public void onDestroy2(Activity activity) {
        Logger.logInfo("MeltaVioSdk", "-------onDestroy---------");
        SdkHandler.getInstance().onDestroy();

    }

    @Override
    public void onNewIntent2(Activity activity, Intent intent) {
        Logger.logInfo("MeltaVioSdk", "-------onNewIntent---------");
        // Only the Intent itself is passed to SdkHandler.
        SdkHandler.getInstance().onNewIntent(intent);
    }

    /**
     * 角色数据收集接口，只记录日志
     *
     * @param roleInfo 角色数据
     */
    @Override
    public void submitRoleInfo(HashMap roleInfo) {
        Logger.logInfo("MeltaVioSdk", "-------submitRoleInfo---------");
    }

    /**
     * Static, so callers need no SdkApiImpl instance; for that reason the ShareCallback built here
     * has no owner. All arguments go to gameShare in the order received.
     */
    public static void share(int shareType, int shareChannel, int shareFlag, Activity activity, String title, String text, String imageUrl, String linkUrl, String extra, SdkResultCallBack callBack){
        SdkHandler.getInstance().gameShare(shareType, shareChannel, shareFlag, activity, title, text, imageUrl, linkUrl, extra, new ShareCallback(callBack));
    }
}
