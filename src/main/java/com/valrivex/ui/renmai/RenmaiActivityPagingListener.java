/*
 * Applies the same paging scheme to the event list. onCancel loads the next page while nowPage is
 * below totalPages; otherwise it marks the end of the data with a toast. onConfirm calls
 * refreshAll.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class RenmaiActivityPagingListener implements TwoActionListener {
   final RenmaiActivity activity;

   RenmaiActivityPagingListener(RenmaiActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onCancel() {
      if(activity.nowPage < activity.totalPages) {
         RenmaiActivity renmaiActivity = this.activity;
         renmaiActivity.currentPage += 1;
         // searchKeyword is passed so further pages stay within the search that SearchKeyListener
         // last recorded.
         this.activity.loadMoreEvents(this.activity.currentPage, this.activity.searchKeyword);
      } else {
         this.activity.listView.onNoMoreData();
         AppUtils.showShortToast(this.activity, "已经到底啦O(∩_∩)O");
      }

   }

   @Override
   public void onConfirm() {
      this.activity.refreshAll();
   }
}
