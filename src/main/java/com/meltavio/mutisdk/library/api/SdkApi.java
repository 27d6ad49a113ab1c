package com.meltavio.mutisdk.library.api;

import android.app.Activity;
import android.content.Intent;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;

import java.util.HashMap;

/**
 * 渠道 SDK 接口
 */

public interface SdkApi {
    /**
     * 初始化接口
     *
     * @param resultCallBack 初始化结果回调
     */
    void init(SdkResultCallBack resultCallBack);

    /**
     * 显示退出弹窗
     *
     * @param activity        当前 Activity
     * @param appExitListener 退出结果回调
     */
    void showExitDialog2(Activity activity, SdkResultCallBack appExitListener);
    /**
     * 登录接口
     *
     * @param activity          当前 Activity
     * @param sdkResultCallBack 登录结果回调
     */
    void login(Activity activity, int type, SdkResultCallBack sdkResultCallBack);

    /**
     * 切换账号接口
     *
     * @param activity          当前 Activity
     * @param sdkResultCallBack 切换结果回调
     */
    void changeAccount(Activity activity, SdkResultCallBack sdkResultCallBack);

    /**
     * 账户切换监听
     *
     * @param activity              当前 Activity
     * @param switchAccountCallback 切换回调
     */
    void setSwitchAccountListener2(Activity activity, SdkResultCallBack switchAccountCallback);

    /**
     * 充值接口
     *
     * @param activity    当前 Activity
     * @param payCallBack 充值结果回调
     */
    void pay(Activity activity, String goodsName, double goodsPrice, String gameOrderID,
                    String extra, String goodsDetail, int payType, SdkResultCallBack payCallBack);

    /**
     * 返回登录界面监听
     *
     * @param backToLoginCallback 返回登录回调
     */
    void setBackToGameLoginListener2(Activity activity, SdkResultCallBack backToLoginCallback);

    /**
     * 角色数据收集接口
     *
     * @param roleInfo 角色数据
     */
    void submitRoleInfo(HashMap roleInfo);
    /**
     * 生命周期等
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data);
    /**
     * Lifecycle hooks named after the Activity callbacks. Each one takes the Activity whose
     * callback fired.
     */
    void onRestart2(Activity activity);
    /**
     * Should be called from the matching Activity onStart.
     */
    void onStart2(Activity activity);
    /**
     * Should be called from the matching Activity onStop.
     */
    void onStop2(Activity activity);
    /**
     * Should be called from the matching Activity onResume.
     */
    void onResume2(Activity activity);
    /**
     * Should be called from the matching Activity onPause.
     */
    void onPause2(Activity activity);
    /**
     * Should be called from the matching Activity onDestroy. Implementations may release channel
     * SDK state here.
     */
    void onDestroy2(Activity activity);
    /**
     * Passes the new Intent on so that the channel SDK can handle re-entry into the Activity.
     */
    void onNewIntent2(Activity activity, Intent intent);
    /**
     * 事件上报接口
     */
    void reportEvent(String eventId, String eventCategory, long eventTimesamp, long eventDuration, String pageName, String preePageName);


}
