/*
 * Builds a WeChat web-page share of link with title and description, sends it to a chosen scene,
 * and reports the send result through the callback. The first constructor inflates a full-screen
 * chooser whose three buttons each pick a scene. The second constructor shares at once and shows
 * no UI. The chooser closes only through the instance given to setSharePop.
 */
package com.meltavio.sdk.library.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meltavio.sdk.library.app.SdkResultCallBack;
import com.meltavio.sdk.library.utils.SharedPrefsHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The share chooser: WeChat friend, moments or favourite. The five strings are the share's title,
 * description, image, link and extra, in gameShare's order; the link is what is shared. The result
 * of the share goes to the callback. A tap outside the card closes the popup.
 */
public class SharePop extends PopupWindow implements View.OnClickListener {
	private final Activity activity;
	private final String title;
	private final String description;
	private final String link;
	private final SdkResultCallBack callBack;
	private View mainView;
	/**
	 * The popup that onClick dismisses. If setSharePop is never called, a tap shares but leaves
	 * the chooser open.
	 */
	private SharePop sharePop;

	/** The chooser, shown by the caller with showAtLocation on getMainID(). */
	public SharePop(int loadsource, Activity activity, String title, String description, String imagePath,
			String link, String extra, SdkResultCallBack callBack) {
		super(activity);
		this.activity = activity;
		this.title = title;
		this.description = description;
		this.link = link;
		this.callBack = callBack;
		String pkg = activity.getPackageName();
		// Layout, ids and style are looked up by name at run time through SharedPrefsHelper, so
		// they must exist in the host package.
		View content = LayoutInflater.from(activity).inflate(
				SharedPrefsHelper.getResourceId("hand_share_select", "layout", pkg, activity), null);
		content.findViewById(SharedPrefsHelper.getResourceId("id_sdk_share_WX", "id", pkg, activity)).setOnClickListener(this);
		content.findViewById(SharedPrefsHelper.getResourceId("id_sdk_share_pengyouquan", "id", pkg, activity)).setOnClickListener(this);
		content.findViewById(SharedPrefsHelper.getResourceId("id_sdk_share_collection", "id", pkg, activity)).setOnClickListener(this);
		mainView = content.findViewById(SharedPrefsHelper.getResourceId("id_sdk_share_main_view", "id", pkg, activity));
		// mainView also sends its taps to onClick. Its id matches no share button, so a tap on it
		// only dismisses.
		mainView.setOnClickListener(this);
		setContentView(content);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		// Half-opaque black fills the screen behind the chooser, because the popup matches the
		// parent in both directions.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
		setAnimationStyle(SharedPrefsHelper.getResourceId("hand_share_pop_anim", "style", pkg, activity));
	}

	/** No chooser: shares at once to scene (0 friend, 1 moments, 2 favourite). */
	public SharePop(int scene, int loadsource, Activity activity, String title, String description, String imagePath,
			String link, String extra, SdkResultCallBack callBack) {
		this.activity = activity;
		this.title = title;
		this.description = description;
		this.link = link;
		this.callBack = callBack;
		// The share is sent during construction, so the callback can fire before the constructor
		// returns.
		share(scene);
	}

	public void setSharePop(SharePop sharePop) {
		this.sharePop = sharePop;
	}

	/** The view the chooser is shown over: the activity's window. */
	public View getMainID() {
		return activity.getWindow().getDecorView();
	}

	@Override
	public void onClick(View v) {
		String pkg = activity.getPackageName();
		// These resource ids are looked up at run time, so a switch cannot be used. Each id is
		// resolved and compared in turn.
		int id = v.getId();
		if (id == SharedPrefsHelper.getResourceId("id_sdk_share_WX", "id", pkg, activity)) {
			share(SendMessageToWX.Req.WXSceneSession);
		} else if (id == SharedPrefsHelper.getResourceId("id_sdk_share_pengyouquan", "id", pkg, activity)) {
			share(SendMessageToWX.Req.WXSceneTimeline);
		} else if (id == SharedPrefsHelper.getResourceId("id_sdk_share_collection", "id", pkg, activity)) {
			share(SendMessageToWX.Req.WXSceneFavorite);
		}
		// Runs after any of the three shares and also after a tap on mainView.
		if (sharePop != null) {
			sharePop.dismiss();
		}
	}

	private void share(int scene) {
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = link;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = title;
		message.description = description;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Adding the current time in milliseconds gives each request its own transaction tag.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = scene;
		// sendReq only tells whether the request was handed to WeChat. Success here means the
		// share was sent, not that the user finished sharing.
		boolean sent = WXAPIFactory.createWXAPI(activity, SharedPrefsHelper.getWxId(activity), false).sendReq(req);
		if (sent) {
			Bundle bundle = new Bundle();
			// The scene goes back to the caller, so it can tell which target was used. The
			// numbering is the same 0, 1, 2 that the second constructor takes.
			bundle.putInt("shareScene", scene);
			callBack.onSuccess(bundle);
		} else {
			callBack.onFailture(0, "分享失败");
		}
	}
}
