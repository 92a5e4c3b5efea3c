package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.MainRenmaiActivity;
import com.valrivex.ui.renmai.CardListFragment;
import com.valrivex.ui.renmai.RenmaiCardListActivity;
import com.valrivex.ui.renmai.RenmaiHall;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import stubserver.State;

/** Contacts, part 1: my card list, groups, a person's profile and its options. */
public class ContactsTest extends AppTest {
	int me;

	@org.junit.Before
	public void log() {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		com.valrivex.utils.AppUtils.logEnabled = true;
	}

	MainRenmaiActivity logInWithFriends(String... names) {
		MainRenmaiActivity main = logIn("13800000100", "我");
		me = LoginUserHolder.getCurrentUser().getUid();
		for (int i = 0; i < names.length; i++) {
			State.User u = server.state.newUser("1380000011" + i, "pw", names[i]);
			u.f.put("company", names[i] + "的公司");
			server.state.friends.computeIfAbsent(me, k -> new HashSet<Integer>()).add(u.uid);
			server.state.friends.computeIfAbsent(u.uid, k -> new HashSet<Integer>()).add(me);
		}
		return main;
	}

	RenmaiCardListActivity openCardList(MainRenmaiActivity main) {
		RenmaiHall hall = openTab(main, R.id.main_tab_renmai, RenmaiHall.class);
		ListView rows = (ListView) hall.findViewById(R.id.lv_renmai_hall);
		shadowOf(rows).performItemClick(1);
		return next(hall, RenmaiCardListActivity.class);
	}

	/** The names on the card list's rows (the first row is the header). */
	static List<String> names(RenmaiCardListActivity list) {
		ListView cards = (ListView) list.findViewById(android.R.id.list);
		List<String> l = new ArrayList<String>();
		for (int i = cards.getHeaderViewsCount(); i < cards.getAdapter().getCount(); i++) {
			View row = cards.getAdapter().getView(i, null, cards);
			l.add(((TextView) row.findViewById(R.id.renmai_card_name)).getText().toString());
		}
		return l;
	}

	@Test
	public void myCardListShowsMyContactsAndSearchesThem() {
		RenmaiCardListActivity list = openCardList(logInWithFriends("张三", "李四", "王五"));
		waitUntil("the contacts", () -> names(list).size() == 3);
		assertEquals("[张三, 李四, 王五]", names(list).toString());
		((EditText) list.findViewById(R.id.mm_renmai_search)).setText("王");
		waitUntil("the search", () -> names(list).size() == 1);
		assertEquals("王五", names(list).get(0));
	}
}
