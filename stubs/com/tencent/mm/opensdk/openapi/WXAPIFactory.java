/*
 * Stand-in for the WeChat OpenSDK (a sign-in and share service, not rebuilt here): only the members
 * the SDK calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the stand-in API. There is no WeChat app here: a request that checks out is kept in SENT
 * (standing for WeChat having received it); an answer comes back only as an Intent that carries a
 * response's toBundle extras.
 */
public class WXAPIFactory {
    public static final List<BaseReq> SENT = new CopyOnWriteArrayList<BaseReq>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(appId);
    }

    static final class StandInApi implements IWXAPI {
        private String appId;

        StandInApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appId != null && appId.length() > 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs()) {
                return false;
            }
            SENT.add(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            // Only sign-in answers reach the handler in this stub; the WeChat OpenSDK also passes
            // share answers and WeChat's requests to it.
            if (extras == null || extras.getInt("_wxapi_command_type", 0) != SendAuth.TYPE) {
                return false;
            }
            BaseResp resp = new SendAuth.Resp();
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }
    }
}
