/*
 * Applies participant list results on the handler's thread according to the message code. 1 only
 * ends the pull-to-refresh, and 3 ends load-more and appends resultList to dataList. 5 replaces
 * dataList with resultList before ending the refresh, and other codes are ignored.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

class ParticipantHandler extends Handler {
   final RenmaiActivityParticipant participant;

   ParticipantHandler(RenmaiActivityParticipant participant) {
      this.participant = participant;
   }

   @Override
   public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 1:
         this.participant.listView.onRefreshComplete();
         return;
      case 3:
         this.participant.listView.onLoadMoreComplete();
         this.participant.dataList.addAll(this.participant.resultList);
         this.participant.adapter.notifyDataSetChanged();
         return;
      case 5:
         // Clearing first makes a refresh show only the fresh page instead of appending it to the
         // old rows.
         this.participant.dataList.clear();
         this.participant.dataList.addAll(this.participant.resultList);
         this.participant.adapter.notifyDataSetChanged();
         this.participant.listView.onRefreshComplete();
         return;
      default:
      }
   }
}
