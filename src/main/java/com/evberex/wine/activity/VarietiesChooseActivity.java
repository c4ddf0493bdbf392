/*
 * Shows the variety picker: a RecyclerView of varieties with an alphabetical side bar for jumping
 * between letters. onCreate sets up the toolbar, takes the DataManager singleton and binds the
 * views. It then starts CategoryLoadTask on the thread pool and attaches the letter listener.
 * isShowSuccess toggles the whole variety layout, and a refresh click runs the load again.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.adapter.VarietyOrderAdapter;
import com.evberex.wine.model.VarietyOrderBean;
import com.evberex.wine.util.DataManager;
import com.evberex.wine.view.SideBar;
import com.evberex.wine.view.WineItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class VarietiesChooseActivity extends BaseActivity {
    RecyclerView varietyList;
    private RelativeLayout varietyLayout;
    SideBar sideBar;
    private TextView letterDialog;

    VarietyOrderAdapter varietyAdapter;
    DataManager varietyManager;
    List<VarietyOrderBean> varieties = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varieties_choose);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        final TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_center_title);
        toolbarTitle.setText(getString(R.string
                .title_activity_varieties_choose));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new VarietiesCloseListener(this));
        varietyManager = DataManager.getInstance();
        initViews();
        initListeners();
    }

    private void initViews() {
        varietyLayout = (RelativeLayout) findViewById(R.id.layoutVariety);
        letterDialog = (TextView) findViewById(R.id.dialog);
        varietyList = (RecyclerView) findViewById(R.id.rvVarietyOrder);
        varietyList.setItemAnimator(new WineItemAnimator());
        sideBar = (SideBar) findViewById(R.id.alphaVarietySidrbar);
        sideBar.setTextView(letterDialog);
    }

    private void initListeners() {
        // initViews must run before this method, because it uses sideBar. The load task starts
        // before the letter listener is attached.
        loadVarieties();
        sideBar.setOnTouchingLetterChangedListener(new LetterSelectAdapterListener(this));
    }

    private void loadVarieties() {
        CategoryLoadTask categoryLoadTask = new CategoryLoadTask(this);
        categoryLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void isShowSuccess(boolean success) {
        super.isShowSuccess(success);
        // The variety layout is visible only after a successful load.
        varietyLayout.setVisibility(success ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first; a refresh click then starts a new load task.
        super.onClick(v);
        //刷新
        switch (v.getId()) {
            case R.id.netRefresh:
                loadVarieties();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page-view event every time the screen resumes, not only when it is first
        // created.
        super.onUmengEvent("102_Fiter_Varietie_PV", "\u7b5b\u9009\u54c1\u79cdPV");
    }
}
