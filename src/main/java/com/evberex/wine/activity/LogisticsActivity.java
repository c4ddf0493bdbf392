/*
 * Shows the shipment tracking log for the order whose id arrives in the launching intent's "id"
 * extra. onCreate sets up the toolbar and reads orderId, then looks up the views before starting
 * the fetch, so the task's callback finds them ready. The query runs as LogisticsQueryTask, which
 * gets this activity and can hand a JSON array to showLogistics. That method rebuilds the list of
 * rows, and tapping the refresh view runs the same fetch again.
 */
package com.evberex.wine.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.util.DisplayUtil;
import com.evberex.wine.model.Logistics;
import com.evberex.wine.view.IndicatorItemView;

import org.json.JSONArray;

public class LogisticsActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");

        TextView title = (TextView) findViewById(R.id.toolbar_center_title);

        title.setText(getString(R.string.title_activity_logistics));
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new LogisticsCloseListener(this));
        orderId = getIntent().getStringExtra("id");
        initViews();
        initData();
    }

    private  void initViews() {
        tvOrderStatus = (TextView) findViewById(R.id.tVOrderStatus);//订单状态
        tvExpressCompany = (TextView) findViewById(R.id.tVExpressCompany);//物流公司
        tvExpressNumber = (TextView) findViewById(R.id.tVExpressNumber);//物流单号
        tvExpressPhone = (TextView) findViewById(R.id.tVExpressPhone);//物流电话
        ivOrderStatusIcon = (ImageView) findViewById(R.id.ivOrderStatusIcon);
        logContainer = (LinearLayout) findViewById(R.id.layoutLog);
    }

    private void initData() {
        fetchLogistics();
    }

    private  void fetchLogistics(){
        // Runs on the shared thread pool rather than the default serial executor, so the query is
        // not queued behind other AsyncTasks.
        new LogisticsQueryTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    final void showLogistics(JSONArray logArrary) {
            // Clears old rows first so a refresh replaces the list instead of appending
            // duplicates; a null array leaves it empty.
            logContainer.removeAllViews();
        if (logArrary != null) {
            int count = logArrary.length();
            for (int i = 0; i < count; i++) {
                Logistics logistics = new Logistics(logArrary.optJSONObject(i));
                // Inflated without a parent, so the row's root layout attributes are dropped and
                // addView gives it the container's default layout parameters.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_logis_layout, null);
                IndicatorItemView indicatorItemView = (IndicatorItemView) itemView.findViewById(R.id.indicatorView);
                TextView tvLogisAddress = (TextView) itemView.findViewById(R.id.tvLogisAddress);
                // Joins the fields, e.g. address "Shanghai" and remark "Arrived" give "[Shanghai]
                // Arrived".
                tvLogisAddress.setText("[" + logistics.getAcceptAddress() + "] " + logistics.getRemark());
                TextView tvLogisTime = (TextView) itemView.findViewById(R.id.tvLogisTime);
                tvLogisTime.setText(DisplayUtil.formatTime(logistics.getAcceptTime()));
                // Only the row at index 0 gets the first-item indicator and the accent text
                // colour; later rows keep the layout's colours.
                if (i == 0) {
                    indicatorItemView.setFirst(true);
                    tvLogisAddress.setTextColor(Color.parseColor("#c7965b"));
                    tvLogisTime.setTextColor(Color.parseColor("#c7965b"));
                }
                // The link colour, unlike the text colour, is applied to every row.
                tvLogisAddress.setLinkTextColor(Color.parseColor("#c7965b"));
                logContainer.addView(itemView);
            }
        }
    }

    TextView tvOrderStatus;
    TextView tvExpressCompany;
    TextView tvExpressNumber;
    TextView tvExpressPhone;
    private ImageView ivOrderStatusIcon;
    private LinearLayout logContainer;
    String orderId;


    @Override
    public void onClick(View v) {
        // Only the refresh view is handled, by running the fetch again; clicks on any other view
        // do nothing here.
        switch (v.getId()){
            case R.id.netRefresh:
                fetchLogistics();
                break;
        }
    }

    @Override
    protected void isShowSuccess(boolean show) {
        // The content area is shown or hidden to match the load outcome before the base class does
        // its own handling.
        findViewById(R.id.content).setVisibility(show ? View.VISIBLE : View.GONE);

        super.isShowSuccess(show);
    }
}
