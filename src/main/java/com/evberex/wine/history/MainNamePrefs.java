/*
 * Stores and reads strings in the private "main_name" preferences file, keyed by the caller's key;
 * reads of missing keys give an empty string, and empty values are never written.
 */
package com.evberex.wine.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberex.wine.util.StringUtils;

public class MainNamePrefs {
	
	public static String getMainName(Context context,String mainName) {
		SharedPreferences sP = context.getSharedPreferences("main_name", Context.MODE_PRIVATE);
		return sP.getString(mainName, "");
	}
	public static void saveMainName(Context context, String key , String value){
		if(StringUtils.isEmpty(value))
			return;
		SharedPreferences pref = context.getSharedPreferences("main_name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
