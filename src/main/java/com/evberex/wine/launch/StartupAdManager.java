/*
 * Keeps a schedule of splash ads from a server config and picks the one to show at launch.
 * saveConfig stores the URL prefix and the ad list through StartupPrefs, then prefetchImages fills
 * the Fresco disk cache for ads that are near or inside their window. getCurrentAd reads the same
 * stored list and returns only an ad whose image is already on disk. For an active ad that is
 * still missing, it requests the download so the ad can show on a later launch. Each image URL is
 * the stored prefix joined directly with the entry's img value.
 */
package com.evberex.wine.launch;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.evberex.wine.util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartupAdManager {

    /**
     * Null or empty input is ignored, and any parse or storage failure is printed and swallowed,
     * so the caller gets no sign of it. A missing key stores an empty string, which the other
     * methods treat as having no list.
     */
    public void saveConfig(Context context, String string) {
        if (!StringUtils.isEmpty(string)) {
            try {
                JSONObject obj = new JSONObject(string);
                StartupPrefs prefs = new StartupPrefs(context);

                prefs.setPrefix(obj.optString("url_prefix"));
                prefs.setList(obj.optString("data"));

                prefetchImages(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the stored list in order and returns the first entry whose start_time is before now
     * and whose end_time is after now, with both ends exclusive and the format yyyy-MM-dd
     * HH:mm:ss, and whose image is cached. A malformed entry throws out of the loop, so the method
     * returns null and later entries are never checked.
     */
    public static SplashAd getCurrentAd(Context context) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        StartupPrefs prefs = new StartupPrefs(context);

        String prefix = prefs.getPrefix();

        if (StringUtils.isEmpty(prefs.getList())) {
            return null;
        }

        try {

            JSONArray array = new JSONArray(prefs.getList());

            JSONObject imgObj;

            for (int i = 0; i < array.length(); ++i) {

                imgObj = array.getJSONObject(i);

                String this_year_start_time = imgObj.getString("start_time");
                String this_year_end_time = imgObj.getString("end_time");

                Date date_start = formatter.parse(this_year_start_time);
                Date date_end = formatter.parse(this_year_end_time);

                Date today_date = new Date();

                String img = imgObj.getString("img");

                if (today_date.after(date_start) && today_date.before(date_end)) {
                    String url = prefix + img;

                    File file = getCachedFile(context, url);
                    // The ad is active but not yet cached, so a download is queued and the loop
                    // moves to the next entry instead of waiting on the network.
                    if (file == null || !file.exists()) {
                        prefetchImage(context, url);
                        continue;
                    }

                    SplashAd ad = new SplashAd();
                    if (imgObj.has("click_url")) {
                        ad.clickUrl = imgObj.getString("click_url");
                    }
                    if (imgObj.has("open_with")) {
                        ad.openWith = imgObj.getInt("open_with");
                    }
                    if (imgObj.has("duration")) {
                        ad.duration = imgObj.getInt("duration");
                    }
                    ad.image = img;
                    // sc is read with getString, so an entry without it throws and ends the search
                    // with null.
                    ad.scaleType = imgObj.getString("sc");
                    // decodeFile returns null when the file cannot be decoded, so bitmap can be
                    // null in the returned ad.
                    ad.bitmap = BitmapFactory.decodeFile(file.getPath());
                    return ad;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Dates are parsed with only yyyy-MM-dd here, so any time part of a stored timestamp is
     * ignored, because parse reads only as far as the pattern.
     */
    public static void prefetchImages(Context context) {
        StartupPrefs prefs = new StartupPrefs(context);
        if (StringUtils.isEmpty(prefs.getList())) {
            return;
        }

        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            if (prefs.getList() != null) {
                JSONArray array = new JSONArray(prefs.getList());
                JSONObject imgObj;

                for (int i = 0; i < array.length(); ++i) {

                    imgObj = array.getJSONObject(i);

                    String this_year_start_time = imgObj.getString("start_time");
                    String this_year_end_time = imgObj.getString("end_time");

                    Date date_start = formatter.parse(this_year_start_time);
                    Date date_end = formatter.parse(this_year_end_time);

                    // date_start 前三天
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date_start);
                    // The fetch window opens three days before the start day at midnight. For an
                    // entry starting on the 10th, a fetch happens after midnight on the 7th on any
                    // network, earlier only on Wi-Fi, and never once end_time has passed.
                    calendar.add(Calendar.DAY_OF_MONTH, -3);
                    Date test1 = calendar.getTime();

                    Date today_date = new Date();

                    String img = imgObj.getString("img");
                    if (today_date.before(date_end)) {
                        if (today_date.after(test1)) {
                            prefetchImage(context, prefs.getPrefix() + img);
                        } else if (isWifiConnected(context)) {
                            prefetchImage(context, prefs.getPrefix() + img);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Judges Wi-Fi by the active network's type name, matched case-insensitively; a missing
     * service or no active network counts as not Wi-Fi.
     */
    private static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
            if (netInfo == null) {
                return false;
            } else {
                return netInfo.getTypeName().equalsIgnoreCase("WIFI");

            }
        }
    }

    /**
     * Asks Fresco to download the full image into its disk cache only, without decoding it, which
     * is the file that getCachedFile later looks up.
     */
    private static void prefetchImage(Context context, String url) {
        com.facebook.imagepipeline.request.ImageRequest reqeust = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url))
                .setAutoRotateEnabled(true)
                .setLowestPermittedRequestLevel(com.facebook.imagepipeline.request.ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
                .build();

        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().prefetchToDiskCache(reqeust, context);
    }

    // 获取缓存文件，无缓存返回null
    private static File getCachedFile(Context context, String url) {

        // Builds a request for the same URL so the default key factory derives the encoded-cache
        // key from that URL, then looks the key up in the main disk cache.
        com.facebook.imagepipeline.request.ImageRequest reqeust = com.facebook.imagepipeline.request.ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .build();

        com.facebook.cache.common.CacheKey key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(reqeust, context);

        com.facebook.binaryresource.BinaryResource resource = ImagePipelineFactory.getInstance().getMainDiskStorageCache().getResource(key);

        // The cast expects the disk cache to hand back a file-backed resource.
        return resource != null ? ((com.facebook.binaryresource.FileBinaryResource) resource).getFile() : null;
    }
}
