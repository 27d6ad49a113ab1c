/*
 * Reads device details from Build, TelephonyManager and WindowManager, and keeps SDK state in the
 * private "hm_prefs" preferences file under the keys appid, ak, adkey, deviceid and ISACTIVE.
 * Every setter writes with commit, so the value is on disk when it returns, and missing keys read
 * as an empty string or false. The access key is stored ZipCodec-encoded and decoded on read. The
 * class also loads assets properties and scans the installed APK for a channel entry.
 */
package com.meltavio.mutisdk.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceInfo {

    public static String createUniqueKey()
    {
        // The key is "10" followed by the first 13 characters of the millisecond clock, so it is
        // 15 characters long; a clock string shorter than 13 characters would make substring
        // throw.
        long l = System.currentTimeMillis();
        String s = String.valueOf(l);
        (new StringBuffer(s)).reverse().toString();
        s = s.substring(0, 13);
        Log.i("getUniqueKey", "getUniqueKey: 10" + s);
        return "10" + s;
    }

    public static String getAppId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
        // Returns an empty string until setAppId has stored a value.
        return sharedPreferences.getString("appid", "");
    }

    public static void setAppId(Context context, String appId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("appid", appId);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    public static void setActive(Context context, boolean flag) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean("ISACTIVE", flag);
        editor.commit();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getAccessKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
     
        // The stored value is ZipCodec-encoded by setAccessKey, so decoding here returns the plain
        // key.
        return ZipCodec.decode(sharedPreferences.getString("ak", ""));
    }

    public static void setAccessKey(Context context, String accessKey) {
    	SharedPreferences  sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString("ak",  ZipCodec.encode(accessKey));
        editor.commit();
    	
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAdKey(Context context) {
        SharedPreferences  sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString("adkey", "");
    }

    public static void setAdKey(Context context, String adKey) {
        
        	SharedPreferences  sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
            Editor editor = sharedPreferences.edit();
            editor.putString("adkey", adKey);
            editor.commit();
        
    }

    /**
     * Returns the constant 1 on every device; the activation request sends it as os.
     */
    public static int getOsType() {
        return 1;
    }

    /**
     * Returns the telephony device id unless it is null or fifteen zeros, in which case the stored
     * id is kept, and a clock-based key is generated only when none is stored yet.
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	//无有效IMEI时生成唯一编号
    	if(telephonymanager.getDeviceId() != null && !telephonymanager.getDeviceId().equals("000000000000000")) {
           return telephonymanager.getDeviceId();
        } else {
           String stored = getStoredDeviceId(context);
           return stored.isEmpty() ? createUniqueKey() : stored;
        }
        
    }

    public static void setDeviceId(Context context, String deviceId) {
        
            SharedPreferences  sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
            Editor editor = sharedPreferences.edit();
            editor.putString("deviceid", deviceId);
            // doSdkActive stores the id here so getStoredDeviceId and the fallback in getDeviceId
            // return it later.
            editor.commit();
        
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getStoredDeviceId(Context context) {
        SharedPreferences  sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getString("deviceid", "");
    }

    /**
     * Returns null when the asset cannot be opened or read, so callers must handle null; the
     * stream is closed either way.
     */
    public static Properties loadProperties(Context context, String fileName) {
        Properties p = null;
        try (InputStream is = context.getResources().getAssets().open(fileName)) {
            p = new Properties();
            p.load(is);
        } catch (IOException e) {
            p = null;
        }
        return p;
    }

    public static String getTimestamp() {
        Timestamp t = new Timestamp(System.currentTimeMillis());
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff in the default time zone, with
        // trailing zeros of the fraction dropped.
        return t.toString();
    }

    public static boolean isActive(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("hm_prefs", Context.MODE_PRIVATE);
        // False until setActive stores true, which ActiveHandler does on a state-1 reply.
        return sharedPreferences.getBoolean("ISACTIVE", false);
    }

    /**
     * Scans the installed APK's zip entries for the first name containing META-INF/ad_, strips
     * that prefix and ZipCodec-decodes the rest; a read error, no match or an empty result gives
     * "101".
     */
    public static String getAdChannel(Context context) {
        String channel = null;
        ZipFile appFile = null;
        String appfile = context.getApplicationInfo().sourceDir;
        try {
            appFile = new ZipFile(appfile);
            Enumeration<?> entries = appFile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry)entries.nextElement();
                String entryName = entry.getName();
                // contains rather than startsWith, so the prefix may appear anywhere in the name;
                // replace then removes every occurrence.
                if(entryName.contains("META-INF/ad_")){
                    String strChannelInfo = entryName.replace("META-INF/ad_", "");
                    channel = ZipCodec.decode(strChannelInfo);
                    break;
                }
            }
        } catch(IOException e) {
        	channel = "101";
        } finally {
            if(appFile != null) {
                try {
                    appFile.close();
                } catch(IOException e) {
                	// A failing close replaces any decoded channel with "101" as well.
                	channel = "101";
                }
            }
        }
        // Covers a decode that returned null or an empty string, and the case where no entry
        // matched.
        if(channel == null || channel.length() <= 0){
        	channel = "101";
        }
        return channel;
    }

    public static String getImei(Context context) {
        	String imei = "";
        	TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns the raw telephony id, including a fifteen-zero value, unlike getDeviceId,
            // which replaces that with a stored or generated key.
            if(null != telephonymanager.getDeviceId()) {
               imei = telephonymanager.getDeviceId();
            }
                 return imei;    
    }

    public static String getImsi(Context context) {
        	String imsi = "";
        	TelephonyManager telephonymanager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null subscriber id becomes an empty string.
            if(null != telephonymanager.getSubscriberId()) {
               imsi = telephonymanager.getSubscriberId();
            }
                 return imsi;    
    }

    public static int getScreenWidth(Context context) {
        // Uses the default display's width in pixels as reported by Display.getWidth.
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight(Context context) {
        return ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
}
