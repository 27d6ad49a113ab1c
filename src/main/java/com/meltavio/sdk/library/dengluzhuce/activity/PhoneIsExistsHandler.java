/*
 * Handles the reply to a check on the phone number given at construction. After dismissing the
 * wait dialog and reporting a network failure for what -1, it reads state from the JSON body.
 * State 1 moves from page 4 to page 6 and shows the password-login part with the number. State 0
 * moves to page 5, requests a code through doAcquirePhoneCode and starts a countdown. States 2 and
 * 3 pass the server's msg to the result callback.
 */
package com.meltavio.sdk.library.dengluzhuce.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meltavio.sdk.library.utils.DebugLog;

import org.json.JSONObject;

class PhoneIsExistsHandler extends Handler {
    final LoginSelectActivity activity;
    /**
     * Kept from construction because the reply message carries only the server's answer; used in
     * the prompts and the code request.
     */
    private final String phoneNumberText;

    PhoneIsExistsHandler(LoginSelectActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumberText = phoneNumber;
    }

    @Override
    public void handleMessage(Message requestMsg) {
        super.handleMessage(requestMsg);
        if (this.activity.waitDialog != null && this.activity.waitDialog.isShowing()) {
            this.activity.waitDialog.dismiss();
        }
        if (requestMsg.what == -1 && LoginSelectActivity.sdkResultCallBack != null) {
            DebugLog.logInfo(this.activity.TAG, "网络异常，请稍候再试");
            LoginSelectActivity.sdkResultCallBack.onFailture(0, "网络异常，请稍候再试");
        }
        switch (requestMsg.what) {
            case 1:
                try {
                    JSONObject requestJsonObject = new JSONObject(requestMsg.obj.toString());
                    DebugLog.logInfo("request", requestJsonObject.toString());
                    int requestState = requestJsonObject.getInt("state");
                    String requestMsgstr = requestJsonObject.getString("msg");
                    // Both page 6 labels get the number, but only the password part is made
                    // visible.
                    if (requestState == 1) {
                        this.activity.id_loginselect_login_page_4.setVisibility(View.INVISIBLE);
                        this.activity.id_loginselect_login_page_6.setVisibility(View.VISIBLE);
                        this.activity.id_loginselect_page6_ll_phonecodelogin_part_phonenumshow.setText("即将登录手机号码：" + this.phoneNumberText);
                        this.activity.id_loginselect_page6_ll_pswlogin_part_phonenumshow.setText("即将登录手机号码：" + this.phoneNumberText);
                        this.activity.id_loginselect_page6_ll_phonecodelogin_part.setVisibility(View.INVISIBLE);
                        this.activity.id_loginselect_page6_ll_pswlogin_part.setVisibility(View.VISIBLE);
                    } else {
                        if (requestState == 0) {
                            this.activity.id_loginselect_login_page_5.setVisibility(View.VISIBLE);
                            this.activity.id_loginselect_login_page_4.setVisibility(View.INVISIBLE);
                            this.activity.id_loginselect_page5_tv_phonenum.setText("即将验证手机号码:" + this.phoneNumberText);
                            this.activity.doAcquirePhoneCode(this.phoneNumberText, "0");
                            // The timer is created only once: 60000 ms with 1000 ms ticks. A later
                            // state-0 reply with a timer already set falls through to the final
                            // break without restarting it.
                            if (this.activity.phoneRegisterTimeCount == null) {
                                this.activity.phoneRegisterTimeCount = new PhoneRegisterCountDownTimer(this.activity, 60000, 1000);
                                this.activity.phoneRegisterTimeCount.start();
                                break;
                            }
                        }
                        // States 2 and 3 are handled identically, each passing the server message
                        // with code 0.
                        if (requestState == 2) {
                            DebugLog.logInfo(this.activity.TAG, requestMsgstr);
                            LoginSelectActivity.sdkResultCallBack.onFailture(0, requestMsgstr);
                            break;
                        } else if (requestState == 3) {
                            DebugLog.logInfo(this.activity.TAG, requestMsgstr);
                            LoginSelectActivity.sdkResultCallBack.onFailture(0, requestMsgstr);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Parse errors or a null obj are reported as a generic failure when a callback
                    // is set.
                    e.printStackTrace();
                    if (LoginSelectActivity.sdkResultCallBack != null) {
                        DebugLog.logInfo(this.activity.TAG, "-----出现异常------");
                        LoginSelectActivity.sdkResultCallBack.onFailture(0, "登录失败，请重试。");
                        break;
                    }
                }
                break;
        }
    }
}
