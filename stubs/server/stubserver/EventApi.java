// Stand-in backend (test scope): events — lists (all, city, keyword, mine, contacts'), detail, sign up/leave/check in, invitations, photos (Event/).
package stubserver;

import static stubserver.Json.a;
import static stubserver.Json.fail;
import static stubserver.Json.o;
import static stubserver.Json.ok;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.State.Event;
import stubserver.State.User;

public class EventApi {

	static final int PER = 10;
	static final String[] LABELS = { "100", "名额已满", "101", "我要报名", "102", "已报名", "103", "已签到", "104", "签到",
			"105", "已结束" };

	static void register(StubServer s) {
		State st = s.state;
		// keyword/cityId "NA" = no filter.
		s.on("Event/getAll/", true, r -> {
			String key = r.p("keyword", "NA"), city = r.p("cityId", "NA");
			List<Object> l = a();
			for (Event e : st.events.values()) {
				if (("NA".equals(key) || e.title.contains(key) || e.address.contains(key))
						&& ("NA".equals(city) || city.equals(String.valueOf(e.cityId)))) {
					l.add(item(s, e, r.user));
				}
			}
			return ok("", Json.page(l, r.i("p", 1), PER));
		});
		// Events my contacts made or joined.
		s.on("Event/getMyFriendEvent/", true, r -> {
			String key = r.p("keyword", "NA");
			Set<Integer> friends = st.friends.getOrDefault(r.user.uid, new HashSet<Integer>());
			List<Object> l = a();
			for (Event e : st.events.values()) {
				if ((friends.contains(e.uid) || !Collections.disjoint(friends, e.joined))
						&& ("NA".equals(key) || e.title.contains(key))) {
					l.add(item(s, e, r.user));
				}
			}
			Map<String, Object> reply = ok("", Json.page(l, r.i("p", 1), PER));
			reply.put("ctime", State.now());
			return reply;
		});
		// Events I made or joined, changed since lastTime (item ctime = when I joined or left): "add" or "del".
		s.on("Event/getMyEvent/", true, r -> {
			long since = AccountApi.num(r.p("lastTime", "0")), now = System.currentTimeMillis() / 1000;
			String key = r.p("keyword", "NA");
			List<Object> l = a();
			for (Event e : st.events.values()) {
				Long in = e.uid == r.user.uid ? Long.valueOf(AccountApi.num(e.ctime)) : e.joinedAt.get(r.user.uid);
				Long out = e.left.get(r.user.uid);
				Long at = in != null ? in : out;
				if (at != null && at > since && ("NA".equals(key) || e.title.contains(key))) {
					Map<String, Object> m = item(s, e, r.user);
					m.put("ctime", String.valueOf(at));
					m.put("do", in != null ? "add" : "del");
					l.add(m);
				}
			}
			Map<String, Object> reply = ok("", Json.page(l, r.i("p", 1), 1000));
			reply.put("ctime", String.valueOf(now));
			return reply;
		});
		s.on("Event/getEventDetail/", true, r -> {
			Event e = st.events.get(r.i("eid", -1));
			if (e == null) {
				return fail("活动不存在");
			}
			Map<String, Object> m = item(s, e, r.user);
			List<Object> users = a(), pics = a();
			for (int uid : e.joined) {
				users.add(o("uid", uid, "bigimg", AccountApi.avatar(s, st.users.get(uid))));
			}
			for (String p : e.pics) {
				pics.add(o("smallpic", p, "bigpic", p));
			}
			m.putAll(o("limitCount", String.valueOf(e.limit), "join_status", e.joined.contains(r.user.uid) ? "1" : "0",
					"explain", e.explain, "contact", e.contact, "uid", String.valueOf(e.uid), "uname",
					st.users.get(e.uid).get("uname"), "join_users", users, "pics", pics));
			return ok("", m);
		});
		// code = the status the user saw: 101 signs up, 102 leaves, 104 checks in.
		s.on("Event/doEventAction/", true, r -> {
			Event e = st.events.get(r.i("id", -1));
			if (e == null) {
				return fail("活动不存在");
			}
			String code = status(e, r.user.uid);
			if (!code.equals(r.p("code"))) {
				return fail("活动状态已变化，请刷新后再试");
			}
			long now = System.currentTimeMillis() / 1000;
			if ("101".equals(code)) {
				join(e, r.user.uid);
			} else if ("102".equals(code)) {
				e.joined.remove(r.user.uid);
				e.joinedAt.remove(r.user.uid);
				e.left.put(r.user.uid, now);
			} else if ("104".equals(code)) {
				e.checkedIn.add(r.user.uid);
			} else {
				return fail("当前状态不能操作");
			}
			code = status(e, r.user.uid);
			return ok("操作成功", o("code", code, "codename", label(code)));
		});
		s.on("Event/doEventInvite/", true, r -> {
			Event e = st.events.get(r.i("id", -1));
			if (e == null) {
				return fail("活动不存在");
			}
			int n = 0;
			for (String uid : r.p("uids", "").split(",")) {
				User to = st.users.get(AccountApi.num(uid));
				if (to != null && !e.joined.contains(to.uid) && e.invited.add(to.uid)) {
					ChatApi.push(s, to.uid, r.user.get("uname") + "邀请您参加活动“" + e.title + "”", "");
					n++;
				}
			}
			return n == 0 ? fail("所选联系人已参加或已被邀请") : ok("已邀请" + n + "位联系人参加活动", null);
		});
		s.on("Event/uploadEventImg/", true, r -> {
			Event e = st.events.get(r.i("id", -1));
			State.Upload pic = r.file("pic");
			if (e == null || !e.joined.contains(r.user.uid)) {
				return fail("非活动成员不可以上传图片");
			}
			if (pic == null) {
				return fail("请选择图片");
			}
			e.pics.add(0, pic.url);
			return ok("上传成功", o("img", a(o("mobile_img", pic.url, "pc_img", pic.url))));
		});
	}

	/** A new event in the city with area id cityId, from start to end (Unix seconds). */
	public static Event create(StubServer s, User by, String title, String address, int cityId, long start, long end) {
		Event e = new Event();
		e.id = s.state.id();
		e.uid = by.uid;
		e.title = title;
		e.address = address;
		e.cityId = cityId;
		e.start = start;
		e.end = end;
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		e.sTime = f.format(new Date(start * 1000));
		e.eTime = f.format(new Date(end * 1000));
		s.state.events.put(e.id, e);
		return e;
	}

	public static void join(Event e, int uid) {
		e.joined.add(uid);
		e.joinedAt.put(uid, System.currentTimeMillis() / 1000);
		e.left.remove(uid);
	}

	static String status(Event e, int uid) {
		long now = System.currentTimeMillis() / 1000;
		boolean in = e.joined.contains(uid);
		if (now > e.end) {
			return "105";
		}
		if (now >= e.start && in) {
			return e.checkedIn.contains(uid) ? "103" : "104";
		}
		return in ? "102" : e.limit > 0 && e.joined.size() >= e.limit ? "100" : "101";
	}

	static String label(String code) {
		for (int i = 0; i < LABELS.length; i += 2) {
			if (LABELS[i].equals(code)) {
				return LABELS[i + 1];
			}
		}
		return "";
	}

	static Map<String, Object> item(StubServer s, Event e, User viewer) {
		State st = s.state;
		int[] area = st.areas.get(e.cityId);
		String code = status(e, viewer.uid);
		List<Object> members = a();
		for (int uid : e.joined) {
			members.add(o("uid", uid, "photo", AccountApi.avatar(s, st.users.get(uid))));
		}
		return o("id", e.id, "title", e.title, "address", e.address, "sTime", e.sTime, "eTime", e.eTime, "joinCount",
				String.valueOf(e.joined.size()), "attentionCount", "0", "ctime", e.ctime, "province",
				area == null ? "" : st.areaNames.getOrDefault(area[1], ""), "city", st.areaNames.getOrDefault(e.cityId, ""),
				"status", label(code), "status_number", code, "boolen_fav", "0", "boolen_join",
				e.joined.contains(viewer.uid) ? "1" : "0", "isHot", "0", "member", members);
	}
}
