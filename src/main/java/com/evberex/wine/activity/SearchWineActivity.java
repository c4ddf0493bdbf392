/*
 * Runs the wine search screen, made of a one-line input, a grid of hot words three to a row, and
 * up to fifteen past keywords read from SearchHistory. onCreate calls initViews before loadData,
 * because showHistory writes into the layout and the title views that initViews looks up. A search
 * click trims the input, saves it to history, and opens either ChooseWineActivity in share mode or
 * FilterResultActivity with a toolbar transition. onResume redraws the history so that a keyword
 * saved just before leaving shows up on return. highlightHotWord recolours the grid cells whose
 * text matches a given word.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.history.SearchHistory;
import com.evberex.wine.util.DensityUtils;
import com.evberex.wine.util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchWineActivity extends BaseActivity {

    private TextView hotSearchTitle;
    private LinearLayout hotWordsLayout;
    ImageView clearInputIcon;
    EditText searchInput;
    private LinearLayout historyLayout;
    private TextView clearHistoryView;
    private TextView searchHistoryView;
    private TextView searchLineView;
    boolean shareWineMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, because
        // Android rejects a requestFeature call made after the content is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wine);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new SearchWineCloseListener(this));

        initViews();
        loadData();
        // Defaults to false when the launching intent has no such extra; onClick uses it to pick
        // the result screen, the flags and whether to animate.
        shareWineMode = getIntent().getBooleanExtra("isShareWine", false);
        // This watcher is added after the one attached in initViews, so both receive every text
        // change.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

    }

    /**
     * Walks every row and every cell of the hot-word grid. A visible cell whose word equals name
     * exactly gets white text on the yellow background, and each other visible cell is reset to
     * black text on the rounded background. A name that matches nothing therefore clears any
     * earlier highlight.
     */
    void highlightHotWord(String name) {

        if (hotWordsLayout == null) {
            return;
        }

        for (int i = 0; i < hotWordsLayout.getChildCount(); i++) {

            // Each child is a row LinearLayout built by showHotWords, and each cell in it is an
            // inflated item_hot_word view, so both casts hold for views added there.
            ViewGroup childAt = (ViewGroup) hotWordsLayout.getChildAt(i);
            if (childAt != null) {

                for (int j = 0; j < childAt.getChildCount(); j++) {

                    ViewGroup childAt_children = (ViewGroup) childAt.getChildAt(j);
                    if (childAt_children != null) {

                        // Placeholder cells that padded the last row were made INVISIBLE and carry
                        // no word, so they are left untouched.
                        if (childAt_children.getVisibility() != View.VISIBLE) {
                            continue;
                        }

                        TextView hotword = (TextView) childAt_children.findViewById(R.id.tvHotWord);
                        RelativeLayout layout = (RelativeLayout) childAt_children.findViewById(R.id.layoutHotBackground);
                        if (hotword.getText().toString().equals(name)) {
                            hotword.setTextColor(Color.WHITE);
                            layout.setBackgroundResource(R.drawable.yellow_rect_bg);
                        } else {
                            hotword.setTextColor(getResources().getColor(R.color.black_common));
                            layout.setBackgroundResource(R.drawable.rounded_rect_bg);
                        }

                    }

                }
            }
        }
    }

    private void initViews() {

        hotSearchTitle = (TextView) findViewById(R.id.tvHotSearchTitle);
        hotWordsLayout = (LinearLayout) findViewById(R.id.layoutSearchHotWords);
        historyLayout = (LinearLayout) findViewById(R.id.layoutSearchHistory);
        clearInputIcon = (ImageView) findViewById(R.id.ivSearchInputError);
        searchInput = (EditText) findViewById(R.id.etSearchInput);

        searchInput.setSingleLine();
        // Keeps the soft keyboard open whenever this window has focus, so the user can type
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // 初始化输入框
        searchInput.addTextChangedListener(new SearchInputWatcher(this));
        searchInput.setOnEditorActionListener(new SearchWineEditorActionListener(this));

        clearHistoryView = (TextView) findViewById(R.id.tvClearHistory);
        searchHistoryView = (TextView) findViewById(R.id.tvSearchHistory);
        searchLineView = (TextView) findViewById(R.id.tvSearchLine);
    }

    private void loadData() {
        // 热词
        fetchHotWords();

        // 历史搜索
        showHistory(SearchHistory.loadHistory(this));
    }

    private void fetchHotWords() {
        new HotWordsLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Hides the title first and shows it again only for a non-empty array, so a null or empty
     * result leaves both the title and the grid hidden. New rows are appended to hotWordsLayout,
     * and the layout is not cleared here.
     */
    void showHotWords(JSONArray array) {
        hotSearchTitle.setVisibility(View.GONE);
        if (array != null && array.length() > 0) {
            int length = array.length();
            int columnCout = length % 3;
            // Rounds the count up to whole rows of three. For 7 words, 7 % 3 = 1, surplus = (3 -
            // 1) % 3 = 2, and rows = (7 + 2) / 3 = 3. For 6 words, the surplus is (3 - 0) % 3 = 0,
            // which gives 2 rows.
            int lastLineSurplusColumn = (3 - columnCout) % 3;
            int rowCount = (length + lastLineSurplusColumn) / 3;
            hotSearchTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < rowCount; i++) {

                LinearLayout childLayout = new LinearLayout(this);
                float weightSum = 3;
                childLayout.setWeightSum(weightSum);
                childLayout.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < 3; j++) {
                    // Past the end of the array this returns null, which turns the cell into a
                    // placeholder. For 7 words, indexes 7 and 8 in the third row are the
                    // placeholders.
                    JSONObject jsonObject = array.optJSONObject(3 * i + j);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The middle column (j == 1) gets no side margins and the outer columns get
                    // 12dp on both sides. Every cell gets 6dp above and below. With weight 1 out
                    // of a weightSum of 3, each cell takes a third of the row.
                    params.setMargins(j % 3 == 1 ? 0 : (int) DensityUtils.dpToPx(this, 12), (int) DensityUtils.dpToPx(this, 6), j % 3 == 1 ? 0 : (int) DensityUtils.dpToPx(this, 12),
                            (int) DensityUtils.dpToPx(this, 6));
                    params.weight = 1;
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view = inflater.inflate(R.layout.item_hot_word, null);
                    if (jsonObject != null) {
                        TextView textView = (TextView) (view.findViewById(R.id.tvHotWord));
                        textView.setText(jsonObject.optString("word"));
                        childLayout.addView(view, params);
                        view.setOnClickListener(new HotWordClickListener(this, jsonObject));
                        // Skips the placeholder path below so that a real word cell stays visible.
                        continue;
                    }
                    // INVISIBLE rather than GONE, so the empty cell still takes its third of the
                    // row and the last row's words line up with the columns above.
                    view.setVisibility(View.INVISIBLE);
                    childLayout.addView(view, params);

                }
                hotWordsLayout.addView(childLayout);
            }
        }
    }

    /**
     * Rebuilds the list from scratch on each call. removeAllViews stops duplicates, since onCreate
     * and onResume both call this. At most 15 entries are shown, in list order. A null or empty
     * list hides the clear button, the section title and the divider line.
     */
    private void showHistory(List<String> history) {
        historyLayout.removeAllViews();
        if (history != null && history.size() > 0) {

            int historySize = history.size();
            historyLayout.setOrientation(LinearLayout.VERTICAL);
            int historyLimit = 15;
            int min = Math.min(historyLimit, historySize);
            for (int i = 0; i < min; i++) {
                LayoutInflater inflater = LayoutInflater.from(this);
                View historyView = inflater.inflate(R.layout.item_history_layout, null);

                TextView historyName = (TextView) historyView.findViewById(R.id.tvHistoryName);
                String keyword = history.get(i);
                historyName.setText(history.get(i));

                // Each row's listener gets its own keyword, which is captured before the row is
                // added.
                historyView.setOnClickListener(new HistoryWordClickListener(this, keyword));
                historyLayout.addView(historyView);
            }

            clearHistoryView.setVisibility(View.VISIBLE);
            searchHistoryView.setVisibility(View.VISIBLE);
            searchLineView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
            searchHistoryView.setVisibility(View.GONE);
            searchLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets its own handling first, and the switch below then covers this screen's
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivSearchBack:

                finish();

                break;
            case R.id.ivSearchInputError:

                searchInput.setText("");

                break;
            // Deletes the stored keywords and hides the same three views that showHistory hides
            // for an empty list, without reloading.
            case R.id.tvClearHistory:

                SearchHistory.clearHistory(this);
                historyLayout.removeAllViews();
                clearHistoryView.setVisibility(View.GONE);
                searchHistoryView.setVisibility(View.GONE);
                searchLineView.setVisibility(View.GONE);

                break;
            case R.id.tvSearchWine:

                onUmengEvent("102_SearchWine_Search_Click", "搜索点击");
                // Trimming means input made only of spaces counts as empty, so nothing is saved or
                // launched.
                String input = searchInput.getText().toString().trim();
                if (!StringUtils.isEmpty(input)) {
                    SearchHistory.saveKeyword(this, input);

                    Intent intent = new Intent();
                    intent.putExtra("hotword", input);
                    intent.putExtra("isShareWine", shareWineMode);
                    if (shareWineMode) {
                        // With CLEAR_TOP, an existing ChooseWineActivity in the task has the
                        // activities above it cleared and receives this intent, instead of a new
                        // copy stacking on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }


                    intent.setClass(this, shareWineMode ? ChooseWineActivity.class : FilterResultActivity.class);
                    // The transition is used only outside share mode.
                    startSearchResult(intent, !shareWineMode);
                }

                break;

            default:

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onUmengEvent("102_SearchWineActivity_PV", "进入搜索页");
        // Reloads on every resume, so keywords saved through onClick appear once the user comes
        // back from the result screen.
        showHistory(SearchHistory.loadHistory(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 跳转到搜索页面
     *
     * @param intent
     * @param useAnim
     */
    final void startSearchResult(Intent intent, boolean useAnim) {
        // With useAnim, marks the intent with a "transition" extra and lets TransitionLauncher
        // animate from the toolbar view. Otherwise the intent starts with no transition.
        if (useAnim) {
            intent.putExtra("transition", true);
            com.transition.activity.TransitionLauncher.with(this)
                    .from(findViewById(R.id.toolbar)).launch(intent);
        } else {
            startActivity(intent);
        }
    }

}
