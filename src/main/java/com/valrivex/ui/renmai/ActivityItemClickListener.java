/*
 * Opens the participant screen for an event tapped in the renmai event list. The tapped row's
 * RenmaiUserActivity supplies the id, title, join count and start time. These travel in a Bundle
 * under fixed keys, and a slide-in-from-right transition follows the launch.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUserActivity;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
   final RenmaiActivity activity;

   ActivityItemClickListener(RenmaiActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // Sets the host screen's page counter back to 1 before leaving it.
      activity.currentPage = 1;
      RenmaiUserActivity userActivity = (RenmaiUserActivity)activity.listView.getItemAtPosition(position);
      Bundle bundle = new Bundle();
      // The bundle keys ("id", "title", "joincount", "sTime") are the names the participant screen
      // gets these values under.
      bundle.putInt("id", userActivity.getId());
      bundle.putString("title", userActivity.getTitle());
      bundle.putInt("joincount", userActivity.getJoinCount());
      bundle.putString("sTime", userActivity.getsTime());
      Intent intent = new Intent(activity, RenmaiActivityParticipant.class);
      intent.putExtras(bundle);
      activity.startActivity(intent);
      // This must come right after startActivity so the transition applies to this launch.
      activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
   }
}
