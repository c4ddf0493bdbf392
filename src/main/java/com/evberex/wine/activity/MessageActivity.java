/*
 * Displays a list of notices. onCreate builds the toolbar and RecyclerView, fills the messages
 * list from the CacheManager cache, then starts a MessageLoadTask on the thread pool to refresh
 * it. The adapter, item click listener, back listener, load task and receiver are each given this
 * activity, which can reach its package-visible fields. isShowSuccess chooses between the list,
 * the empty-notice layout, or neither, and a netRefresh click reruns the load task. onResume marks
 * every cached message read each time the screen comes to the front.
 */
package com.evberex.wine.activity;

import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.util.CacheManager;
import com.evberex.wine.model.Notice;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows cached notices at once, then refreshes them in the background. While registered, it also
 * listens for "com.evberex.wine.receive_message" broadcasts.
 */
public class MessageActivity extends BaseActivity{

    /**
     * Set in initList, which runs before loadMessages; isShowSuccess toggles its visibility.
     */
    private RecyclerView recyclerView;
    MessageRecyclerAdapter adapter;
    /**
     * Filled from the cache in loadMessages, and isShowSuccess reads its size to choose between
     * the list and the empty layout.
     */
    List<Notice> messages = new ArrayList<>();
    CacheManager messageManager;

    /**
     * Built as a field, so there is one receiver per activity instance, and the same instance is
     * passed to unregisterReceiver in onDestroy.
     */
    private MessageReceiver receiver = new MessageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Fetched before loadMessages and onResume use it; both call methods on it with no null
        // check.
        messageManager = CacheManager.getInstance(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evberex.wine.receive_message");
        // The receiver is registered once per onCreate and unregistered in onDestroy. A paused or
        // backgrounded screen keeps receiving broadcasts.
        registerReceiver(receiver, intentFilter);

        toolbar.setTitle("");
        TextView title = (TextView) findViewById(R.id.toolbar_center_title);
        title.setText(getString(R.string.title_activity_message));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new MessageBackListener(this));
        // initList runs first so adapter and recyclerView are set before the background load
        // starts.
        initList();
        loadMessages();
    }

    /**
     * A field initializer runs before onCreate, so this listener is built while the views are not
     * yet inflated.
     */
    View.OnClickListener clickListener = new MessageItemClickListener(this);

    private void initList(){
        recyclerView = (RecyclerView) findViewById(R.id.message_list);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MessageRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadMessages(){
        // Clearing before addAll keeps the list equal to the cache contents, with no duplicates if
        // loadMessages runs again.
        messages.clear();
        messages.addAll(messageManager.getMessages());
        // The cached list is in place first; the task runs on THREAD_POOL_EXECUTOR, not the
        // default serial executor, so it does not queue behind other AsyncTasks.
        new MessageLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so both opening and returning
        // to the screen mark all cached messages read.
        messageManager.markAllRead();
    }

    @Override
    protected void isShowSuccess(boolean isShowSuccess) {
        super.isShowSuccess(isShowSuccess);
        // Example: a successful load with 3 notices hides no_msg_layout and shows the list; with 0
        // notices it shows no_msg_layout instead; a failed load hides both.
        if(isShowSuccess){
            if(messages.size() > 0){
                findViewById(R.id.no_msg_layout).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.no_msg_layout).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }else{
            findViewById(R.id.no_msg_layout).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the netRefresh view triggers a reload here; it skips loadMessages, so the list is
        // not reset from the cache first.
        if (v.getId() == R.id.netRefresh)
            new MessageLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
