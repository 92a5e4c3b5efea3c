// Stand-in backend (test scope): business opportunities — lists, detail, top gallery, publish, delete, renew, recommend (Business/), reports (Public/report/).
package stubserver;

import static stubserver.Json.a;
import static stubserver.Json.fail;
import static stubserver.Json.o;
import static stubserver.Json.ok;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.State.User;

public class BusinessApi {

	/** One opportunity. Times are seconds; added/changed/deleted are sync marks (the list's top-level ctime). */
	public static class Biz {
		public int id, uid, days;
		public String type, title, content, industry, tel;
		public boolean ptop, emergency;
		public long ctime = System.currentTimeMillis() / 1000, dateline, added, changed, deleted;
		/** Photo URLs; the first is a pinned item's gallery picture. */
		public final List<String> pics = new ArrayList<String>();
		/** Users it was recommended to. */
		public final Set<Integer> recommended = new HashSet<Integer>();

		public boolean valid() {
			return dateline == 0 || dateline >= System.currentTimeMillis() / 1000;
		}
	}

	static final int PER_PAGE = 10;
	private static long clock;

	/** A sync mark: increasing, never twice the same. */
	public static synchronized long mark() {
		return clock = Math.max(clock + 1, System.currentTimeMillis());
	}

	static String date(String pattern, long seconds) {
		return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
	}

	static void register(StubServer s) {
		State st = s.state;
		s.on("Business/getBusinessList/", true, r -> {
			String type = r.p("type", ""), key = r.p("keyword", "");
			boolean sync = r.p("lastTime") != null && r.p("p") == null;
			long since = sync ? Long.parseLong(r.p("lastTime").trim()) : 0;
			List<Biz> found = new ArrayList<Biz>(st.businesses.values());
			// Pinned first, then newest first.
			found.sort((x, y) -> x.ptop != y.ptop ? (x.ptop ? -1 : 1) : y.id - x.id);
			List<Object> items = a();
			for (Biz b : found) {
				boolean mine = "my".equals(type);
				if (mine ? b.uid != r.user.uid : "vip".equals(type) ? "0".equals(st.users.get(b.uid).get("groupIcon"))
						: type.length() > 0 && !type.equals(b.type)) {
					continue;
				}
				if (!key.isEmpty() && !b.title.contains(key) && !b.content.contains(key) || !mine && !b.valid()) {
					continue;
				}
				String act = b.deleted > since ? "del" : b.added > since ? "add" : b.changed > since ? "update" : null;
				if (act == null || "del".equals(act) && b.added > since) {
					continue;
				}
				Map<String, Object> m = item(s, b);
				m.put("do", act);
				items.add(m);
			}
			if (items.isEmpty()) {
				return fail("暂无商机数据");
			}
			Map<String, Object> reply = ok("", null);
			reply.put("ctime", mark());
			reply.putAll(Json.page(items, sync ? 1 : Math.max(1, r.i("p", 1)), sync ? items.size() : PER_PAGE));
			return reply;
		});
		s.on("Business/getBusinessDetail/", true, r -> {
			Biz b = st.businesses.get(r.i("businessId", -1));
			if (b == null || b.deleted > 0) {
				return fail("该商机不存在或已删除");
			}
			User u = st.users.get(b.uid);
			boolean friend = st.friends.getOrDefault(r.user.uid, new HashSet<Integer>()).contains(b.uid);
			String tel = friend || b.uid == r.user.uid ? b.tel : b.tel.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
			List<Object> imgs = a();
			for (String pic : b.pics) {
				imgs.add(o("id", b.id, "smallpic", pic, "bigpic", pic));
			}
			Map<String, Object> m = item(s, b);
			m.putAll(o("content", b.content, "ctime", date("yyyy-MM-dd HH:mm", b.ctime), "company", u.get("company"),
					"position", u.get("position"), "tel", tel, "isfriend", friend ? 1 : 0, "imgs", imgs));
			return ok("", m);
		});
		s.on("Business/getBusinessPtopList/", true, r -> {
			List<Object> l = a();
			for (Biz b : st.businesses.values()) {
				// The gallery has three pages.
				if (b.ptop && b.deleted == 0 && b.valid() && !b.pics.isEmpty() && l.size() < 3) {
					l.add(o("id", String.valueOf(b.id), "title", b.title, "ptopimg", b.pics.get(0)));
				}
			}
			return ok("", l);
		});
		s.on("Business/addBusiness/", true, r -> {
			String type = r.p("type", ""), title = r.p("title", "").trim(), content = r.p("content", "").trim();
			int industry = r.i("industry_t", 0), days = r.i("dead_day", 0);
			if (!type.matches("provide|demand")) {
				return fail("请选择供需关系");
			}
			if (!st.industryNames.containsKey(industry)) {
				return fail("请选择您的行业");
			}
			if (title.isEmpty() || title.length() > 20) {
				return fail(title.isEmpty() ? "请输入您的标题" : "标题最多二十个字");
			}
			if (content.isEmpty()) {
				return fail("请添加您的详细资源描述");
			}
			if (!r.p("contact_way", "").matches("1[3-9]\\d{9}")) {
				return fail("请正确添加您的联系电话");
			}
			Biz b = new Biz();
			b.id = st.id();
			b.uid = r.user.uid;
			b.type = type;
			b.title = title;
			b.content = content;
			b.industry = String.valueOf(industry);
			b.tel = r.p("contact_way");
			b.days = days;
			b.dateline = days > 0 ? b.ctime + days * 86400L : 0;
			b.added = mark();
			for (State.Upload up : r.files.getOrDefault("pic", new ArrayList<State.Upload>())) {
				b.pics.add(up.url);
			}
			st.businesses.put(b.id, b);
			s.feed.businessPosted(b.uid, b.id, b.type, b.title, st.industryNames.get(industry), b.content);
			return ok("发布成功", o("id", b.id));
		});
		s.on("Business/deleteBusiness/", true, r -> {
			Biz b = mine(st, r);
			if (b == null) {
				return fail("该商机不存在或已删除");
			}
			b.deleted = mark();
			return ok("删除成功", b.id);
		});
		s.on("Business/validateBusiness/", true, r -> {
			Biz b = mine(st, r);
			if (b == null) {
				return fail("该商机不存在或已删除");
			}
			if (b.valid()) {
				return fail("该商机仍在有效期内");
			}
			b.dateline = System.currentTimeMillis() / 1000 + Math.max(b.days, 1) * 86400L;
			b.changed = mark();
			return ok(b.title, null);
		});
		s.on("Business/recommendToFriend/", true, r -> {
			Biz b = st.businesses.get(r.i("id", -1));
			Set<Integer> friends = st.friends.getOrDefault(r.user.uid, new HashSet<Integer>());
			int n = 0;
			for (String id : r.p("uid", "").split(",")) {
				if (b != null && b.deleted == 0 && friends.contains(AccountApi.num(id))) {
					n += b.recommended.add(AccountApi.num(id)) ? 1 : 0;
				}
			}
			return n == 0 ? fail("请选择要推荐的好友") : ok("已推荐给" + n + "位好友", null);
		});
		s.on("Public/report/", true, r -> {
			String content = r.p("content", "").trim();
			if (content.isEmpty()) {
				return fail("请输入您要举报的内容");
			}
			st.reports.add(o("uid", r.user.uid, "id", r.i("id", 0), "type", r.p("type", ""), "content", content, "ctime",
					State.now()));
			return ok("举报成功，我们会尽快处理", null);
		});
	}

	/** The caller's own live item named by "id". */
	static Biz mine(State st, StubServer.Req r) {
		Biz b = st.businesses.get(r.i("id", -1));
		return b == null || b.deleted > 0 || b.uid != r.user.uid ? null : b;
	}

	/** A list row (BusinessInfo's fields). */
	static Map<String, Object> item(StubServer s, Biz b) {
		User u = s.state.users.get(b.uid);
		return o("id", b.id, "uid", String.valueOf(b.uid), "type", b.type, "title", b.title, "ctime",
				String.valueOf(b.ctime), "ftime", date("MM-dd HH:mm", b.ctime), "ptop", b.ptop ? "1" : "0", "emergency",
				b.emergency ? "1" : "0", "uname", u.get("uname"), "typename",
				s.state.industryNames.getOrDefault(Integer.valueOf(b.industry), ""), "investment", "", "bigimg",
				AccountApi.avatar(s, u), "location", u.get("location"), "is_valid", b.valid() ? "1" : "0", "dateLine",
				String.valueOf(b.dateline), "groupIcon", u.get("groupIcon"));
	}
}
