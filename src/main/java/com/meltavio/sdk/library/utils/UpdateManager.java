/*
 * Runs an in-app update from a server version code to an installed APK. checkUpdate compares that
 * code with the installed one; only when it is higher does it store the file name and URL and show
 * a forced or optional prompt. Confirming either prompt calls showDownloadProgress, which builds a
 * progress dialog and starts a DownloadThread with this manager. UpdateHandler, created here,
 * copies progress into progressBar on message 1 and calls installApk on message 2. installApk
 * opens the file named in updateInfo inside downloadDir.
 */
package com.meltavio.sdk.library.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

public class UpdateManager {
	/**
	 * Built together with the manager, so it uses the looper of the constructing thread; it
	 * reaches progress and progressBar through this manager.
	 */
	Handler handler = new UpdateHandler(this);

	Dialog progressDialog;
	ProgressBar progressBar;

	/**
	 * Package-visible so UpdateHandler can copy it into progressBar.
	 */
	int progress;
	/**
	 * Holds "name", the last segment of the URL, and "url"; it stays null until checkUpdate finds
	 * a newer version.
	 */
	HashMap<String, String> updateInfo;
	/**
	 * Folder in which installApk looks for the file named by updateInfo.
	 */
	String downloadDir;
	private String versionName;
	private String fileName;

	Context context;

	public UpdateManager(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Two-button prompt: cancel gets OptionalUpdateCancelListener and confirm goes to the
	 * download. Back presses and outside taps cannot close it.
	 */
	private void showOptionalUpdateDialog() {
		Dialog dialog = new Dialog(context,
				SharedPrefsHelper.getResourceId("hand_WaitProgressDialog", "style", context.getPackageName(), context));
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				SharedPrefsHelper.getResourceId("hand_layout_update_noforce", "layout",
						context.getPackageName(), context), null);
		Button falseButton = view
				.findViewById(SharedPrefsHelper.getResourceId("id_layout_update_noforce_false",
						"id", context.getPackageName(), context));
		falseButton.setOnClickListener(new OptionalUpdateCancelListener(this,
				dialog));
		Button trueButton = view.findViewById(SharedPrefsHelper.getResourceId(
				"id_layout_update_noforce_true", "id", context.getPackageName(), context));
		trueButton
				.setOnClickListener(new ForceUpdateClickListener(this, dialog));
		TextView updateTV = view.findViewById(SharedPrefsHelper.getResourceId(
				"id_layout_update_noforce_vername", "id", context.getPackageName(), context));
		String temp = "(" + versionName + ")";
		updateTV.setText(temp);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Same layout pattern with only a confirm button and no way to cancel, so the user can only
	 * proceed to the download.
	 */
	private void showForceUpdateDialog() {
		Dialog dialog = new Dialog(context,
				SharedPrefsHelper.getResourceId("hand_WaitProgressDialog", "style", context.getPackageName(), context));
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				SharedPrefsHelper.getResourceId("hand_layout_update_force", "layout", context.getPackageName(), context),
				null);
		Button trueButton = view.findViewById(SharedPrefsHelper.getResourceId(
				"id_layout_update_force_true", "id", context.getPackageName(), context));
		trueButton
				.setOnClickListener(new ForceUpdateClickListener(this, dialog));
		TextView updateTV = view.findViewById(SharedPrefsHelper.getResourceId(
				"id_layout_update_force_vername", "id", context.getPackageName(), context));
		String temp = "(" + versionName + ")";
		updateTV.setText(temp);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.show();
	}

	final void showDownloadProgress() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,
				SharedPrefsHelper.getResourceId("hand_WaitProgressDialog", "style", context.getPackageName(), context));
		builder.setTitle("正在更新...");

		RelativeLayout layout = new RelativeLayout(context);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// 这个意思是：当父类是一个relativeLayout的时候，
		// 设置view控件对齐父容器的最上方
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// 这个意思是：当父类是一个relativeLayout的时候，
		// 设置view控件水平居中
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		progressBar = new ProgressBar(context);
		
		// 将mOnlyIndeterminate设置为false，才能设置自定义的进度条，否则是一个动态的圆形进度条
		ReflectUtil.setFieldValue(progressBar, "mOnlyIndeterminate", new Boolean(false));

		progressBar.setIndeterminate(false);
		// The fill is a ClipDrawable anchored left, whose level ProgressBar sets from progress/max
		// scaled to 0–10000. With the default max of 100, a progress of 40 gives level 4000 and
		// shows the left 40% of the colour.
		ClipDrawable d = new ClipDrawable(new ColorDrawable(Color.parseColor("#fa8709")), Gravity.LEFT, ClipDrawable.HORIZONTAL);
		progressBar.setProgressDrawable(d);
		progressBar
				.setIndeterminateDrawable(context
						.getResources()
						.getDrawable(
								android.R.drawable.progress_indeterminate_horizontal));
		layout.addView(progressBar, params);
		
		builder.setView(layout);

		builder.setCancelable(false);
		progressDialog = builder.create();
		progressDialog.show();
		// progressBar is assigned before the thread starts, so the first progress message handled
		// by UpdateHandler finds a bar.
		startDownloadThread();
	}

	private void startDownloadThread() {
		new DownloadThread(this).start();
	}

	final void installApk() {
		File apkFile = new File(downloadDir, updateInfo.get("name"));
		// If the file is missing, it returns quietly and no installer is opened.
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// a content URI with a read grant: a file URI may not leave the app since Android 7
		intent.setDataAndType(UpdateFileProvider.uriFor(context, apkFile.getName()),
				"application/vnd.android.package-archive");
		// Lets the package installer read the content URI it is handed.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}

	private boolean isDownloading = false;

	/**
	 * Example: a server code of 12 against installed 11 shows a prompt; 11, 10 or 0 shows nothing
	 * and leaves updateInfo as it was. versionName is stored first so either dialog can show it in
	 * parentheses.
	 */
	public void checkUpdate(int versionCode,int optional,String url,String versionName) {
		Log.i("UpdateManager", "checkUpdate: "+versionCode+optional+url+versionName);
		this.versionName = versionName;
		// This is 0 if the package lookup failed, and then any positive server code passes the
		// test below.
		int currentVersionCode = SharedPrefsHelper.getVersionCode(context);
		// 仅当服务器版本号高于当前版本号时提示更新
		if (0 != versionCode && versionCode != currentVersionCode
				&& versionCode > currentVersionCode) {
			// fileName is the last '/'-separated segment: a url ending in "/dl/game_2.apk" gives
			// "game_2.apk", the name installApk later looks for.
			String[] temp = url.split("/");
			this.fileName = temp[temp.length - 1];
			Log.i("UpdateManager", "checkUpdate: "+fileName);
			updateInfo = new HashMap<String, String>();
			updateInfo.put("name", fileName);
			updateInfo.put("url", url);
			// optional 0 shows the cancellable prompt and 1 the forced one; any other value
			// records updateInfo but shows nothing.
			if (0 == optional) {
				showOptionalUpdateDialog();
			} else if (1 == optional) {
				showForceUpdateDialog();
			} 
		}
	}
}
