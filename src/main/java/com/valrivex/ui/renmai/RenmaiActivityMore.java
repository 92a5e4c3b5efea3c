/*
 * A small picker that closes with result code 1 for "mine" or 2 for "all". The cancel button, the
 * back key or a touch that no view consumes close it without setting a result. RenmaiActivity
 * reads the code in onActivityResult and maps it to its filter type. No request is sent, so the
 * response callbacks are empty.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class RenmaiActivityMore extends BaseActivity {
	private Button myButton;
	private Button allButton;
	private Button cancelButton;
	
	private void initViews() {
        myButton = (Button) super.findViewById(R.id.renmai_activity_my);
        allButton = (Button) super.findViewById(R.id.renmai_activity_all);
        cancelButton = (Button) super.findViewById(R.id.renmai_acitivity_cancel);
        
        myButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    
	private void initData() {   
	}
    
	@Override
    public void onError(int errorCode, RequestType reqType) {
    }

    @Override
    public void onResponse(String response, RequestType reqType) {
    }
    
    /**
     * The intent carries no extras, and RenmaiActivity's onActivityResult uses only the result
     * code, never this data.
     */
    public void selectMine() {
    	Intent target = new Intent(this, RenmaiActivity.class);
		setResult(1, target);
		finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
    }

    public void selectAll() {
    	Intent target = new Intent(this, RenmaiActivity.class);
    	setResult(2, target);
    	finish();
    	overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renmai_activity_my:
            	selectMine();
                break;
            case R.id.renmai_activity_all:
                selectAll();
                break;
            case R.id.renmai_acitivity_cancel:
            	finish();
                overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
                break;
            default:
                break;
        }
    }

    /* Called when the activity is first created */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmai_activity_styles);
        this.initViews();
        this.initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the cancel button, closing without a result and using the same slide
        // animation.
        boolean bRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finish();
                    overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
                    bRet = true;
                }
                break;
        }
        return bRet;
    }
    
    /**
     * A touch that reaches the activity itself, one not taken by a button, cancels the picker.
     * Returning true marks the event as handled.
     */
    @Override
	public boolean onTouchEvent(MotionEvent event) {
    	finish();
		overridePendingTransition(R.anim.push_up, R.anim.push_up_out);
    	return true;
	}
}
