/*
 * Downloads the brand list for BrandChooseActivity. Each brand with a non-empty "eng" field
 * becomes a BrandOrderBean under an index letter, and activity.brands is sorted. The distinct
 * letters go to showFirstBrand. A reply without state "ok" and a data array, or one that fails to
 * parse, ends in isShowSuccess(false).
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.model.BrandOrderBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步加载品牌列表
 */
class BrandListLoadTask extends AsyncTask<String, Void, String> {
    final BrandChooseActivity activity;

    BrandListLoadTask(BrandChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchBrands(params);
    }

    @Override
    protected void onPostExecute(String response) {
        parseBrandResponse(response);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgressDialog("");
    }

    protected void parseBrandResponse(String response) {
        super.onPostExecute(response);
        this.activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                JSONArray brandArray = json.optJSONArray("data");
                String state = json.optString("state");
                if (!StringUtils.isEmpty(state) && state.equals("ok")) {
                    if (brandArray != null) {
                        int brandCount = brandArray.length();
                        // The TreeSet drops repeated letters and keeps them ordered. "#" sorts
                        // before "A" because its char code, 35, is below 65.
                        Set<String> tree = new TreeSet<>();
                        for (int i = 0; i < brandCount; i++) {
                            String eng = brandArray.optJSONObject(i).optString("eng");
                            // Brands with an empty "eng" are left out of both the list and the
                            // letter set.
                            if (!StringUtils.isEmpty(eng)) {
                                // The letter is the upper-cased first character of
                                // getSpelling(eng). For example, a spelling starting with "p"
                                // gives "P", and one starting with a digit gives "#".
                                String letter = this.activity.dataManager.getSpelling(eng).substring(0, 1).toUpperCase();
                                if (!letter.matches("[A-Z]")) {
                                    letter = "#";
                                }
                                tree.add(letter);
                                BrandOrderBean brand = new BrandOrderBean(letter, brandArray.optJSONObject(i));
                                this.activity.brands.add(brand);
                            }
                        }
                        // Sorting relies on BrandOrderBean's own ordering and happens before
                        // showFirstBrand reads the list.
                        Collections.sort(this.activity.brands);
                        this.activity.showFirstBrand(tree);
                        this.activity.isShowSuccess(true);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.activity.isShowSuccess(false);
    }

    protected String fetchBrands(String... params) {
        return HttpUtils.get(this.activity, "https://m.shop.example/search/brands.do");
    }
}
