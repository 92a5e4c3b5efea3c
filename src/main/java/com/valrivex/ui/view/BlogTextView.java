/*
 * Shows blog text as HTML. formatText colours @mentions, replaces image-map keys with img tags and
 * parses the result with an image getter. setBlogText stores the full text and, past 300
 * characters, shows only the first 300 followed by a clickable "更多" link set up by applyMoreLink.
 * getText returns the stored full text, not the displayed one.
 */
package com.valrivex.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.utils.AppUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BlogTextView extends TextView {
	CharSequence text;
	String moreText = "更多";
	private Map imageMap;

	public BlogTextView(Context context) {
		super(context);
		this.context = context;
		this.setAutoLinkMask(1);
	}

	public BlogTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.setAutoLinkMask(1);
	}

	public BlogTextView(Context context, AttributeSet aSet, int defStyle) {
		super(context, aSet, defStyle);
		this.context = context;
		this.setAutoLinkMask(Linkify.ALL);
	}

	/**
	 * The span covers the last two characters of the formatted text, which match the two-character
	 * "更多" label. LinkMovementMethod lets the span receive taps.
	 */
	final void applyMoreLink(TextView textView, ClickableSpan span, String more) {
		SpannableString str = new SpannableString(formatText(more));
		str.setSpan(span, str.length() - 2, str.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(str);
		textView.setLinkTextColor(context.getResources().getColor(
				R.color.friends_name));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setClickable(true);

	}

	private Context context;
	// 创建ImageGetter接口
	private Html.ImageGetter imageGetter = new BlogImageGetter(this);

	public Spanned formatText(String str) {
		String temp;
		int offset = 0;
		int index = 0;
		Spanned cs = null;
		String tmpStr = str;
		// HTML处理@
		while ((index = str.indexOf('@', offset)) < str.length() && index >= 0) {
			int endIndex = str.indexOf(' ', index);
			if (endIndex < str.length() && endIndex > 0
					&& (endIndex - index) <= 15) {
				temp = new String(str.subSequence(index, endIndex).toString());
				tmpStr = str.replace(temp, "<font color=#339966>" + temp
						+ "</font>");
				index += "<font color=#339966>".length() + temp.length()
						+ "</font>".length();
				str = tmpStr;
			} else {
				endIndex = str.indexOf(':', index);
				if (endIndex < str.length() && endIndex > 0
						&& (endIndex - index) <= 15) {
					temp = new String(str.subSequence(index, endIndex)
							.toString());
					tmpStr = str.replace(temp, "<font color=#339966>" + temp
							+ "</font>");
					index += "<font color=#339966>".length() + temp.length()
							+ "</font>".length();
					str = tmpStr;
				}
			}
			offset = index + 1;
		}
		// Each key found in the text is replaced everywhere by an img tag whose source is the map
		// value; Html.fromHtml hands that source to imageGetter.
		if (imageMap != null) {
			Set<String> keys = imageMap.keySet();
			Iterator<String> iter = keys.iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				if (str.contains(key)) {
					tmpStr = str.replace(key, "<img src='" + imageMap.get(key)
							+ "'>");

					str = tmpStr;
				}
			}
		}

		AppUtils.logDebugLabeled("long", "cs", str);
		cs = Html.fromHtml(str, imageGetter, null);
		return cs;
	}

	ClickableSpan moreSpan = new ExpandCollapseSpan(this);

	public void setBlogText(CharSequence text, Map imageMap) {
		this.text = text;
		this.imageMap = imageMap;
		AppUtils.logDebugLabeled("long", "text.length()", text.length());
		// Only the local text is cut to 300 characters; the field keeps the full text for getText.
		// Long text is rendered only while moreText equals "更多".
		if (text.length() > 300) {
			if (moreText.equals("更多")) {
				text = text.subSequence(0, 300);
				applyMoreLink(this, moreSpan, text + "..." + "<br/>" + moreText);
			}
		} else {
			setText(formatText(text.toString()));
		}
	}

	@Override
	public CharSequence getText() {
		return (text == null) ? "" : text;
	}
}
