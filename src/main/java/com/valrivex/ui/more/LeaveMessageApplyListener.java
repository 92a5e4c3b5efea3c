/*
 * Asks the activity to apply for the web submit code. The button switches to the waiting image as
 * soon as applyWebCode returns.
 */
package com.valrivex.ui.more;

import android.view.View;
import android.view.View.OnClickListener;

import com.valrivex.R;

class LeaveMessageApplyListener implements OnClickListener{
	final LeaveMessageActivity activity;
	LeaveMessageApplyListener(LeaveMessageActivity activity) { this.activity = activity; }
	
    @Override
    public void onClick(View btn) { //申请网页提交码按钮事件
	    activity.applyWebCode();
	    btn.setBackgroundResource(R.drawable.wait_for_apply); // 显示等待申请状态
    }
}
