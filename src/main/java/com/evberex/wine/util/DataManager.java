package com.evberex.wine.util;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

/**
 * 字母索引列表的排序键：拉丁字母原样（小写），汉字取拼音
 */
public class DataManager {
    private static DataManager instance;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * The name spelled in lower-case Latin letters: each Chinese character becomes its first
     * pinyin reading without the tone digit; any other character stays as it is. For example
     * "Bordeaux" gives "bordeaux" and "波尔多" gives "boerduo".
     */
    public String getSpelling(String name) {
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0) {
                spelling.append(readings[0].replaceAll("[^a-z]", ""));
            } else {
                spelling.append(Character.toLowerCase(c));
            }
        }
        return spelling.toString().toLowerCase(Locale.US);
    }

    /**
     * The key a letter-indexed list sorts and groups by; its first letter is the index letter.
     */
    public String getSortKey(String name) {
        return getSpelling(name);
    }
}
