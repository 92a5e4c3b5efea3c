/*
 * Clickable "more/collapse" link for BlogTextView. Each tap flips moreText and rebuilds the view's
 * text through applyMoreLink, passing this same span back. The short form is the first 300
 * characters plus an ellipsis, and the long form is the whole text.
 */
package com.valrivex.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.valrivex.utils.AppUtils;

class ExpandCollapseSpan extends ClickableSpan {

	final BlogTextView blogView;
	
	ExpandCollapseSpan(BlogTextView blogTextView) {
		this.blogView = blogTextView;
	}

	// 每点击一次展开/收起执行一次
	public void onClick(View widget) {
		AppUtils.logDebugLabeled("long", "clickableSpan", "clickableSpanonClick");
		if (widget instanceof TextView) {
			AppUtils.logDebugLabeled("long", "clickableSpan", "clickableSpanTextView");
			// moreText holds the label currently shown, so equality with the collapse label means
			// the full text is showing now.
			if (blogView.moreText.equals("收起")) {// 收起的点击事件
				blogView.moreText = "更多";
				// This assumes the text has at least 300 characters, because a shorter one makes
				// subSequence throw an IndexOutOfBoundsException.
				CharSequence nc = blogView.text.subSequence(0, 300);
				blogView.applyMoreLink((TextView) widget, this, nc + "...<br/>"+blogView.moreText);
			} else {
				blogView.moreText = "收起";
				blogView.applyMoreLink((TextView) widget, this, blogView.text + "<br/>"+ blogView.moreText);
			}
		}
		
	}

	public void updateDrawState(TextPaint ds) { // override updateDrawState
		super.updateDrawState(ds);
		// Drops the default link underline while keeping the other link styling from super.
		ds.setUnderlineText(false); // set to false to remove underline
	}
	
	}
