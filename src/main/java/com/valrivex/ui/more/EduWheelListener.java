/*
 * On each turn of the year wheel, hides the soft keyboard if the input method is active, using the
 * time wheel's window token. It then shows the chosen entry of years in yearView.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.valrivex.utils.wheel.OnWheelChangedListener;
import com.valrivex.utils.wheel.WheelView;

class EduWheelListener implements OnWheelChangedListener{
	final AddEduActivity activity;
	EduWheelListener(AddEduActivity activity) { this.activity=activity; }
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    	
    	
    	//关闭输入法
    	InputMethodManager inputMethodManager=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        
    	if(inputMethodManager.isActive()){
    		inputMethodManager.hideSoftInputFromWindow(activity.timeWheel.getWindowToken(), 0);
    	}

    	
    	// newValue indexes years directly, so the wheel's items must line up with that array.
    	activity.yearView.setText(activity.years[newValue]+"");
    	
    }
}
