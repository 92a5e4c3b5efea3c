package com.valrivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivex.test.MainActivity;
import com.valrivex.test.TestImageUpload;
import com.valrivex.ui.business.BusinessActivity;
import com.valrivex.ui.huodong.HuoDongActivity;
import com.valrivex.ui.main.CommercialActivity;
import com.valrivex.ui.main.CommonCommentActivity;
import com.valrivex.ui.main.TestCommentActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import stubserver.Json;
import stubserver.State;

/** The screens nothing opens (CommercialActivity, the test screens), opened as declared. */
public class MiscTest extends AppTest {

	@Test
	public void commercialMenuListsItsItemsAndOpensBusinessAndEvents() {
		CommercialActivity screen = Robolectric.buildActivity(CommercialActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lv_commercial);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("活动", ((TextView) list.getChildAt(2).findViewById(R.id.tv_commercial_name)).getText().toString());
		assertEquals("名片交换", ((TextView) list.getChildAt(2).findViewById(R.id.tv_commercial_content)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(BusinessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(list.getChildAt(2), 2, 2);
		assertEquals(HuoDongActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void industryTestScreenLogsTheServersIndustryList() {
		Robolectric.buildActivity(MainActivity.class).setup();
		waitUntil("the industry reply", () -> ShadowLog.getLogsForTag("123").stream().anyMatch(l -> l.msg.contains("jsonString")));
		String logged = ShadowLog.getLogsForTag("123").get(0).msg;
		assertTrue(logged, logged.contains("互联网") && logged.contains("职业培训"));
	}

	/** The screen sends the two pictures under the one key "pic"; its paths are relative, so they stand in the working directory. */
	@Test
	public void imageUploadScreenSendsBothPictures() throws Exception {
		logIn("13900000018", "王五");
		File dir = new File("mnt/sdcard");
		dir.mkdirs();
		try {
			Files.write(new File(dir, "aa.jpg").toPath(), "first".getBytes(StandardCharsets.UTF_8));
			Files.write(new File(dir, "a.jpg").toPath(), "second".getBytes(StandardCharsets.UTF_8));
			Robolectric.buildActivity(TestImageUpload.class).setup();
			waitUntil("both pictures", () -> server.state.files.values().stream().filter(f -> "pic".equals(f.field)).count() == 2);
			List<String> sent = server.state.files.values().stream().filter(f -> "pic".equals(f.field))
					.map(f -> new String(f.data, StandardCharsets.UTF_8)).sorted().collect(Collectors.toList());
			assertEquals(List.of("first", "second"), sent);
		} finally {
			new File(dir, "aa.jpg").delete();
			new File(dir, "a.jpg").delete();
			dir.delete();
			dir.getParentFile().delete();
		}
	}

	@Test
	public void commentTestScreenShowsTheCommentsOfEventFourAndOpensTheEditor() {
		logIn("13900000019", "王五");
		State.User other = server.state.newUser("13900000020", "pw", "赵六");
		server.state.comments.add(Json.o("id", server.state.id(), "type", "event", "appid", 4, "uid", other.uid,
				"comment", "几点开始？", "cTime", State.now(), "to_id", 0, "to_uid", 0));
		TestCommentActivity screen = Robolectric.buildActivity(TestCommentActivity.class).setup().get();
		LinearLayout comments = (LinearLayout) screen.findViewById(R.id.comment_layout);
		waitUntil("the comment row", () -> comments.getChildCount() > 0);
		assertEquals("赵六", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_name)).getText().toString());
		assertEquals("几点开始？", ((TextView) comments.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
		screen.findViewById(R.id.button1).performClick();
		Intent editor = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommonCommentActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(4, editor.getIntExtra("appid", 0));
		assertEquals("event", editor.getStringExtra("type"));
	}
}
