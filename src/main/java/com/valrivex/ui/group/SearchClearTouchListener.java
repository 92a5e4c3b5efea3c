package com.valrivex.ui.group;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touch listener for the search box. Releasing over its right edge clears a non-empty keyword and
 * reloads the unfiltered list from the first page.
 */
class SearchClearTouchListener implements View.OnTouchListener {
	
	final GroupAllActivity activity;
	
	SearchClearTouchListener(GroupAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_UP:
			// Only ACTION_UP is acted on, so a press or a drag never clears the box.
			final int eventX = (int) event.getX();  
			// a tap on the clear icon at the right edge empties the search box
			if(eventX > v.getWidth() - 60) {
				String currentKeyword=activity.searchEdit.getText().toString();
				if(!TextUtils.isEmpty(currentKeyword)){
					activity.searchEdit.setText("");
					InputMethodManager inputm=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputm.hideSoftInputFromWindow (activity.searchEdit.getWindowToken(),0); 
					activity.page = 1;
					activity.requestGroupList();
					activity.isSearching = false;
					// The box is cleared before the list request goes out, so the request starts
					// from page 1 with no keyword.
					int inType = activity.searchEdit.getInputType(); // backup the input type    
					activity.searchEdit.setInputType(InputType.TYPE_NULL); // disable soft input    
					activity.searchEdit.onTouchEvent(event); // let the view handle the touch itself    
					activity.searchEdit.setInputType(inType); // restore input type    
					handled = true;
					break;
				}
			} 
			break;
		}
		// True only when the box was cleared. Otherwise the EditText handles the touch itself.
		return handled;
	}

}
