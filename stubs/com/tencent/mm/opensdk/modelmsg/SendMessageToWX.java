/*
 * Stand-in for the WeChat OpenSDK (a sign-in and share service, not rebuilt here): only the members
 * the SDK calls.
 */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Share: a message sent to a friend, to moments or to favourites. */
public final class SendMessageToWX {
    public static final int TYPE = 2;

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public static final int WXSceneFavorite = 2;
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            return message != null && message.mediaObject != null && message.mediaObject.webpageUrl != null
                    && scene >= WXSceneSession && scene <= WXSceneFavorite;
        }
    }
}
