/*
 * Stand-in for Alipay's PayTask (a billing service, not rebuilt here). payV2 answers unpaid:
 * resultStatus 6001 (cancelled) with an empty result. Only a test's own call to setAnswer gives
 * another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String answerStatus = "6001";
    private static String answerResult = "";

    public PayTask(Activity activity) {
    }

    /** For tests: the status and result that the next payV2 calls answer with. */
    public static void setAnswer(String resultStatus, String result) {
        answerStatus = resultStatus;
        answerResult = result;
    }

    /**
     * orderInfo and showLoading are ignored and the call returns at once; Alipay's payV2 blocks
     * while its payment screen is open.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", answerStatus);
        answer.put("result", answerResult);
        answer.put("memo", "");
        return answer;
    }
}
