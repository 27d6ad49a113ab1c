/*
 * Public static pass-throughs to SharedPrefsHelper: lookup of a resource id by name, the
 * encode/decode string pair, and setters for app id, device id, token and WeChat id. Each method
 * delegates directly and adds no checks of its own.
 */
package com.meltavio.sdk.library.utils;

import android.content.Context;

public class AppUtil_OuterAccess {

	public static int getIdByName(String name,String defType,String pkgName,Context context) {
		return context.getResources().getIdentifier(name, defType, pkgName);
	}
	
	public static String getJson2ZipString(String str) {
		// Null or empty input comes back as "" without reaching the codec.
		return SharedPrefsHelper.toZipString(str);
	}
	
	public static String getZipString2Json(String zipStr) {
		return SharedPrefsHelper.fromZipString(zipStr);
	}
	
	public static void setAppid(Context context,String appid) {
		SharedPrefsHelper.setAppId(context,appid);
	}
	
	public static void setDeviceId(Context context,String deviceid) {
		SharedPrefsHelper.setDeviceId(context, deviceid);
	}
	
	public static void setToken(Context context,String token) {
		SharedPrefsHelper.setToken(context, token);
	}
	
	public static void setWxid(Context context,String wxid) {
		SharedPrefsHelper.setWxId(context,wxid);
	}
}
