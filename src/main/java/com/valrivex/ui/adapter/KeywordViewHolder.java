/*
 * Holds the title view of a keyword row so KeywordAdapter can reuse it from the row's tag.
 */
package com.valrivex.ui.adapter;

import android.widget.TextView;

/** 
 * 加一个薄层,分离
 */
class KeywordViewHolder {

	TextView title;
	
}
