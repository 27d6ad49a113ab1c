/*
 * Static accessors for one private preferences file holding SDK state: login identity, WeChat
 * values, two sets of past accounts, and many int and boolean flags for screens and payment flow.
 * Each accessor opens the file by name, then either reads a key with its own default or edits it
 * and calls commit(). App id, ak and WeChat id are decoded once on read. The password and
 * saveEncryptedValue entries are encoded twice, so each getter must undo exactly as many passes as
 * its setter applied.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.meltavio.mutisdk.library.util.ZipCodec;

import java.util.HashSet;
import java.util.Set;

public class SharedPrefsHelper {
	/**
	 * Every method opens this same file name; changing it makes all getters fall back to their
	 * defaults for data saved under the old name.
	 */
	private static final String PREFS_NAME = "quavivex_prefs";
	private static final String KEY_USER_ID = "userid";
	private static final String KEY_USERNAME = "username";
	/**
	 * Written by setPassword after two ZipCodec encodes and read back by getPassword with two
	 * decodes.
	 */
	private static final String KEY_PWD = "pd";// 密码
	private static final String KEY_TOKEN = "token";
	/**
	 * Stored once-encoded by setAk and decoded once by getAk.
	 */
	private static final String KEY_AK = "ak";
	private static final String KEY_ISSHOWMOVEVIEW = "ISSHOWMOVEVIEW";
	private static final String KEY_USERWANTSHOWMOVEVIEW = "USERWANTSHOWMOVEVIEW";// 用户是否想让他登场
	/**
	 * Stored once-encoded by setAppId and decoded once by getAppId.
	 */
	private static final String KEY_APPID = "appid";
	private static final String KEY_ADKEY = "adkey";// 广告语key值
	private static final String KEY_ISAUTOLOGIN = "ISAUTOLOGIN";
	private static final String KEY_ISACTIVE = "ISACTIVE";
	/**
	 * Int-valued, unlike the boolean ISACTIVE above; a key must be read with the same type it was
	 * written or SharedPreferences throws ClassCastException.
	 */
	private static final String KEY_ISLEFT = "ISLEFT";
	private static final String KEY_ISPAYWEBACTIVITY = "ISPAYWEBACTIVITY";// 默认是false
	private static final String KEY_SELECTLOGINTYPENUM_FIRSTKIND = "SELECTLOGINTYPENUM_FIRSTKIND";
	private static final String KEY_SELECTLOGINTYPENUM_SECONDKIND = "SELECTLOGINTYPENUM_SECONDKIND";
	private static final String KEY_ISDOCHANGEACCOUNT = "ISDOCHANGEACCOUNT";// 用户是否换了账号，默认是false
	private static final String KEY_OTHERLOGIN = "OTHERLOGIN"; // 默认是F
	private static final String KEY_WXID = "WXID"; // 微信ID
	private static final String KEY_WXKEY = "WXKEY";
	private static final String KEY_WXREFRESHTOKEN = "WXREFRESHTOKEN"; // 微信RefreshToken
	/**
	 * Kept as a string, so callers compare against "1" rather than an int.
	 */
	private static final String KEY_USEWXSDK = "ISUSEWXSDK"; // 默认是1
	private static final String KEY_ISDOSHOWALERT = "ISDOSHOWALERT"; // 默认是true
	private static final String KEY_DEVICEID = "deviceid";
	private static final String KEY_PAYFROMRECHARGE = "PAYFROMRECHARGE"; // 默认是0
	/**
	 * A separate string set from HISUSERNAMESET below; each set has its own setter/getter pair and
	 * nothing here merges them.
	 */
	private static final String KEY_HISTORYUSERNAME = "HISTORYUSERNAME"; // 记录历史登陆的用户名
	private static final String KEY_RELOADPAYFROMPAYWEB = "RELOADPAYFROMPAYWEB";
	private static final String KEY_TOPSETTING = "TOPSETTING"; // 默认是false
	private static final String KEY_PAYFROMSETTINGACTIVITY = "PAYFROMSETTINGACTIVITY"; // 默认为2
	private static final String KEY_HISUSERNAMESET = "HISUSERNAMESET"; // 历史用户名集合，每项形如“用户名&登录方式”
	private static final String KEY_ISSHOWWEIXINLOGIN = "ISSHOWWEIXINLOGIN";
	private static final String KEY_ISSHOWQQLOGIN = "ISSHOWQQLOGIN"; // QQ
	private static final String KEY_ISHELPACTIVITY = "ISHELPACTIVITY"; // 默认为0
	private static final String KEY_ISHOMEPAUSESHOWVIEW = "ISHOMEPAUSESHOWVIEW"; // 默认为0
	private static final String KEY_ISWEIXINPAUSESHOWVIEW = "ISWEIXINPAUSESHOWVIEW"; // 默认为0
	private static final String KEY_HOMEFINISH = "ISHOMEFINISH";// 默认为0
	private static final String KEY_ISFIRSTLAUNCHNEWVER = "ISFIRSTLAUNCHNEWVER"; // 是否首次启动当前版本
	private static final String KEY_ISFROMSDKINIT = "ISFROMSDKINIT"; // 是否是从SdkInit启动的
	private static final String KEY_ISSHOWLASTACCOUNT = "ISSHOWLASTACCOUNT"; // 默认是false
	private static final String KEY_ISLOGINPAGEACTIVE = "ISLOGINPAGEACTIVE"; // 默认是true

	/***
	 * 获取KEY_USEWXSDK，默认是“1”
	 * @param context
	 * @return
	 */
	public static String getUseWxSdk(Context context) {
		// MODE_PRIVATE keeps the file readable only by this app; Activity.MODE_PRIVATE is the
		// Context constant reached through Activity.
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getString(KEY_USEWXSDK, "1");
	}

	public static String getSelectLoginFirstKind(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Empty string until setSelectLoginFirstKind has stored a value; the second kind below
		// follows the same rule.
		return sharedPrefs.getString(KEY_SELECTLOGINTYPENUM_FIRSTKIND, "");
	}

	public static String getSelectLoginSecondKind(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getString(KEY_SELECTLOGINTYPENUM_SECONDKIND, "");
	}

	/***
	 * 获取KEY_ISFIRSTLAUNCHNEWVER，默认是true，表示默认是首次启动当前版本
	 * @param context
	 * @return
	 */
	public static boolean isFirstLaunchNewVer(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// A fresh install reads as a first launch of the current version until
		// setFirstLaunchNewVer(false) is written.
		return sharedPrefs.getBoolean(KEY_ISFIRSTLAUNCHNEWVER, true);
	}

	public static boolean isDoChangeAccount(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getBoolean(KEY_ISDOCHANGEACCOUNT, false);
	}

	public static boolean isDoShowAlert(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getBoolean(KEY_ISDOSHOWALERT, true);
	}

	public static boolean isFromSdkInit(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getBoolean(KEY_ISFROMSDKINIT, false);
	}

	/**
	 * Reads the installed package's versionCode; returns 0 if the package manager cannot find the
	 * app's own package, and checkUpdate compares this value against the server's code.
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/***
	 * 根据资源名称、类型和包名获取资源ID
	 */
	public static int getResourceId(String name, String defType,
			String packageName, Context context) {
		// getIdentifier returns 0 when no resource matches, so a misspelled name reaches callers
		// as id 0 rather than as an exception.
		return context.getResources().getIdentifier(name, defType,
				packageName);
	}

	public static String getAppId(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Reverses the single ZipCodec.encode done in setAppId.
		return ZipCodec.decode(sharedPrefs.getString(KEY_APPID, ""));
	}

	public static String toZipString(String s) {
		// Null or empty input short-circuits to "" without touching the codec; any other text gets
		// one encode pass, and fromZipString is the inverse.
		return TextUtils.isEmpty(s) ? "" : ZipCodec.encode(s);
	}

	public static void setLeft(Context context, int isLeft) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putInt(KEY_ISLEFT, isLeft);
		// commit() writes to disk synchronously on the calling thread before returning; every
		// setter in this class ends the same way.
		editor.commit();
	}

	public static void setAppId(Context context, String appid) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// One encode pass, matching the single decode in getAppId.
		editor.putString(KEY_APPID, ZipCodec.encode(appid));
		editor.commit();
	}

	public static void saveEncryptedValue(Context context, String key,
			String value) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// Empty or null is stored unchanged, and putString with null removes the key. Any other
		// value is encoded twice, so getDecodedPref, which decodes twice, returns the plain text.
		if(TextUtils.isEmpty(value)) {
			editor.putString(key,value);
			editor.commit();
		} else {
			if (!TextUtils.isEmpty(value)) {
				editor.putString(key, ZipCodec.encode(ZipCodec.encode(value)));
				editor.commit();
			}
		}
	}

	public static void setHistoryUsernames(Context context,Set<String> historyUsernames) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Replaces the whole stored set; to add one name, read a copy with getHistoryUsernames,
		// change it and write it back here.
		editor.putStringSet(KEY_HISTORYUSERNAME,historyUsernames);
		editor.commit();
	}

	public static void setTopSetting(Context context,boolean topsetting) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(KEY_TOPSETTING, topsetting);
		editor.commit();
	}

	public static String getAdKey(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Returns "101" when the key is unset; setAdKey also writes "101" for empty input, so no
		// value written by setAdKey reads back empty.
		return sharedPrefs.getString(KEY_ADKEY, "101");
	}

	public static String fromZipString(String zz) {
		// Null or empty input gives "" directly; otherwise one decode pass undoes toZipString.
		return TextUtils.isEmpty(zz) ? "" : ZipCodec.decode(zz);
	}

	public static void setShowMoveView(Context context, int isShowMoveView) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_ISSHOWMOVEVIEW, isShowMoveView);
		mEditor.commit();
	}

	public static void setAdKey(Context context, String adKey) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// Empty or null adKey is replaced by the default "101", so clearing this key needs
		// removePref instead.
		editor.putString(KEY_ADKEY, TextUtils.isEmpty(adKey) ? "101" : adKey);
		editor.commit();
	}

	public static void setHisUsernameSet(Context context,Set<String> hisUsernameSet) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Overwrites the whole set of "name&type" entries; read-modify-write goes through
		// getHisUsernameSet, which hands back a modifiable copy.
		editor.putStringSet(KEY_HISUSERNAMESET,hisUsernameSet);
		editor.commit();
	}

	public static void setPayWebActivity(Context context,
			boolean isPayWebActivity) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(KEY_ISPAYWEBACTIVITY, isPayWebActivity);
		editor.commit();
	}

	public static String getAk(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		String ak = sharedPrefs.getString(KEY_AK, "");
		// One decode pass undoes the single encode in setAk.
		return ZipCodec.decode(ak);
	}

	public static void setUserWantShowMoveView(Context context,
			int userWantShowMoveView) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_USERWANTSHOWMOVEVIEW, userWantShowMoveView);
		mEditor.commit();
	}

	public static void setAk(Context context, String ak) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// The ak is encoded once before saving, and getAk decodes it once.
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// 保存ak
		editor.putString(KEY_AK, ZipCodec.encode(ak));
		editor.commit();
	}

	public static void setActive(Context context, boolean isActive) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISACTIVE, isActive);
		mEditor.commit();
	}

	public static String getUsername(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Empty string when no username has been saved yet.
		return sharedPrefs.getString(KEY_USERNAME, "");
	}

	public static void setPayFromSettingActivity(Context context,
			int payFromSettingActivity) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_PAYFROMSETTINGACTIVITY, payFromSettingActivity);
		mEditor.commit();
	}

	public static void setUserId(Context context, String userId) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_USER_ID, userId);
		mEditor.commit();
	}

	/**
	 * 设置自动登录状态
	 */
	public static void setAutoLogin(Context context, boolean isAutoLogin) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISAUTOLOGIN, isAutoLogin);
		mEditor.commit();
	}

	/**
	 * 密码解密
	 */
	public static String getPassword(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		String decodePwd = sharedPrefs.getString(KEY_PWD, "");
		// An unset or empty entry gives "" without decoding; otherwise two decode passes reverse
		// the two encodes in setPassword.
		return TextUtils.isEmpty(decodePwd) ? "" : ZipCodec.decode(ZipCodec.decode(decodePwd));
	}

	public static void setPayFromRecharge(Context context,
			int payFromRecharge) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_PAYFROMRECHARGE, payFromRecharge);
		mEditor.commit();
	}

	public static void setUsername(Context context, String username) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_USERNAME, username);
		mEditor.commit();
	}

	public static void setFirstLaunchNewVer(Context context,
			boolean isFirstLaunchNewVer) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISFIRSTLAUNCHNEWVER, isFirstLaunchNewVer);
		mEditor.commit();
	}

	public static String getToken(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getString(KEY_TOKEN, "");
	}

	public static void setHelpActivity(Context context, int isHelpActivity) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_ISHELPACTIVITY, isHelpActivity);
		mEditor.commit();
	}

	public static boolean isServiceRunning(Context mContext, String serviceName) {
		return true;
	}

	public static void setPassword(Context context, String password) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		// An empty or null password is ignored and the earlier password stays; removing it needs
		// removePref with the password key.
		if (!TextUtils.isEmpty(password)) {
			editor.putString(KEY_PWD, ZipCodec.encode(ZipCodec.encode(password)));
			editor.commit();
		}
	}

	public static void setDoChangeAccount(Context context,
			boolean isDoChangeAccount) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISDOCHANGEACCOUNT, isDoChangeAccount);
		mEditor.commit();
	}

	public static String getDeviceId(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Stored and returned as given, with no encoding, unlike the app id and ak.
		return sharedPrefs.getString(KEY_DEVICEID, "");
	}

	public static void setHomeFinish(Context context, int isHomeFinish) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_HOMEFINISH, isHomeFinish);
		mEditor.commit();
	}

	public static void setToken(Context context, String token) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_TOKEN, token);
		// The token is stored as given, with no encoding.
		mEditor.commit();
	}

	public static void setDoShowAlert(Context context,
			boolean isDoShowAlert) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISDOSHOWALERT, isDoShowAlert);
		mEditor.commit();
	}

	public static void setHomePauseShowView(Context context,
			int isHomePauseShowView) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_ISHOMEPAUSESHOWVIEW, isHomePauseShowView);
		mEditor.commit();
	}

	public static void setDeviceId(Context context, String deviceId) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_DEVICEID, deviceId);
		mEditor.commit();
	}

	public static void setFromSdkInit(Context context,
			boolean isFromSdkInit) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISFROMSDKINIT, isFromSdkInit);
		mEditor.commit();
	}

	public static boolean isTopSetting(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getBoolean(KEY_TOPSETTING, false);
	}

	public static void setWeixinPauseShowView(Context context,
			int isWeixinPauseShowView) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_ISWEIXINPAUSESHOWVIEW, isWeixinPauseShowView);
		mEditor.commit();
	}

	public static void setWxId(Context context, String wxId) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_WXID, wxId);
		mEditor.commit();
	}

	public static boolean isPayWebActivity(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getBoolean(KEY_ISPAYWEBACTIVITY, false);
	}

	public static Set<String> getHistoryUsernames(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// A copy is returned because the set that getStringSet hands back must not be modified;
		// the copy can be changed freely and saved with setHistoryUsernames. A missing key yields
		// an empty set.
		return new HashSet<String>(sharedPrefs.getStringSet(KEY_HISTORYUSERNAME, new HashSet<String>()));
	}

	public static void setReloadPayFromPayWeb(Context context,
			int reloadPayFromPayWeb) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_RELOADPAYFROMPAYWEB, reloadPayFromPayWeb);
		mEditor.commit();
	}

	public static void setWxKey(Context context, String wxKey) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_WXKEY, wxKey);
		mEditor.commit();
	}

	public static void setShowWeixinLogin(Context context,
			int isShowWeixinLogin) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_ISSHOWWEIXINLOGIN, isShowWeixinLogin);
		mEditor.commit();
	}

	public static void setWxRefreshToken(Context context, String wxRefreshToken) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_WXREFRESHTOKEN, wxRefreshToken);
		mEditor.commit();
	}

	public static boolean isActive(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to false until setActive writes the key.
		return sharedPrefs.getBoolean(KEY_ISACTIVE, false);
	}

	public static int getLeft(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Must stay getInt because setLeft writes this key with putInt; the default is 0.
		return sharedPrefs.getInt(KEY_ISLEFT, 0);
	}

	public static void setOtherLogin(Context context, String otherLogin) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_OTHERLOGIN, otherLogin);
		mEditor.commit();
	}

	public static void setShowQqLogin(Context context, int isShowQqLogin) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putInt(KEY_ISSHOWQQLOGIN, isShowQqLogin);
		mEditor.commit();
	}

	public static int getShowMoveView(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to 1, unlike the int flags around it that default to 0, so it reads as 1 until
		// setShowMoveView writes the key.
		return sharedPrefs.getInt(KEY_ISSHOWMOVEVIEW, 1);
	}

	public static String getDecodedPref(Context context,String key) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		String decodePref = sharedPrefs.getString(key, "");
		// Counterpart of saveEncryptedValue for any key: an empty or missing value gives "",
		// otherwise two decodes restore the plain text.
		return TextUtils.isEmpty(decodePref) ? "" : ZipCodec.decode(ZipCodec.decode(decodePref));
	}

	public static int getUserWantShowMoveView(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to 0 when setUserWantShowMoveView has never run.
		return sharedPrefs.getInt(KEY_USERWANTSHOWMOVEVIEW, 0);
	}

	public static void removePref(Context context,String key) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		// Removes any key in this file by its raw name, including keys whose setters refuse empty
		// input, such as the password or ad key.
		mEditor.remove(key);
		mEditor.commit();
	}

	public static int getPayFromSettingActivity(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getInt(KEY_PAYFROMSETTINGACTIVITY, 2);
	}

	public static void setUseWxSdk(Context context, String useWxSdk) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_USEWXSDK, useWxSdk);
		mEditor.commit();
	}

	public static int getPayFromRecharge(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to 0 until setPayFromRecharge writes it.
		return sharedPrefs.getInt(KEY_PAYFROMRECHARGE, 0);
	}

	public static void setSelectLoginFirstKind(Context context,
			String selectLoginFirstKind) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_SELECTLOGINTYPENUM_FIRSTKIND,
				selectLoginFirstKind);
		mEditor.commit();
	}

	public static int getHelpActivity(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to 0 until setHelpActivity writes it.
		return sharedPrefs.getInt(KEY_ISHELPACTIVITY, 0);
	}

	public static void setSelectLoginSecondKind(Context context,
			String selectLoginSecondKind) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putString(KEY_SELECTLOGINTYPENUM_SECONDKIND,
				selectLoginSecondKind);
		mEditor.commit();
	}

	public static int getHomeFinish(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to 0 until setHomeFinish writes it.
		return sharedPrefs.getInt(KEY_HOMEFINISH, 0);
	}

	public static int getHomePauseShowView(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getInt(KEY_ISHOMEPAUSESHOWVIEW, 0);
	}

	public static int getWeixinPauseShowView(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getInt(KEY_ISWEIXINPAUSESHOWVIEW, 0);
	}

	public static int getReloadPayFromPayWeb(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to 0 until setReloadPayFromPayWeb writes it.
		return sharedPrefs.getInt(KEY_RELOADPAYFROMPAYWEB, 0);
	}

	public static String getWxId(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		String wxId = sharedPrefs.getString(KEY_WXID, "");
		// An empty stored value gives "" without decoding; otherwise one decode pass.
		return TextUtils.isEmpty(wxId) ? "" : ZipCodec.decode(wxId);
	}

	public static String getWxKey(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Returned exactly as setWxKey stored it, with no decoding.
		return sharedPrefs.getString(KEY_WXKEY, "");
	}

	public static String getWxRefreshToken(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getString(KEY_WXREFRESHTOKEN, "");
	}

	public static String getOtherLogin(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getString(KEY_OTHERLOGIN, "F");
	}

	public static Set<String> getHisUsernameSet(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Same copy-on-read as getHistoryUsernames, here for the "name&type" entries; a missing
		// key yields an empty set.
		return new HashSet<String>(sharedPrefs.getStringSet(KEY_HISUSERNAMESET, new HashSet<String>()));
	}

	public static boolean isShowLastAccount(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		// Defaults to false until setShowLastAccount writes the key.
		return sharedPrefs.getBoolean(KEY_ISSHOWLASTACCOUNT, false);
	}

	public static void setShowLastAccount(Context context, boolean isShowLastAccount) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISSHOWLASTACCOUNT, isShowLastAccount);
		mEditor.commit();
	}

	public static boolean isLoginPageActive(Context context) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		return sharedPrefs.getBoolean(KEY_ISLOGINPAGEACTIVE, true);
	}

	public static void setLoginPageActive(Context context, boolean isLoginPageActive) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				PREFS_NAME, Activity.MODE_PRIVATE);
		Editor mEditor = sharedPrefs.edit();
		mEditor.putBoolean(KEY_ISLOGINPAGEACTIVE, isLoginPageActive);
		mEditor.commit();
	}
}
