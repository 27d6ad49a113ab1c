/*
 * Logs the outcome of the in-game collection request posted by SdkHandler; it keeps no state and
 * reports nothing back to the caller.
 */
package com.meltavio.mutisdk.library.game;

import android.os.Handler;
import android.os.Message;

import com.meltavio.mutisdk.library.util.Logger;

class CollectHandler extends Handler {
	final SdkHandler sdkHandler;
	CollectHandler(SdkHandler handler) {
		sdkHandler = handler;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1) {
			Logger.logInfo("SdkHandler","handleMessage: 采集成功");
		}else if(msg.what == 0){
			Logger.logInfo("SdkHandler","handleMessage: 采集失败");
		}
	}
}
