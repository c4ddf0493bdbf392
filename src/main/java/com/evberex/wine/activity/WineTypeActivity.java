/*
 * Screen that loads wine types into a three-column grid, with a toolbar button that leaves it. The
 * adapter is bound to the types list before LoadWineTypeTask starts. The same task runs again when
 * the network retry button is clicked. The load outcome also shows or hides the grid, on top of
 * the base class's handling, and every resume logs a page-view analytics event.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.WineTypeAdapter;
import com.evberex.wine.model.WineTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类型
 */
public class WineTypeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    WineTypeAdapter adapter;
    List<WineTypeBean> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_type);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView center_title = (TextView) findViewById(R.id.toolbar_center_title);
        center_title.setText(this.getString(R.string.title_activity_wine_type));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new WineTypeFinishListener(this));

        initViews();
        initAdapter();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_wine_type);
    }

    private void initAdapter() {
        adapter = new WineTypeAdapter(this, types);
        // Three equal columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        LoadWineTypeTask task = new LoadWineTypeTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void isShowSuccess(boolean isShowSuccess){
        super.isShowSuccess(isShowSuccess);
        // A failed load hides the grid, and a successful one shows it.
        recyclerView.setVisibility(isShowSuccess?View.VISIBLE:View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.netRefresh:
                loadData();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including returns from other screens, not only on the first
        // creation.
        onUmengEvent("102_Fiter_Kind_PV", "筛选类型PV");
    }
}
