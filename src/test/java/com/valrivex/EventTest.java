package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valrivex.ui.business.ShangWuActivity;
import com.valrivex.ui.huodong.AllHuoDong;
import com.valrivex.ui.huodong.HuoDongActivity;
import com.valrivex.ui.huodong.HuoDongCCActivity;
import com.valrivex.ui.huodong.HuoDongMY;
import com.valrivex.ui.huodong.PyHuoDong;
import com.valrivex.ui.main.BaiDuMapActivity;
import com.valrivex.ui.main.MainRenmaiActivity;
import com.baidu.mapapi.MapView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.EventApi;
import stubserver.State;

@Config(shadows = ShadowLocalActivityManager.class)
public class EventTest extends AppTest {
	State.User me, other;
	State.Event salon, forum;

	HuoDongActivity openEvents() {
		MainRenmaiActivity main = logIn("13900000001", "张三");
		me = server.state.find("13900000001");
		other = server.state.newUser("13900000002", "pw", "李四");
		long now = System.currentTimeMillis() / 1000;
		salon = EventApi.create(server, other, "创业沙龙", "深圳南山科技园", 302, now + 86400, now + 90000);
		forum = EventApi.create(server, other, "投资论坛", "杭州西湖国宾馆", 401, now + 86400, now + 90000);
		EventApi.join(forum, me.uid);
		ShangWuActivity shangWu = openTab(main, R.id.main_tab_business, ShangWuActivity.class);
		GroupTest.click(shangWu, "Events");
		return next(shangWu, HuoDongActivity.class);
	}

	@Test
	public void browseAllByKeywordAndCityAndMine() {
		HuoDongActivity events = openEvents();
		AllHuoDong all = (AllHuoDong) events.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) all.findViewById(R.id.rt_listview);
		waitUntil("all events", () -> GroupTest.texts(list).contains("创业沙龙") && GroupTest.texts(list).contains("投资论坛"));

		EditText search = (EditText) all.findViewById(R.id.mm_renmai_search);
		search.setText("沙龙");
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		waitUntil("the keyword's events", () -> !GroupTest.texts(list).contains("投资论坛"));
		assertTrue(GroupTest.texts(list).contains("创业沙龙"));

		events.findViewById(R.id.spiner).performClick();
		View cityButton = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.huodong_city);
		cityButton.performClick();
		Intent started = shadowOf(events).peekNextStartedActivityForResult().intent;
		HuoDongCCActivity cities = next(events, HuoDongCCActivity.class);
		ListView cityList = (ListView) cities.findViewById(R.id.rt_listview);
		waitUntil("the cities", () -> GroupTest.texts(cityList).contains("杭州"));
		for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
			if ("杭州".equals(cityList.getItemAtPosition(i))) {
				cityList.performItemClick(cityList.getAdapter().getView(i, null, cityList), i, i);
			}
		}
		shadowOf(events).receiveResult(started, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		AllHuoDong inCity = (AllHuoDong) events.getLocalActivityManager().getCurrentActivity();
		ListView cityEvents = (ListView) inCity.findViewById(R.id.rt_listview);
		waitUntil("the city's events", () -> GroupTest.texts(cityEvents).contains("投资论坛"));
		assertFalse(GroupTest.texts(cityEvents).contains("创业沙龙"));

		events.findViewById(R.id.bt_activity_my).performClick();
		HuoDongMY mine = (HuoDongMY) events.getLocalActivityManager().getCurrentActivity();
		ListView myList = (ListView) mine.findViewById(R.id.rt_listview);
		waitUntil("my events", () -> GroupTest.texts(myList).contains("投资论坛"));
		assertFalse(GroupTest.texts(myList).contains("创业沙龙"));

		State.User wang = server.state.newUser("13900000003", "pw", "王五");
		EventApi.join(salon, wang.uid);
		server.state.friends.put(me.uid, new HashSet<Integer>(Arrays.asList(wang.uid)));
		events.findViewById(R.id.bt_activity_friend).performClick();
		PyHuoDong friends = (PyHuoDong) events.getLocalActivityManager().getCurrentActivity();
		ListView friendList = (ListView) friends.findViewById(R.id.rt_listview);
		waitUntil("my contacts' events", () -> GroupTest.texts(friendList).contains("创业沙龙"));
		assertFalse(GroupTest.texts(friendList).contains("投资论坛"));
	}

	@Test
	public void signUpFromTheListAndOpenTheAddress() {
		HuoDongActivity events = openEvents();
		AllHuoDong all = (AllHuoDong) events.getLocalActivityManager().getCurrentActivity();
		ListView list = (ListView) all.findViewById(R.id.rt_listview);
		waitUntil("all events", () -> GroupTest.texts(list).contains("创业沙龙"));
		GroupTest.row(list, "创业沙龙").findViewById(R.id.tv_acti_item_qiandao).performClick();
		waitUntil("the sign-up", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(salon.joined.contains(me.uid));
		waitUntil("the joined count", () -> GroupTest.texts(GroupTest.row(list, "创业沙龙")).contains("|1|"));

		GroupTest.row(list, "创业沙龙").findViewById(R.id.huodong_address_iv).performClick();
		BaiDuMapActivity map = next(all, BaiDuMapActivity.class);
		assertEquals("深圳南山科技园", map.getIntent().getStringExtra("key"));
	}

	@Test
	public void theAddressOnTheMap() {
		BaiDuMapActivity map = Robolectric.buildActivity(BaiDuMapActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BaiDuMapActivity.class).putExtra("key", "上海商务大厦")).setup().get();
		MapView view = (MapView) map.findViewById(R.id.bmapView);
		assertEquals(1, view.getOverlays().size());

		Robolectric.buildActivity(BaiDuMapActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BaiDuMapActivity.class).putExtra("key", "火星基地")).setup();
		assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
	}
}
