/*
 * Maps a tapped row of the hall menu to a screen by position, from 1 to 7, and slides it in from
 * the right. The slide is set through the hall's parent activity. Positions 2 to 4 choose between
 * two screens using saved or user state. Position 0 and any value outside 1 to 7 do nothing.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrivex.R;
import com.valrivex.db.dao2.KeyWordService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.more.VIPIdentityActivity;
import com.valrivex.utils.AppUtils;

class HallItemClickListener implements AdapterView.OnItemClickListener {
    final RenmaiHall hall;

    HallItemClickListener(RenmaiHall hall) {
        this.hall = hall;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // This branch builds an explicit Intent and starts it on the hall directly. The other
        // branches use AppUtils.startActivityPlain.
        if (position == 1) {
            Intent intent = new Intent(hall, RenmaiCardListActivity.class);
            hall.startActivity(intent);
            // The transition goes through hall.getParent(), the activity that hosts the hall,
            // rather than through the hall itself.
            hall.getParent().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }else if (position == 2) {
            // Loads the saved subscriptions into hall.items. With at least one, the recommendation
            // list opens; with none, the subscription setup screen opens instead.
            hall.items = KeyWordService.getRenmaiSubscribes(hall);
            if(hall.items.size()>0){
                AppUtils.startActivityPlain(hall, RenmaiRecommend.class);
                hall.getParent().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }else{
                AppUtils.startActivityPlain(hall, RenmaiRecommendSet.class);
                hall.getParent().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
        }else if (position == 3) {
            // A group icon value of "0" sends the user to VIP identity verification. Any other
            // value opens the VIP screen directly.
            if ("0".equals(LoginUserHolder.getCurrentUser().getGroupIcon())) {
                AppUtils.startActivityPlain(hall, VIPIdentityActivity.class);
                hall.getParent().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            } else {
                AppUtils.startActivityPlain(hall, RenmaiVip.class);
                hall.getParent().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
        }else if (position == 4) {
            // An industry value of "0" means no industry is set. The setup screen opens and a
            // toast asks the user to choose an industry first.
            if ("0".equals(LoginUserHolder.getCurrentUser().getIndustry_t())) {
                AppUtils.startActivityPlain(hall, RenmaiIndustrySetActivity.class);
                hall.getParent().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                AppUtils.showShortToast(hall, "您现在还未设置行业，请先设置所属行业！");
            } else {
                AppUtils.startActivityPlain(hall, RenmaiIndustry.class);
                hall.getParent().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
        }else if (position == 5) {
            // Positions 5 to 7 open fixed screens without any state checks.
            AppUtils.startActivityPlain(hall, RenmaiActivity.class);
            hall.getParent().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }else if (position == 6) {
            AppUtils.startActivityPlain(hall, RenmaiMaybeKnow.class);
            hall.getParent().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }else if (position == 7) {
            AppUtils.startActivityPlain(hall, RenmaiNearby.class);
            hall.getParent().overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }
    
}
