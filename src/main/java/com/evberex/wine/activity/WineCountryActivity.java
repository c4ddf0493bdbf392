/*
 * Lists wine countries in a single-column grid. onCreate sets up the toolbar, binds the
 * RecyclerView and attaches a WineCountryAdapter built over the countries list. It then starts
 * LoadCountryTask on the thread pool. isShowSuccess toggles the list, a refresh click starts the
 * task again, and every resume reports a page-view event.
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
import com.evberex.wine.adapter.WineCountryAdapter;
import com.evberex.wine.model.WineCountryBean;

import java.util.ArrayList;
import java.util.List;

public class WineCountryActivity extends BaseActivity {
    private RecyclerView countryList;
    WineCountryAdapter countryAdapter;

    List<WineCountryBean> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_country);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarTitle.setText(getString(R.string
                .title_activity_win_country));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new WineCountryFinishListener(this));
        initViews();
        initAdapter();
    }

    private void initViews() {
        countryList = (RecyclerView) findViewById(R.id.rv_wine_country);
    }

    private void initAdapter() {
        countryAdapter = new WineCountryAdapter(this, countries);
        // A span count of 1 lays the items out as a single column.
        countryList.setLayoutManager(new GridLayoutManager(this, 1));
        countryList.setAdapter(countryAdapter);
        // The load starts only after the adapter is attached to the list.
        loadCountries();
    }

    private void loadCountries() {
        LoadCountryTask loadCountryTask = new LoadCountryTask(this);
        loadCountryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void isShowSuccess(boolean success) {
        super.isShowSuccess(success);
        // The list is visible only after a successful load.
        countryList.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first; a refresh click then starts a new load task.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.netRefresh:
                loadCountries();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, not only when the screen is first created.
        super.onUmengEvent("102_Fiter_Country_PV", "\u7b5b\u9009\u56fd\u5bb6PV");
    }
}
