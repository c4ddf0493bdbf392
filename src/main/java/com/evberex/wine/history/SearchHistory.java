/*
 * Keeps a recent-search list as one comma-joined string under "name_list" in the "search_history"
 * preferences. New keywords are put at the front, repeats are skipped, and clearing writes an
 * empty string.
 */
package com.evberex.wine.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.evberex.wine.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchHistory {
	
	public static void saveKeyword(Context context,String keyword){
		if(StringUtils.isEmpty(keyword))
			return;
		SharedPreferences pref = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		String history = pref.getString("name_list","");
		Set<String> set = new LinkedHashSet<String>();//不重复插入,保持插入顺序
		if(!StringUtils.isEmpty(history)){
			// Stored entries are trimmed before the check, but the new keyword is compared
			// untrimmed.
			String[] array = history.split(",");
			for(int i=0;i<array.length;i++){
				set.add(array[i].trim());
			}
			// Only a keyword not already stored is added, and it goes in front. With history
			// "b,a", saving "c" gives "c,b,a", while saving "a" leaves "b,a" unchanged, so a
			// repeated search does not move to the front.
			if(!set.contains(keyword)){
				editor.putString("name_list", keyword + "," +history);
				editor.commit();
			}
		}else{
			set.add(keyword);
			editor.putString("name_list", keyword.toString());
			editor.commit();
		}
	}
	/**
	 * 获取历史记录
	 */
	public static List<String> loadHistory(Context context){
		List<String> list = new ArrayList<String>();
		SharedPreferences preferences = context.getSharedPreferences("search_history" , Context.MODE_APPEND);
		String history = preferences.getString("name_list",null);
		Log.d("history" , "获取历史列表:" + history);
		if (!StringUtils.isEmpty(history)) {
			// Arrays.asList gives a fixed-size list backed by the split array, so callers cannot
			// add or remove items. The empty-history path returns a normal ArrayList.
			return Arrays.asList(history.split(","));
		} 
		return list;
	}
	
	public static void clearHistory(Context context){
		SharedPreferences preferences = context.getSharedPreferences("search_history" , Context.MODE_APPEND);
		SharedPreferences.Editor editor = preferences.edit();
		// Writing "" rather than removing the key still makes loadHistory take its empty branch.
		editor.putString("name_list", "");
		editor.commit();
	}
	
}
