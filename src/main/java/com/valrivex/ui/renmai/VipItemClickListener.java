/*
 * Opens the profile of the tapped VIP list entry. It reads the RenmaiUser at that position, sends
 * its uid as the "uid" extra to RenmaiUserView and slides the new screen in from the right.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;

class VipItemClickListener implements AdapterView.OnItemClickListener {
   final RenmaiVip vip;

   VipItemClickListener(RenmaiVip vip) {
      this.vip = vip;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      RenmaiUser user = (RenmaiUser)vip.listView.getItemAtPosition(position);
      Intent intent = new Intent(vip, RenmaiUserView.class);
      intent.putExtra("uid", user.getUid());
      vip.startActivity(intent);
      vip.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
   }
}
