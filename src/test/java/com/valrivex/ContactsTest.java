package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.ui.business.BusinessDetailBottomActivity;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.dynamic.RenmaiSelect;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.MainRenmaiActivity;
import com.valrivex.ui.renmai.CardListFragment;
import com.valrivex.ui.renmai.RenmaiCardGroupItemList;
import com.valrivex.ui.renmai.RenmaiCardGroups;
import com.valrivex.ui.renmai.RenmaiCardListActivity;
import com.valrivex.ui.renmai.RenmaiHall;
import com.valrivex.ui.renmai.RenmaiUserMore;
import com.valrivex.ui.renmai.RenmaiUserView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BusinessApi;
import stubserver.Json;
import stubserver.State;

/** Contacts, part 1: my card list, groups, a person's profile and its options. */
public class ContactsTest extends AppTest {
	int me;

	MainRenmaiActivity logInWithFriends(String... names) {
		MainRenmaiActivity main = logIn("13800000100", "我");
		me = LoginUserHolder.getCurrentUser().getUid();
		for (int i = 0; i < names.length; i++) {
			State.User u = server.state.newUser("1380000011" + i, "pw", names[i]);
			u.f.put("company", names[i] + "的公司");
			u.f.put("mobile", "1390000011" + i);
			server.state.friends.computeIfAbsent(me, k -> new HashSet<Integer>()).add(u.uid);
			server.state.friends.computeIfAbsent(u.uid, k -> new HashSet<Integer>()).add(me);
		}
		return main;
	}

	ActivityController<RenmaiCardListActivity> openCardListController(MainRenmaiActivity main) {
		RenmaiHall hall = openTab(main, R.id.main_tab_renmai, RenmaiHall.class);
		shadowOf((ListView) hall.findViewById(R.id.lv_renmai_hall)).performItemClick(1);
		return nextController(hall, RenmaiCardListActivity.class);
	}

	RenmaiCardListActivity openCardList(MainRenmaiActivity main) {
		return openCardListController(main).get();
	}

	/** Waits for the card screens' own request threads to end, so a late sync does not redo the list under the user. */
	void settle() {
		waitUntil("the card list's requests", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith("com.valrivex.ui.renmai.")));
	}

	/** Opens what `from` started, like next(), keeping its controller to pause and resume it. */
	<T extends Activity> ActivityController<T> nextController(Activity from, Class<T> expected) {
		Intent[] started = new Intent[1];
		waitUntil(expected.getSimpleName() + " to start", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(expected, started[0]).setup();
	}

	static AlertDialog dialogWithText(int edit, String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(edit)).setText(text);
		return dialog;
	}

	static String rowText(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Taps the contact at position (1 = first) and waits for the profile it opens. */
	ActivityController<RenmaiUserView> openProfile(RenmaiCardListActivity list, int position, String name) {
		shadowOf((ListView) list.findViewById(android.R.id.list)).performItemClick(position);
		ActivityController<RenmaiUserView> profile = nextController(list, RenmaiUserView.class);
		waitUntil("the profile", () -> name.equals(text(profile.get(), R.id.user_view_name)));
		return profile;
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
		settle();
		((EditText) list.findViewById(R.id.mm_renmai_search)).setText("王");
		waitUntil("the search", () -> names(list).size() == 1);
		assertEquals("王五", names(list).get(0));
	}

	@Test
	public void aCardSyncThatCannotBeReadIsAskedForAgainFromTheSameTime() {
		MainRenmaiActivity main = logInWithFriends("张三");
		List<String> since = new ArrayList<String>();
		server.on("Card/getContactList/", true, r -> {
			since.add(r.p("lastTime"));
			Map<String, Object> reply = Json.ok("", Json.a(Json.o("uid", 5, "uname", "张三"))); // a card without its other fields
			reply.put("ctime", State.now());
			return reply;
		});
		openCardList(main);
		settle();
		openCardList(main);
		settle();
		assertEquals("[0, 0]", since.toString());
	}

	@Test
	public void cardGroupsAreCreatedFilledRenamedAndDeleted() {
		ActivityController<RenmaiCardListActivity> cardList = openCardListController(logInWithFriends("张三", "李四"));
		RenmaiCardListActivity list = cardList.get();
		waitUntil("the contacts", () -> names(list).size() == 2);
		list.findViewById(R.id.renmai_card_left_set).performClick();
		ActivityController<RenmaiCardGroups> groupsScreen = nextController(list, RenmaiCardGroups.class);
		RenmaiCardGroups groups = groupsScreen.get();
		groups.findViewById(R.id.renmai_card_groups_r).performClick();
		dialogWithText(R.id.mm_renmai_card_dialog_groups, "同事").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the new group", () -> "分组添加成功！".equals(ShadowToast.getTextOfLatestToast()));
		ListView groupList = (ListView) groups.findViewById(R.id.renmai_card_groups_list);
		assertEquals("同事(0)", rowText(groupList, 1, R.id.renmai_card_groups_name));

		shadowOf(groupList).performItemClick(1);
		RenmaiCardGroupItemList members = next(groups, RenmaiCardGroupItemList.class);
		ListView cards = (ListView) members.findViewById(R.id.renmai_card_group_item_list);
		cards.getAdapter().getView(0, null, cards).findViewById(R.id.renmai_card_content_edit_item_checked).performClick();
		members.findViewById(R.id.renmai_card_group_add_btn).performClick();
		waitUntil("the members saved", () -> members.isFinishing());
		groupsScreen.pause().resume();
		assertEquals("同事(1)", rowText(groupList, 1, R.id.renmai_card_groups_name));

		groups.findViewById(R.id.renmai_card_groups_return_btn).performClick();
		cardList.pause().resume();
		waitUntil("the group in the menu", () -> list.findViewById(R.id.mm_renmai_card_left_btn) != null);
		settle();
		list.findViewById(R.id.mm_renmai_card_left_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("同事", ((TextView) list.findViewById(R.id.renmai_card_main_top)).getText().toString());
		assertEquals("[张三]", names(list).toString());

		list.findViewById(R.id.renmai_card_left_set).performClick();
		RenmaiCardGroups manage = next(list, RenmaiCardGroups.class);
		manage.findViewById(R.id.renmai_card_groups_next_btn).performClick();
		ListView edit = (ListView) manage.findViewById(R.id.renmai_card_groups_list);
		shadowOf(edit).performItemClick(1);
		dialogWithText(R.id.mm_renmai_card_dialog_groups, "客户").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the new name", () -> rowText(edit, 1, R.id.renmai_card_groups_edit_name).equals("客户(1)"));
		edit.getAdapter().getView(1, null, edit).findViewById(R.id.renmai_card_groups_edit_right).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil("the group deleted", () -> "分组删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, edit.getAdapter().getCount());
	}

	@Test
	public void aContactsProfileShowsTheContactsAndOpensChatAndRecommends() {
		RenmaiCardListActivity list = openCardList(logInWithFriends("张三", "李四"));
		waitUntil("the contacts", () -> names(list).size() == 2);
		int zhang = server.state.find("13800000110").uid, li = server.state.find("13800000111").uid;
		BusinessApi.Biz biz = new BusinessApi.Biz();
		biz.id = server.state.id();
		biz.uid = zhang;
		biz.type = "provide";
		biz.title = "软件外包";
		server.state.businesses.put(biz.id, biz);
		server.state.find("13800000110").career.add(Json.o("begintime", "2010-1", "endtime", "至今-1", "company", "星辰科技", "position", "经理"));
		RenmaiUserView profile = openProfile(list, 1, "张三").get();
		assertEquals(View.VISIBLE, profile.findViewById(R.id.renmai_user_view_contacts).getVisibility());
		assertEquals("13900000110", text(profile, R.id.user_view_mobile_txt));
		assertEquals("张三的公司", text(profile, R.id.user_view_compay_txt));

		ViewGroup jobs = (ViewGroup) profile.findViewById(R.id.user_view_job);
		assertEquals("星辰科技", ((TextView) jobs.getChildAt(0).findViewById(R.id.user_view_career_company)).getText().toString());
		ViewGroup business = (ViewGroup) profile.findViewById(R.id.user_view_business);
		assertEquals("软件外包", ((TextView) business.getChildAt(0).findViewById(R.id.user_view_business_title)).getText().toString());
		business.getChildAt(0).performClick();
		Intent item = shadowOf(profile).getNextStartedActivity();
		assertEquals(BusinessDetailBottomActivity.class.getName(), item.getComponent().getClassName());
		assertEquals(String.valueOf(biz.id), item.getStringExtra("businessId"));

		profile.findViewById(R.id.renmai_user_view_msg).performClick();
		Intent chat = shadowOf(profile).getNextStartedActivity();
		assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(String.valueOf(zhang), chat.getStringExtra("fromUid"));

		profile.findViewById(R.id.renmai_user_recommend_friends).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivity();
		assertEquals(RenmaiSelect.class.getName(), pick.getComponent().getClassName());
		shadowOf(profile).receiveResult(pick, 1, new Intent().putExtra("ids", String.valueOf(li)));
		waitUntil("the recommendation", () -> "已推荐给1位好友".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aStrangersProfileHidesTheContactsAndAsksToExchangeCards() {
		logInWithFriends();
		State.User zhao = server.state.newUser("13800000130", "pw", "赵六");
		zhao.f.put("mobile", "13900000130");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RenmaiUserView.class).putExtra("uid", zhao.uid);
		RenmaiUserView profile = Robolectric.buildActivity(RenmaiUserView.class, intent).setup().get();
		waitUntil("the profile", () -> "赵六".equals(text(profile, R.id.user_view_name)));
		assertEquals(View.GONE, profile.findViewById(R.id.renmai_user_view_contacts).getVisibility());
		assertEquals("", text(profile, R.id.user_view_mobile_txt));
		assertEquals(View.GONE, profile.findViewById(R.id.renmai_user_view_msg).getVisibility());

		profile.findViewById(R.id.renmai_user_view_follow).performClick();
		waitUntil("the request", () -> "已发送交换名片请求".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Integer.valueOf(1), zhao.counts.get("cardExchange"));
	}

	@Test
	public void contactOptionsSetARemarkDeleteAndBlacklist() {
		ActivityController<RenmaiCardListActivity> cardList = openCardListController(logInWithFriends("张三", "李四"));
		RenmaiCardListActivity list = cardList.get();
		waitUntil("the contacts", () -> names(list).size() == 2);
		ActivityController<RenmaiUserView> profile = openProfile(list, 1, "张三");
		profile.get().findViewById(R.id.renmai_user_more).performClick();
		RenmaiUserMore more = next(profile.get(), RenmaiUserMore.class);
		more.findViewById(R.id.renmai_user_remark_name).performClick();
		dialogWithText(R.id.mm_renmai_card_dialog_groups, "老张").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the remark", () -> "备注名修改成功".equals(ShadowToast.getTextOfLatestToast()) && more.isFinishing());
		profile.pause().resume();
		assertEquals("备注名:老张", text(profile.get(), R.id.user_view_remark));

		profile.get().findViewById(R.id.renmai_user_more).performClick();
		RenmaiUserMore again = next(profile.get(), RenmaiUserMore.class);
		again.findViewById(R.id.renmai_user_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && again.isFinishing());
		assertFalse(server.state.friends.get(me).contains(server.state.find("13800000110").uid));
		cardList.pause().resume();
		waitUntil("the list without him", () -> names(list).toString().equals("[李四]"));

		ActivityController<RenmaiUserView> other = openProfile(list, 1, "李四");
		other.get().findViewById(R.id.renmai_user_more).performClick();
		RenmaiUserMore third = next(other.get(), RenmaiUserMore.class);
		third.findViewById(R.id.renmai_user_black).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil("the blacklist", () -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.feed.blacklist.get(me).contains(server.state.find("13800000111").uid));
	}
}
