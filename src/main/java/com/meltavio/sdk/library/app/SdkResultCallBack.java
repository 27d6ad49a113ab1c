package com.meltavio.sdk.library.app;

import android.os.Bundle;

/**
 * Result of an SDK call: a Bundle on success, a code and message on failure.
 */
public interface SdkResultCallBack {
	void onSuccess(Bundle bundle);

	/**
	 * Same shape as the game-facing callback, but it is a separate type.
	 */
	void onFailture(int code, String msg);
}
