/*
 * Lets the feedback send button work only while the text box holds text. On each change, empty
 * text makes the button unclickable and gives it the pressed-style background. Any other text
 * makes it clickable again with the normal title-button background.
 */
package com.valrivex.ui.more;

import android.text.Editable;
import android.text.TextWatcher;

import com.valrivex.R;

class FeedbackTextWatcher implements TextWatcher { // 监听文本框变化
	final FeedbackActivity activity;
	FeedbackTextWatcher(FeedbackActivity activity) { this.activity = activity; }
	
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            // 判断,是否有文字输入
            if (s.length() == 0|| "".equals(s)) {
            	activity.releaseButton.setClickable(false);
            	activity.releaseButton.setBackgroundResource(R.drawable.mm_title_btn_pressed);
            } else {
            	activity.releaseButton.setClickable(true);
            	activity.releaseButton.setBackgroundResource(R.drawable.title_btn_right);
            } 
    }

    /**
     * The before-change and after-change callbacks are required by TextWatcher and do nothing
     * here.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
