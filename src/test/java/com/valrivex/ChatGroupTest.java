package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.ui.chat.ChatActivityMore;
import com.valrivex.ui.chat.ChatConversationActivity;
import com.valrivex.ui.chat.ChatGroupListActivity;
import com.valrivex.ui.chat.ChatGroupName;
import com.valrivex.ui.chat.ChatGroupSetting;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.chat.ChatSelectActivity;
import com.valrivex.ui.chat.ChatSettingsActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.MainRenmaiActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** Group chats: start one, my group list, group info. */
public class ChatGroupTest extends ChatAppTest {

	static void pick(ChatSelectActivity select, String name) {
		ListView people = (ListView) select.findViewById(R.id.rt_listview);
		for (int row = 0; row < people.getAdapter().getCount(); row++) {
			Object item = people.getItemAtPosition(row);
			if (item instanceof RenmaiCard && name.equals(((RenmaiCard) item).getUname())) {
				people.performItemClick(people.getAdapter().getView(row, null, people), row, 0);
				return;
			}
		}
		throw new AssertionError(name + " is not in the list");
	}

	@Test
	public void addingSomeoneToAOneToOneChatStartsAGroupChat() {
		logIn("13800000041", "甲");
		State.User other = server.state.newUser("13800000042", "pw", "乙");
		State.User third = server.state.newUser("13800000043", "pw", "丙");
		ChatTest.inMyContacts(other, third);
		ChatMainActivity chat = chatWith(other);
		chat.findViewById(R.id.chat_btn_settings).performClick();
		ChatSettingsActivity settings = next(chat, ChatSettingsActivity.class);
		settings.findViewById(R.id.chat_add_member).performClick();
		ChatSelectActivity select = next(settings, ChatSelectActivity.class);
		pick(select, "丙");
		select.findViewById(R.id.renmai_my_more_btn).performClick();
		ChatMainActivity group = next(select, ChatMainActivity.class);
		State.Cluster cluster = server.state.clusters.values().iterator().next();
		assertEquals(Arrays.asList(other.uid, third.uid, LoginUserHolder.getCurrentUser().getUid()), new ArrayList<Integer>(cluster.members.keySet()));
		assertEquals(cluster.name, ((TextView) group.findViewById(R.id.chat_title)).getText().toString());
	}

	/** My group chats, reached as the conversation tab's more menu leads there. */
	ChatGroupListActivity myGroups(MainRenmaiActivity main) {
		ChatConversationActivity conversations = openTab(main, R.id.main_tab_conversation, ChatConversationActivity.class);
		conversations.findViewById(R.id.chat_more_btn).performClick();
		ChatActivityMore more = Robolectric.buildActivity(ChatActivityMore.class, shadowOf(conversations).getNextStartedActivity()).setup().get();
		more.findViewById(R.id.exitBtn2).performClick();
		ChatSelectActivity select = next(more, ChatSelectActivity.class);
		ListView list = (ListView) select.findViewById(R.id.rt_listview);
		list.getAdapter().getView(0, null, list).performClick();
		return next(select, ChatGroupListActivity.class);
	}

	@Test
	public void myGroupChatsAreListedAndOneIsDeleted() {
		MainRenmaiActivity main = logIn("13800000044", "甲");
		int me = LoginUserHolder.getCurrentUser().getUid();
		State.User other = server.state.newUser("13800000045", "pw", "乙");
		State.Cluster cluster = server.state.newCluster("cluster", other.uid, "项目组");
		cluster.members.put(other.uid, "乙");
		cluster.members.put(me, "甲");
		ChatGroupListActivity groups = myGroups(main);
		ListView list = (ListView) groups.findViewById(R.id.chat_group_list);
		waitUntil("my group chats", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("项目组", ((TextView) row.findViewById(R.id.chat_group_name)).getText().toString());
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.myDialog_btn_ok).performClick();
		waitUntil("the group to be left", () -> !cluster.members.containsKey(me) && list.getAdapter().getCount() == 0);
	}

	@Test
	public void aGroupChatIsRenamedFromItsInfoScreen() {
		MainRenmaiActivity main = logIn("13800000046", "甲");
		int me = LoginUserHolder.getCurrentUser().getUid();
		State.User other = server.state.newUser("13800000047", "pw", "乙");
		State.Cluster cluster = server.state.newCluster("cluster", me, "项目组");
		cluster.members.put(other.uid, "乙");
		cluster.members.put(me, "甲");
		ChatGroupListActivity groups = myGroups(main);
		ListView list = (ListView) groups.findViewById(R.id.chat_group_list);
		waitUntil("my group chats", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ChatMainActivity chat = next(groups, ChatMainActivity.class);
		View settingsButton = chat.findViewById(R.id.chat_btn_settings);
		waitUntil("the member check", settingsButton::isClickable);
		settingsButton.performClick();
		ChatGroupSetting info = next(chat, ChatGroupSetting.class);
		info.findViewById(R.id.chat_group_chang_name).performClick();
		ChatGroupName rename = next(info, ChatGroupName.class);
		((EditText) rename.findViewById(R.id.cluster_name)).setText("新项目组");
		rename.findViewById(R.id.group_name_update).performClick();
		waitUntil("the new name on the server", () -> "新项目组".equals(cluster.name));
	}
}
