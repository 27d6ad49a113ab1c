package com.meltavio.sdk.library.keepalive;

import android.os.RemoteException;

/**
 * What the two keep-alive services hand each other through onBind: start or stop the partner.
 */
public interface KeepServiceInterface {
	/**
	 * Declared with RemoteException, so callers must catch it even for in-process calls.
	 */
	void startService() throws RemoteException;

	void stopService() throws RemoteException;
}
