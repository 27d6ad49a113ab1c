package com.meltavio.sdk.library.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the installer read the downloaded update package: content://<package>.update/<name> opens
 * that file of the download folder, read only, for whom the install intent grants it.
 */
public class UpdateFileProvider extends ContentProvider {

	static Uri uriFor(Context context, String name) {
		// The authority is the package name plus ".update", and it must match the authority this
		// provider is declared with.
		return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".update")
				.appendPath(name).build();
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// only the name is taken, so the file stays inside the download folder
		File file = new File(DownloadThread.folder(getContext()), new File(uri.getLastPathSegment()).getName());
		// The file is opened read-only whatever mode is asked. A missing file throws
		// FileNotFoundException to the caller.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		// Every uri is typed as an APK, which is the type the package installer expects.
		return "application/vnd.android.package-archive";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// query, insert, delete and update do nothing. Only openFile and getType serve the
		// installer.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
