/*
 * Refresh and load-more callbacks for the group list: refresh clears the search and reloads page 1
 * of all groups.
 */
package com.valrivex.ui.group;

import com.valrivex.ui.view.TwoActionListener;

class SearchRefreshListener implements TwoActionListener {
	
	final GroupAllActivity activity;
	
	SearchRefreshListener(GroupAllActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
		activity.searchEdit.setText("");
		activity.page = 1;
		activity.requestGroupList();
		activity.isSearching = false;
	}

	@Override
	public void onCancel() {
		
		// Advances the page first, e.g. 2 to 3, then repeats whichever request, search or full
		// list, is active.
		activity.page++;
		if(activity.isSearching){
			activity.requestSearch();
		} else{
			activity.requestGroupList();
		}
	}

}
