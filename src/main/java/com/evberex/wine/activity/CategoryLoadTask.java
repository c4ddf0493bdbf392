/*
 * Loads the variety categories, groups them under first letters, and fills the activity's list and
 * side bar. The background step fetches the category JSON. The UI-thread step dismisses the
 * progress dialog and turns each entry with a non-empty "eng" name into a bean keyed by a letter.
 * It then sorts the activity's varieties and attaches a new adapter with sticky headers and a
 * click listener. The side bar gets the distinct letters in order, and the outcome is reported
 * through isShowSuccess.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;

import com.stickyheader.decoration.StickyHeaderDecoration;
import com.evberex.wine.adapter.VarietyOrderAdapter;
import com.evberex.wine.model.VarietyOrderBean;
import com.evberex.wine.net.HttpUtils;
import com.evberex.wine.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoryLoadTask extends AsyncTask {

    final VarietiesChooseActivity activity;

    CategoryLoadTask(VarietiesChooseActivity varietieschooseactivity) {
        activity = varietieschooseactivity;
    }

    protected String requestInBackground(String... params) {
        return HttpUtils.get(activity, "https://m.putaoputao.cn/search/categories.do");
    }

    protected void handleResponse(String s) {
        super.onPostExecute(s);
        activity.dismissProgressDialog();
        try {
            if (!StringUtils.isEmpty(s)) {
                JSONArray array = (new JSONObject(s)).optJSONArray("data");
                if (array != null) {
                    int length = array.length();
                    // A TreeSet keeps each letter once and in natural string order, so "#" comes
                    // before "A" and the side bar shows no duplicates.
                    TreeSet treeset = new TreeSet();
                    for (int i = 0; i < length; i++) {
                        String name = array.optJSONObject(i).optString("eng");
                        if (!StringUtils.isEmpty(name)) {
                            // The letter is the uppercased first character of the spelling that
                            // varietyManager returns for the name, and anything outside A to Z
                            // goes under "#". For example, a spelling starting with "m" gives "M"
                            // and one starting with "3" gives "#". An empty spelling makes
                            // substring throw, which the catch turns into a failed load.
                            String letter = activity.varietyManager.getSpelling(name).substring(0, 1).toUpperCase();
                            if (!letter.matches("[A-Z]")) {
                                letter = "#";
                            }
                            treeset.add(letter);
                            VarietyOrderBean bean = new VarietyOrderBean(letter, array.optJSONObject(i));
                            // Beans are appended to the list the activity already holds.
                            activity.varieties.add(bean);
                        }
                    }

                    // Sorting happens once after all beans are added, using the bean's own
                    // ordering, before the adapter receives the list.
                    Collections.sort(activity.varieties);
                    activity.varietyAdapter = new VarietyOrderAdapter(activity, activity.varieties);
                    activity.varietyList.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                    activity.varietyList.setAdapter(activity.varietyAdapter);
                    activity.varietyList.addItemDecoration(new StickyHeaderDecoration(activity.varietyAdapter));
                    ArrayList letters = new ArrayList(treeset);
                    activity.sideBar.setAlphaLetterList(letters);
                    activity.varietyAdapter.setListener(new CategoryClickListener(this));
                }
                // A valid object without a "data" array still counts as success, and in that case
                // no adapter is set.
                activity.isShowSuccess(true);
                return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached for an empty body or any exception during parsing or list setup.
        activity.isShowSuccess(false);
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return requestInBackground();
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResponse((String) obj);
    }
}
