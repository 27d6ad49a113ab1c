package com.meltavio.sdk.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads updateInfo's url into the app's download folder under updateInfo's name, sending
 * what 1 to the handler as the percentage grows and what 2 when the file is complete.
 */
class DownloadThread extends Thread {
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;

	final UpdateManager updateManager;

	DownloadThread(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	/** The app's download folder, or its files folder where there is none. */
	static File folder(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		return dir != null ? dir : context.getFilesDir();
	}

	@Override
	public void run() {
		File dir = folder(updateManager.context);
		// Set before the download starts, so downloadDir is filled even when the download fails.
		updateManager.downloadDir = dir.getPath();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(updateManager.updateInfo.get("url")).openConnection();
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, updateManager.updateInfo.get("name")));
			byte[] buffer = new byte[4096];
			int count = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				count += n;
				// Computed in long to avoid int overflow after about 21 MB. For example, 5,000,000
				// of 20,000,000 bytes gives 25. An unknown length (-1) keeps progress at 0.
				int progress = length > 0 ? (int) (count * 100L / length) : 0;
				// A message is sent only when the percentage changes, so there are at most about
				// 101 per download.
				if (progress != updateManager.progress) {
					updateManager.progress = progress;
					updateManager.handler.sendEmptyMessage(DOWN_UPDATE);
				}
			}
			out.close();
			in.close();
			connection.disconnect();
			updateManager.handler.sendEmptyMessage(DOWN_OVER);
		} catch (Exception e) {
			// On failure no message is sent, so the handler never receives DOWN_OVER.
			DebugLog.logInfo("UpdateManager", "download failed: " + e);
		}
	}
}
