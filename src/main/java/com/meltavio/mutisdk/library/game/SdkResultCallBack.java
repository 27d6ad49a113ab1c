package com.meltavio.mutisdk.library.game;

import android.os.Bundle;

/**
 * Result of a game-facing SDK call: a Bundle on success, a code and message on failure.
 */
public interface SdkResultCallBack {
	void onSuccess(Bundle bundle);

	/**
	 * Called in place of onSuccess when the call does not succeed.
	 */
	void onFailture(int code, String msg);
}
