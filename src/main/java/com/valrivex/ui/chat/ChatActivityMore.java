/*
 * Presents a small chat options menu as its own activity: one button flips the stored speaker
 * preference and closes with result code 1, one cancels, and a third, shown only when the "pop"
 * extra equals "chat_start", opens ChatSelectActivity. onCreate inflates the layout, then
 * initViews looks up the views and reads the preference, then bindListeners attaches click
 * handlers, so the buttons must be found before listeners are bound. Every close path plays the
 * push_up/push_up_out animation, including Back, Menu and touches that no view handles.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;
import com.valrivex.utils.PreferenceUtil;

public class ChatActivityMore extends Activity implements View.OnClickListener {
    private PreferenceUtil prefs;
    private Button modeButton;
    private Button cancelButton;
    private Button selectButton;

    private void initViews() {
        prefs = new PreferenceUtil(this, "renmai_user_infos");
        Intent varIntent = getIntent();
        Bundle bundle = varIntent.getExtras();
        // Extras are read without a null check, so the launching intent is expected to carry a
        // Bundle. selectButton is looked up, shown and wired only for "chat_start"; otherwise the
        // field stays null.
        Object pop = bundle.get("pop");
        if("chat_start".equals(pop)) {
            selectButton = (Button) findViewById(R.id.exitBtn2);
            selectButton.setVisibility(View.VISIBLE);
            selectButton.setOnClickListener(this);
        }
        modeButton = (Button) findViewById(R.id.exitBtn0);
        cancelButton = (Button) findViewById(R.id.exitBtn1);
        // The button label is chosen once at start from the speaker flag.
        if (prefs.getSpeaker()) {
            modeButton.setText("听筒模式");
        } else {
            modeButton.setText("扬声器模式");
        }
    }

    private void bindListeners() {
        modeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void finishWithResult() {
        // Result code 1 is the only result this screen sets. The cancel and select paths finish
        // without setResult, so the caller then gets the default canceled result.
        setResult(1, new Intent(ChatActivityMore.this,
                ChatActivityMore.class));
        finish();
        overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.exitBtn0: {
            // Toggles the stored flag and closes at once with result 1, so the launching screen
            // learns that the mode changed.
            if (prefs.getSpeaker()) {
                modeButton.setText("听筒模式");
                prefs.setSpeaker(false);
            } else {
                modeButton.setText("扬声器模式");
                prefs.setSpeaker(true);
            }
            finishWithResult();
        }
            break;
        case R.id.exitBtn1:
            finish();
            overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
            break;
        case R.id.exitBtn2:
            finish();
            overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
            // finish() only schedules the close, so starting ChatSelectActivity afterwards still
            // works. It passes cbox "multiple" and remark 4, and the second
            // overridePendingTransition replaces the first animation with a slide in from the
            // right.
            Intent intent = new Intent(ChatActivityMore.this, ChatSelectActivity.class);
            intent.putExtra("cbox", "multiple");
            intent.putExtra("remark", 4);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            break;
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_menu_dialog);
        initViews();
        bindListeners();
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of Back or Menu (repeat count 0) closes the menu and consumes the
        // key. Held repeats and all other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent varMe) {
        // Activity.onTouchEvent runs only for touches that no view consumed, so tapping outside
        // the buttons dismisses the menu without a result.
        finish();
        overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
        return true;
    }
}
