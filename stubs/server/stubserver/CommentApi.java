// Stand-in backend (test scope): comments and replies on events and business items (Comment/).
package stubserver;

import static stubserver.Json.a;
import static stubserver.Json.fail;
import static stubserver.Json.o;
import static stubserver.Json.ok;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommentApi {

	static void register(StubServer s) {
		State st = s.state;
		List<Map<String, Object>> all = st.comments;
		s.on("Comment/getCommentList/", true, r -> {
			List<Object> l = a();
			for (Map<String, Object> c : all) {
				if (c.get("type").equals(r.p("type", "")) && c.get("appid").equals(r.i("appid", -1))) {
					State.User u = st.users.get(c.get("uid"));
					l.add(o("id", c.get("id"), "uid", u.uid, "comment", c.get("comment"), "cTime", c.get("cTime"),
							"to_uid", c.get("to_uid"), "uavatar", AccountApi.avatar(s, u), "uname", u.get("uname"), "time",
							new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong((String) c.get("cTime")) * 1000))));
				}
			}
			return ok("", l);
		});
		// A reply names the comment (to_id) and its author (uid) it answers.
		s.on("Comment/doAddComment/", true, r -> {
			String text = r.p("comment", "").trim();
			if (text.length() == 0) {
				return fail("请输入评论内容");
			}
			Map<String, Object> c = o("id", st.id(), "type", r.p("type", ""), "appid", r.i("appid", -1), "uid", r.user.uid,
					"comment", text, "cTime", State.now(), "to_id", r.i("to_id", 0), "to_uid", r.i("uid", 0));
			all.add(c);
			return ok("评论成功", o("id", c.get("id")));
		});
		s.on("Comment/doDelete/", true, r -> {
			boolean gone = all.removeIf(c -> c.get("id").equals(r.i("id", -1)) && c.get("uid").equals(r.user.uid));
			return gone ? ok("删除成功", null) : fail("评论不存在");
		});
	}
}
