/*
 * Message-reminder settings. When the screen is created, each checkbox takes its starting state
 * from PreferenceUtil. Each checkbox then gets its own listener class, constructed with this
 * activity, so toggles are handled outside this class. Leaving by the msg_remind_back button or
 * the hardware back key closes the screen with a slide-out-to-right animation.
 */
package com.valrivex.ui.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.valrivex.R;
import com.valrivex.utils.PreferenceUtil;

/**
 * Four checkboxes mirror four reminder flags stored in the user info preferences file, where the notifiers read them.
 */
public class MsgRemindActivity extends Activity {
	PreferenceUtil prefs;

	private CheckBox reminderBox1 = null;
	private CheckBox reminderBox2 = null;
	private CheckBox reminderBox3 = null;
	private CheckBox reminderBox4 = null;
	
	/**
	 * finish() is called before overridePendingTransition, so the chosen animation replaces the
	 * default closing one.
	 */
	public void msg_remind_back(View v){
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
       }

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_msg_remind);
        
		prefs = new PreferenceUtil(this, "renmai_user_infos");
		reminderBox1 = (CheckBox)findViewById(R.id.checkbox1);
		reminderBox2 = (CheckBox)findViewById(R.id.checkbox2);
		reminderBox3 = (CheckBox)findViewById(R.id.checkbox3);
		reminderBox4 = (CheckBox)findViewById(R.id.checkbox4);
		
		
		// Initial states are set before the listeners are attached, so restoring them does not
		// fire the listeners or write anything back.
		reminderBox1.setChecked(prefs.getNewsAttentionOn());
		reminderBox2.setChecked(prefs.getBellAttentionOn());
		reminderBox3.setChecked(prefs.getShakeAttentionOn());
		reminderBox4.setChecked(prefs.getNoDisturbAtionOn());
		
		
		reminderBox1.setOnCheckedChangeListener(new MsgRemindOptionOneListener(this));
		reminderBox2.setOnCheckedChangeListener(new MsgRemindOptionTwoListener(this));
		reminderBox3.setOnCheckedChangeListener(new MsgRemindOptionThreeListener(this));
		reminderBox4.setOnCheckedChangeListener(new MsgRemindOptionFourListener(this));
		
    }
    
	/* 系统 返回 监听 */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled (repeat count 0). Held-down repeats and all other
		// keys return false without calling super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_right);
			return true;
		}
		return false;
	}
}
