/*
 * Static helpers that report device and SDK details: telephony ids, screen size, brand, model, OS
 * level, a timestamp string, and fixed SDK version and platform values. They also supply a
 * time-based fallback key, used when no usable device id exists.
 */
package com.meltavio.sdk.library.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.meltavio.sdk.library.utils.SharedPrefsHelper;

import java.sql.Timestamp;

public class DeviceInfo {

	public static String getSdkVersion() {
		// Fixed version string, which HelpActivity sends as sversion.
		return "110";
	}
	
	public static String getDeviceId(Context context) {
		 TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		 // The telephony id is used unless it is null or fifteen zeros; otherwise the id stored
		 // through SharedPrefsHelper is returned, or a new time-based key when the stored one is
		 // empty.
		 if(tm.getDeviceId()!=null&&!tm.getDeviceId().equals("000000000000000")){
		  return tm.getDeviceId();
		 }else{
		      // the key made at the first launch stays this device's id
		      String stored = SharedPrefsHelper.getDeviceId(context);
		      return stored.isEmpty() ? generateUniqueKey() : stored;
		  }
		}
	
	
	

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay(); 
		// getWidth and getHeight give the size of the default display in pixels.
		int screenWidth = display.getWidth(); 
		
		return screenWidth;
	}

	public static String getBrand() {
		return android.os.Build.BRAND;
	}
	
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay(); 
		int screenHeight = display.getHeight(); 
		
		return screenHeight;
	}
	
	public static String getModel() {
		return android.os.Build.MODEL;
	}
	
	public static int getPlatformId() {
		return 1;
	}
	

	public static String getImei(Context context){
		String imei = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a device id the result is an empty string, never null.
		if (tm.getDeviceId() != null) {
			imei = tm.getDeviceId();
		}
		return imei;
	}

	
	public static int getOsVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getImsi(Context context) {
		String imsi = "";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm.getSubscriberId() !=null) {
		imsi = tm.getSubscriberId();
		}
		return imsi;
		
	}

	public static String getTimestamp() {
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		// Timestamp.toString gives the form yyyy-mm-dd hh:mm:ss.fffffffff in the default time
		// zone.
		return ts.toString();
	}
	
	/** 
	* 获得Psuedo ID（基于当前时间）
	*/ 
	public static String generateUniqueKey() { 
			String m_szDevIDShort = String.valueOf(System.currentTimeMillis());
	        String CompleteTimeString=new StringBuffer(m_szDevIDShort).reverse().toString();//反转字符串（结果未使用）

	        // For example, a millisecond count of 1234567890123 keeps all 13 digits and the method
	        // returns 101234567890123, so keys made in the same millisecond are equal.
	        String uniqueKey = m_szDevIDShort.substring(0,13);//保留前13位
				Log.i("getUniqueKey", "getUniqueKey: "+"10"+uniqueKey);
	                       
	   return  "10"+uniqueKey;//把刚刚生成的一共15位数的字符串拼接成一个字符串
}
}
