/*
 * Opens the profile of a user tapped in the shake results list. It logs the user's name and uid,
 * then passes the uid to RenmaiUserView and slides the new screen in from the right.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUser;

class ShakeItemClickListener implements AdapterView.OnItemClickListener {
   final RenmaiAddFromShake shake;

   ShakeItemClickListener(RenmaiAddFromShake shake) {
      this.shake = shake;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      RenmaiUser user = (RenmaiUser)this.shake.listView.getItemAtPosition(position);
      Log.d("绑定点击item事件 ", user.getUname() + "   " + user.getUid());
      Intent intent = new Intent(this.shake, RenmaiUserView.class);
      intent.putExtra("uid", user.getUid());
      this.shake.startActivity(intent);
      this.shake.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
   }
}
