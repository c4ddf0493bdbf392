/*
 * Confirms a share: shows the chosen wines, takes a reason of at most MAX_REASON_LENGTH characters
 * and submits both through CommitShareTask. The wines come from the chooseWineList extra. The
 * draft reason is loaded from SharedPreferences under the "key" extra and saved back on a back
 * press. Going back returns the wine list under "list" with RESULT_CANCELED, which
 * ChooseWineActivity uses to re-sync its picks. The commit button is enabled only while wines is
 * non-empty.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.RecommendAdapter;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommitRecommendActivity extends BaseActivity {

    private TextView commitButton;
    LinearLayout noChooseLayout;
    EditText reasonEdit;
    private RecyclerView recommendList;
    private RecommendAdapter recommendAdapter;
    List<ChooseWineBean> wines = new ArrayList<ChooseWineBean>();
    /**
     * Comma-separated wine ids, built by submit just before the task starts.
     */
    String wineIds;
    String reason;
    boolean isCollect;
    private View headerView;
    /**
     * Length cap for the reason, in chars, as used by filterReason.
     */
    static int MAX_REASON_LENGTH = 500;
    private String recommendKey;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_commit_recommend);
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        mToolBar.setTitle("");
        TextView mTitle = (TextView) findViewById(R.id.toolbar_center_title);
        mTitle.setText(getString(R.string.title_activity_commit_recommend));
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_back_n);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        isCollect = getIntent().getBooleanExtra("isCollect", false);
        initViews();
        initList();
        updateCommitButton();
    }

    private void initViews() {
        commitButton = (TextView) findViewById(R.id.toolbar_right_title);

        commitButton.setText("完成");
        commitButton.setVisibility(View.VISIBLE);
        commitButton.setOnClickListener(this);
        recommendList = (RecyclerView) findViewById(R.id.rvWineRecommend);
        noChooseLayout = (LinearLayout) findViewById(R.id.layoutNoChoose);
        TextView hintText = (TextView) findViewById(R.id.hint);
        hintText.setText("您还没有选酒");
    }

    /**
     * InputFilter logic for the reason. length is the text kept outside the replaced range, and
     * remaining is the room left. It returns "" to reject the input, null to accept it unchanged,
     * or a cut prefix. For example, with 498 chars and 5 inserted, nothing replaced, remaining is
     * 2 and only source[start, start+2) is kept.
     */
    final CharSequence filterReason(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int length = dest.length() - (dend - dstart);
        int remaining = MAX_REASON_LENGTH - length;
        System.out.println(source + " " + dest.toString() + " " + remaining + " " + start + " " + end);
        if (remaining <= 0) {
            return "";
        } else if (remaining >= (end - start)) {
            return null;
        } else {
            int keep = remaining + start;
            // If the cut would end on a high surrogate, keeping one char fewer avoids splitting a
            // surrogate pair; if that leaves nothing, all of the input is rejected.
            if (Character.isHighSurrogate(source.charAt(keep-1))) {
                keep--;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    private void initList() {
        // wines keeps its empty initial list when the extra is missing.
        if (getIntent().getParcelableArrayListExtra("chooseWineList") != null) {
            wines = getIntent().getParcelableArrayListExtra("chooseWineList");
        }
        recommendList.setLayoutManager(
                new LinearLayoutManager(this,
                        LinearLayoutManager.VERTICAL, false));
        recommendAdapter = new RecommendAdapter(this, wines);
        recommendAdapter.setListener(new CommitListCallback(this));
        headerView = findViewById(R.id.header);
        reasonEdit = (EditText) headerView.findViewById(R.id.etRecommendReason);
        // Applies the length cap through CommitLengthFilter, which is given this activity.
        reasonEdit.setFilters(new InputFilter[]{new CommitLengthFilter(this)});

        // The key picks the draft slot, such as "choose_wine" when opened from ChooseWineActivity.
        recommendKey = getIntent().getStringExtra("key");
        String recommend = getRecommendText(CommitRecommendActivity.this, recommendKey);
        if (!StringUtils.isEmpty(recommend)) {
            reasonEdit.setText(recommend);
            // Puts the cursor after the restored draft.
            reasonEdit.setSelection(recommend.length());
        }

        recommendList.setAdapter(recommendAdapter);
        reasonEdit.setVerticalScrollBarEnabled(true);
        // With the scroll bar enabled, a long reason can scroll inside the edit box.
        reasonEdit.setMovementMethod(new ScrollingMovementMethod());
        // Posted so CommitFocusRunnable runs after the view is attached and laid out.
        reasonEdit.post(new CommitFocusRunnable(this));

    }

    final void updateCommitButton() {
        if (wines == null || wines.isEmpty()) {
            commitButton.setEnabled(false);
            commitButton.setTextColor(Color.GRAY);
        } else {
            commitButton.setEnabled(true);
            commitButton.setTextColor(Color.WHITE);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.toolbar_right_title:
                onUmengEvent("110_CommitRecommend_Commit_Click", "确认信息完成点击");
                // The reason is trimmed before it is submitted; onBackPressed saves the untrimmed
                // text.
                if (wines.size() > 0) {
                    reason = reasonEdit.getText().toString().trim();
                    submit();
                } else {
                    toast("您还没有选酒");
                }
                break;
        }
    }

    private void submit() {
        // Joins the ids with commas and no trailing comma, so ids 3, 7, 9 give "3,7,9".
        StringBuffer buffer = new StringBuffer();
        int wineSize = wines.size();
        for (int i = 0; i < wineSize; i++) {
            buffer.append(wines.get(i).getId());
            if (i != wineSize - 1) {
                buffer.append(",");
            }
        }
        wineIds = new String(buffer);
        new CommitShareTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Hands back the current wines, which ChooseWineActivity then uses as its new picks.
        intent.putParcelableArrayListExtra("list", (ArrayList<ChooseWineBean>) wines);
        setResult(Activity.RESULT_CANCELED, intent);
        // Saves the draft under recommendKey so that reopening with the same key restores it.
        saveRecommendText(this, recommendKey, reasonEdit.getText().toString());
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUmengEvent("110_CommitRecommendActivity_PV", "确认分享页PV");
    }

    public static String getRecommendText(Context context, String key) {
        // Private preferences file "recommend_text"; a missing key reads as "", which callers
        // treat as no draft.
        return context.getSharedPreferences("recommend_text", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void saveRecommendText(Context context, String key, String value) {
        // commit() writes synchronously, so the value is stored before the caller goes on, for
        // example before onCreate in ChooseWineActivity continues after clearing its draft.
        context.getSharedPreferences("recommend_text", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
