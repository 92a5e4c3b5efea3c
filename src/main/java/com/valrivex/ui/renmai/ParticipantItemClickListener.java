/*
 * Opens the profile of the tapped participant, passing only the user's uid as the "uid" extra to
 * RenmaiUserView. A right-to-left slide follows.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;

class ParticipantItemClickListener implements AdapterView.OnItemClickListener {
   final RenmaiActivityParticipant participant;

   ParticipantItemClickListener(RenmaiActivityParticipant participant) {
      this.participant = participant;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      RenmaiUser user = (RenmaiUser)this.participant.listView.getItemAtPosition(position);
      Intent intent = new Intent(this.participant, RenmaiUserView.class);
      intent.putExtra("uid", user.getUid());
      this.participant.startActivity(intent);
      // overridePendingTransition must directly follow startActivity to affect this launch.
      this.participant.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
   }
}
