/*
 * Lets the user edit their nickname under a toolbar with a centred title, a back icon and a
 * right-hand Save label. The field is pre-filled from the account that AccountManager reads. The
 * result starts as RESULT_CANCELED, so only a listener that sets another result reports a change.
 * The save, back and editor-action listeners all receive this activity, and the editor listener
 * also gets the Save view.
 */
package com.evberex.wine.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.account.AccountManager;
import com.evberex.wine.util.StringUtils;

public class SetNickActivity extends BaseActivity {

    EditText nickEdit;

    String nick;
    String unusedNick;

    /**
     * Created at field initialisation, before onCreate, so it holds the activity but no views yet.
     */
    View.OnClickListener saveClickListener = new SetNickClickListener(this);

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_set_nick);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        TextView welcome_tip = (TextView) findViewById(R.id.toolbar_center_title);
        welcome_tip.setText(getString(R.string.title_activity_set_nick_name));

        TextView rightView = (TextView) findViewById(R.id.toolbar_right_title);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(saveClickListener);
        rightView.setText(getString(R.string.save));

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_n);
        toolbar.setNavigationOnClickListener(new SetNickCloseListener(this));

        nickEdit = (EditText) findViewById(R.id.nick_edit);
        setResult(RESULT_CANCELED);

        nickEdit.setOnEditorActionListener(new SetNickEditorActionListener(this, rightView));


        AccountManager accountManager = new AccountManager(this);
        // The current nickname is kept in nick, and the editor is filled only when it is
        // non-empty.
        nick = accountManager.readAccount().getNickname();
        if (!StringUtils.isEmpty(nick)) {
            nickEdit.setText(nick);
            // Puts the cursor at the end of the text, capped at 32. A 10-character nickname puts
            // it at 10, while a 40-character one puts it at 32.
            nickEdit.setSelection(Math.min(nick.length(), 32));
        }

    }
}
