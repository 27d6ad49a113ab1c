/*
 * Receives the activation reply on the Handler's looper and, when the JSON body has state 1,
 * records the device as active in shared preferences through DeviceInfo.
 */
package com.meltavio.mutisdk.library.game;

import android.os.Handler;
import android.os.Message;

import com.meltavio.mutisdk.library.util.DeviceInfo;
import com.meltavio.mutisdk.library.util.Logger;

import org.json.JSONObject;

class ActiveHandler extends Handler{
	final SdkHandler sdkHandler;
	ActiveHandler(SdkHandler handler) {
		sdkHandler = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only the success code carries a body; a failure message has no obj to parse.
		if(msg.what == 1) {
			try {
				Logger.logInfo("appinit","handleMessage: "+msg.obj.toString());
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				Logger.logInfo("appinit",jsonObject.toString());
				int state = jsonObject.getInt("state");// 1激活成功
				if(state == 1) {
					DeviceInfo.setActive(sdkHandler.activity, true);
				}
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
