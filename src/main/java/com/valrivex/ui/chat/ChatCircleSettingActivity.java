/*
 * Shows two SlipSwitch toggles from the chat_circle_setting layout. Both get the same on, off and
 * handle drawables and start in the off state.
 */
package com.valrivex.ui.chat;

import android.app.Activity;
import android.os.Bundle;

import com.valrivex.R;
import com.valrivex.ui.view.SlipSwitch;

/**
 * @Description: （圈子设置界面）
 */
public class ChatCircleSettingActivity extends Activity {
    private SlipSwitch noticeSwitch;
    private SlipSwitch nickNameSwitch;

    private void initSwitches() {
        noticeSwitch = (SlipSwitch) findViewById(R.id.chat_setting_notice);
        noticeSwitch.loadBitmaps(R.drawable.chat_setting_on,
                R.drawable.chat_setting_of, R.drawable.chat_setting_switch);
        noticeSwitch.setSwitchState(false);
        // Each switch gets its own listener class, constructed with this activity. The off state
        // is set before the listener is attached.
        noticeSwitch.setSlipSwitchListener(new CircleSettingSwitchListener(this));

        nickNameSwitch = (SlipSwitch) findViewById(R.id.chat_nick_name);
        nickNameSwitch.loadBitmaps(R.drawable.chat_setting_on,
                R.drawable.chat_setting_of, R.drawable.chat_setting_switch);
        nickNameSwitch.setSwitchState(false);
        nickNameSwitch.setSlipSwitchListener(new CircleSettingNoticeListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_circle_setting);

        initSwitches();
    }

}
