/*
 * Drives paging for the participant list: onCancel serves load-more and onConfirm the full
 * refresh.
 */
package com.valrivex.ui.renmai;

import com.valrivex.ui.view.TwoActionListener;
import com.valrivex.utils.AppUtils;

class ParticipantPagingListener implements TwoActionListener {
   final RenmaiActivityParticipant participant;

   ParticipantPagingListener(RenmaiActivityParticipant participant) {
      this.participant = participant;
   }

   @Override
   public void onCancel() {
      // Example: with nowPage 2 and totalPages 3, currentPage is advanced by one and that page is
      // loaded. At nowPage 3 the list is marked as having no more data and a toast is shown.
      if(this.participant.nowPage < this.participant.totalPages) {
         RenmaiActivityParticipant activityParticipant = this.participant;
         activityParticipant.currentPage += 1;
         this.participant.loadParticipants(this.participant.currentPage);
      } else {
         this.participant.listView.onNoMoreData();
         AppUtils.showShortToast(this.participant, "已经到底啦O(∩_∩)O");
      }

   }

   @Override
   public void onConfirm() {
      this.participant.refreshParticipants();
   }
}
