/*
 * Does the same work as LeaveMessageApplyListener, but reaches the activity through the
 * LeaveMessageHandler passed to it. It calls applyWebCode and then puts the waiting image on the
 * button.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.view.View.OnClickListener;

import com.valrivex.R;

class WebcodeApplyListener implements OnClickListener{
	final LeaveMessageHandler listener;
	WebcodeApplyListener(LeaveMessageHandler listener) { this.listener=listener; }
	
    @Override
    public void onClick(View btn) { //申请网页提交码按钮事件
    	listener.activity.applyWebCode();
	    btn.setBackgroundResource(R.drawable.wait_for_apply); // 显示等待申请状态
    }
}
