/*
 * Hosts the card list in a sliding menu, adding a left group fragment and a center card list
 * fragment into two inflated frames. A receiver registered for the show-notification action
 * forwards intents to handleNotification, which refreshes the center fragment, and onDestroy
 * unregisters it. When PushNumbleDao reports a pending card count above zero at create time, the
 * center fragment also fetches card notifications.
 */
package com.valrivex.ui.renmai;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.PushNumbleDao;
import com.valrivex.renmai.card.model.SlidingMenu;

public class RenmaiCardListActivity extends FragmentActivity {

	SlidingMenu slidingMenu;

	RenmaiCardLeftFragment leftFragment;
	CardListFragment centerFragment;
	Button returnButton;

	LinearLayout addLayout;

	/**
	 * Static, so it keeps pointing at the title view of the most recently created instance.
	 */
	public static TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.renmai_card_main);
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		View menuContainer = getLayoutInflater().inflate(R.layout.renmai_card_left_frame, null);
		slidingMenu.setLeftView(menuContainer);
		View centerContainer = getLayoutInflater().inflate(R.layout.center_frame, null);
		slidingMenu.setCenterView(centerContainer);

		titleText = (TextView) findViewById(R.id.renmai_card_main_top);
		returnButton = (Button) findViewById(R.id.renmai_card_return);
		addLayout = (LinearLayout) findViewById(R.id.renmai_hall_add_l);
		initFragments();

		// Fetches card notifications only when a push count record exists and its card count is
		// above zero.
		if (PushNumbleDao.getPushNumble(this) != null && PushNumbleDao.getPushNumble(this).getCardDispos() > 0) {
			centerFragment.fetchCardNotifications();
		}
	}

	protected void handleNotification(Intent intent) {
		// The intent must carry extras. The type extra chooses between showing new cards plus a
		// banner update, and a banner update alone.
		String type = intent.getExtras().getString("type");

		if ("renmai".equals(type)) {
			this.centerFragment.showNewCards();
			this.centerFragment.updateSolvingBanner();
		} else {
			this.centerFragment.updateSolvingBanner();
		}
	}

	public void initFragments() {
		// The receiver is registered first, but its callbacks arrive on the main thread after
		// onCreate returns, and by then centerFragment is already assigned.
		registerNotificationReceiver();

		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		leftFragment = new RenmaiCardLeftFragment();
		transaction.add(R.id.left_frame, leftFragment);

		centerFragment = new CardListFragment();
		transaction.add(R.id.center_frame, centerFragment);
		// commit schedules the transaction instead of running it at once, so the fragments attach
		// after this method returns.
		transaction.commit();

		returnButton.setOnClickListener(new BackClickListener(this));
		addLayout.setOnClickListener(new AddCardClickListener(this));
	}

	
	public RenmaiCardListActivity$MyBroadcastReceiver receiver;

	protected void registerNotificationReceiver() {
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction("com.android.connection.data.SHOW_NOTIFICATION");
		receiver = new RenmaiCardListActivity$MyBroadcastReceiver(this);
		this.registerReceiver(receiver, intentFilter);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded because the receiver is only set in registerNotificationReceiver; null means
		// registration never ran.
		if (receiver != null)
			this.unregisterReceiver(receiver);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	}
}
