/*
 * Sets the results adapter's selectable flag from the scroll state: false when idle (0) or
 * touch-scrolling (1), and true while flinging (2). Every state change then calls
 * notifyDataSetChanged so the visible rows rebind with the new flag.
 */
package com.valrivex.ui.renmai;

import android.widget.AbsListView;

class ShakeScrollListener implements AbsListView.OnScrollListener {
   final RenmaiAddFromShake shake;

   ShakeScrollListener(RenmaiAddFromShake shake) {
      this.shake = shake;
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public void onScrollStateChanged(AbsListView absListView, int i) {
      switch(i) {
      case 0:
         this.shake.adapter.setSelectable(false);
         break;
      case 1:
         this.shake.adapter.setSelectable(false);
         break;
      case 2:
         this.shake.adapter.setSelectable(true);
      }

      this.shake.adapter.notifyDataSetChanged();
   }
}
