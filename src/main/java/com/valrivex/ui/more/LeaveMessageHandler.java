/*
 * Switches the message screen between its states. States 1 and 5 load the list layout, set up the
 * list and load the messages. State 2 shows the default layout with the apply button wired to
 * WebcodeApplyListener. State 3 shows the same layout with the button in its waiting image. State
 * 4 shows the no-data layout.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.valrivex.R;

/**
 * Replaces the whole layout according to the message state. setContentView drops the old views, so
 * every case repeats initHeadView and initTitleBar.
 */
class LeaveMessageHandler extends Handler {
	final LeaveMessageActivity activity;
	LeaveMessageHandler(LeaveMessageActivity activity) { this.activity = activity; }
	
    @Override
    public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 1: // 加载数据
            	activity.setContentView(R.layout.more_leavemessage);
        		activity.initHeadView();
        		activity.initTitleBar();
        		activity.initListView();//初始化listview
        		activity.loadMessages();//加载留言
        	break;    
            
            case 2: // 用户未申请，加载申请页面
            	activity.setContentView(R.layout.more_leavemessage_defaut);
        		activity.initHeadView();
        		activity.initTitleBar();
        		// applyButton is looked up again because the view from any earlier layout is no
        		// longer on screen after setContentView.
        		activity.applyButton = (ImageView)activity.findViewById(R.id.applywebcode_btn);
        		// WebcodeApplyListener gets this handler and reaches the activity through its
        		// activity field.
        		activity.applyButton.setOnClickListener(new WebcodeApplyListener(this));
        	    break;  
            
            case 3: // 已申请，等待处理
            	activity.setContentView(R.layout.more_leavemessage_defaut);
        		activity.initHeadView();
        		activity.initTitleBar();
        		activity.applyButton = (ImageView)activity.findViewById(R.id.applywebcode_btn);
        		activity.applyButton.setBackgroundResource(R.drawable.wait_for_apply); 
        		// 显示等待申请状态
                break;
                
            case 4: // 无数据页面
            	activity.setContentView(R.layout.more_leavemessage_nodata);
        		activity.initHeadView();
        		activity.initTitleBar();
                break;
                
            // Refresh runs the same steps as state 1, so the list is built again from scratch.
            case 5: // 刷新数据
            	activity.setContentView(R.layout.more_leavemessage);
        		activity.initHeadView();
        		activity.initTitleBar();
        		activity.initListView();//初始化listview
        		activity.loadMessages();//加载留言
        	break; 
            
            }
    }

}
