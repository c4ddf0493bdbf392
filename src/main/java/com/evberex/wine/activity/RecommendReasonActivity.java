/*
 * Lets the user write a recommendation reason for one wine, passed as the "wineBean" parcelable,
 * above a paged list of other reasons. initViews sets up the toolbar actions and a load-more
 * refresh view. initHeader must follow, because it builds the adapter, inflates the header holding
 * the reason editor and wine details into recyclerView, and starts the first RecommendListTask.
 * Save submits the trimmed text through EvaluateSubmitTask. onResume finishes with RESULT_OK once
 * resultIntent is non-null. Listeners, the filter and the tasks are built with this activity and
 * can reach its package-visible fields.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.ReasonAdapter;
import com.evberex.wine.util.StringUtils;
import com.evberex.wine.model.RecommendReason;
import com.evberex.wine.model.WineEvaluateBean;
import com.evberex.wine.view.LoadMoreFooterView;
import com.evberex.wine.view.xrefreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

public class RecommendReasonActivity extends BaseActivity {

    private TextView leftTitle;
    private TextView rightTitle;

    private RecyclerView recyclerView;

    XRefreshView refreshView;

    ReasonAdapter adapter;

    private View headerView;

    /**
     * Package-visible; onClick reads it for the text to submit.
     */
    EditText reasonEdit;

    private SimpleDraweeView wineIcon;

    private TextView wineCnName;

    private TextView wineEnName;

    private TextView winePrice;

    TextView recommendTitle;
    TextView reasonLine;

    /**
     * initHeader reads it with no null check, so launching without a "wineBean" extra fails there.
     */
    WineEvaluateBean wineBean;

    String reason;

    String wineId;

    List<RecommendReason> reasons = new ArrayList<>();

    int reasonCount = 0;

    /**
     * Checked in onResume; while it is null the activity stays open.
     */
    Intent resultIntent;

    /**
     * Static, so it is shared by all instances; it is the limit filterInput applies.
     */
    static int maxLength = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_reason);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView title = (TextView) findViewById(R.id.toolbar_center_title);
        title.setText(getString(R.string.title_activity_recommend_reason));
        setSupportActionBar(toolbar);
        // Set before anything else, so backing out without a successful save reports cancellation.
        setResult(RESULT_CANCELED);
        wineBean = getIntent().getParcelableExtra("wineBean");
        initViews();
        initHeader();
    }

    /**
     * Grey text marks the disabled state and white the enabled one; initViews starts it disabled
     * before any text exists.
     */
    final void setSaveEnabled(boolean enabled){
        rightTitle.setEnabled(enabled);
        if(enabled)
            rightTitle.setTextColor(Color.WHITE);
        else
            rightTitle.setTextColor(Color.GRAY);
    }

    private void initViews(){
        leftTitle = (TextView) findViewById(R.id.toolbar_left_title);
        leftTitle.setText(getString(R.string.cancle));
        leftTitle.setVisibility(View.VISIBLE);
        leftTitle.setOnClickListener(new ReasonCancelClickListener(this));
        rightTitle = (TextView) findViewById(R.id.toolbar_right_title);
        rightTitle.setText(getString(R.string.save));
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setOnClickListener(this);
        setSaveEnabled(false);
        recyclerView = (RecyclerView) findViewById(R.id.rvRecommendReason);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshView = (XRefreshView) findViewById(R.id.refreshRecommend);
        // Only pull-up loading is on, and it fires automatically near the end of the list;
        // pull-down refresh is off.
        refreshView.setPullRefreshEnable(false);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoLoadMore(true);
    }

    // Caps the text at maxLength chars without splitting a surrogate pair
    final CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
        // keep is how many characters of the new input still fit: the limit minus what remains of
        // dest after removing the replaced range. Example: dest holds 498 characters, nothing is
        // replaced and 5 characters are typed, so keep is 2 and only two are inserted.
        int keep = maxLength - (dest.length() - (dend - dstart));
        System.out.println(source + " " + dest.toString() + " " + keep + " " + start + " " + end);
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            // keep becomes an absolute end index into source; if the last kept character is a high
            // surrogate, cutting there would leave half a pair, so one more character is dropped.
            keep += start;
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                // Example: keep 1 on input that starts with an emoji drops back to start and
                // returns an empty string.
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

    private void initHeader(){
        adapter = new ReasonAdapter(this, reasons);
        // The header is inflated against recyclerView before setAdapter below, so the edit box and
        // wine views exist before the list is shown.
        headerView = adapter.setHeaderView(R.layout.header_reason_layout,recyclerView);
        reasonEdit = (EditText) headerView.findViewById(R.id.etReason);
        // ScrollingMovementMethod lets the multi-line box scroll its own text.
        reasonEdit.setMovementMethod(new ScrollingMovementMethod());
        reasonEdit.setVerticalScrollBarEnabled(true);
        reasonEdit.setOnTouchListener(new ReasonEditTouchListener(this));
        reasonEdit.setOnFocusChangeListener(new ReasonFocusChangeListener(this));
        // setFilters replaces the edit box's filter array with this single filter.
        reasonEdit.setFilters(new InputFilter[]{
                new ReasonLengthFilter(this)
        });
        reasonEdit.addTextChangedListener(new ReasonTextWatcher(this));
        wineIcon = (SimpleDraweeView) headerView.findViewById(R.id.sdvWineItemIcon);
        wineCnName = (TextView) headerView.findViewById(R.id.tvWineItemCName);
        wineEnName = (TextView) headerView.findViewById(R.id.tvWineItemEName);
        winePrice = (TextView) headerView.findViewById(R.id.tvWineItemPrice);
        recommendTitle = (TextView) headerView.findViewById(R.id.tvRecommendTitle);
        reasonLine = (TextView) headerView.findViewById(R.id.tvReasonLine);
        recyclerView.setAdapter(adapter);
        adapter.setFooterView(new LoadMoreFooterView(this));
        wineIcon.setImageURI(Uri.parse(wineBean.getImg()));
        headerView.findViewById(R.id.detail_layout).setOnClickListener(new ReasonWineClickListener(this));
        wineCnName.setText(wineBean.getCnName());
        wineEnName.setText(wineBean.getEnName());
        // The price text is the sale price followed by the yuan string; for example, sale price
        // 199 becomes "199" plus that suffix.
        winePrice.setText(wineBean.getSalePrice() + this.getResources().getString(R.string.yuan));

        refreshView.setXRefreshViewListener(new ReasonLoadListener(this));
        // The first page loads once the header and adapter are in place; the refresh listener and
        // netRefresh clicks call loadReasons again.
        loadReasons();
    }

    final void loadReasons(){
        new RecommendListTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void submitReason(){
        // wineId is set just before the task starts, so the task sees the current bean's id.
        wineId =  String.valueOf(wineBean.getId());
        new EvaluateSubmitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the result is delivered the next time the screen comes to
        // the front after resultIntent is set, not at the moment it is set.
        if(resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.toolbar_right_title:
                onUmengEvent("110_RecommendReason_Commit_Click", "推荐理由确认点击");
                // The text is trimmed, so whitespace-only input counts as empty and no task
                // starts.
                reason = reasonEdit.getText().toString().trim();
                if(StringUtils.isEmpty(reason)){
                    toast("推荐理由不能为空");
                    return;
                }
                submitReason();
                break;
            case R.id.netRefresh:
                loadReasons();
                break;
        }
    }

    @Override
    protected void isShowSuccess(boolean isShowSuccess) {
        super.isShowSuccess(isShowSuccess);
        // On failure both the list and the save action are hidden; on success both are shown, but
        // save stays disabled until setSaveEnabled(true).
        refreshView.setVisibility(isShowSuccess ? View.VISIBLE : View.GONE);
        rightTitle.setVisibility(!isShowSuccess ? View.GONE : View.VISIBLE);
    }

}
