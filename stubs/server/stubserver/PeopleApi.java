// Stand-in backend (test scope): finding and adding people — search, keyword/VIP/industry/may-know/nearby lists, shake, contacts' events, invitations (User/, Friend/YaoYao, Friend/applyMember, Event/getEventUser).
package stubserver;

import static stubserver.Json.a;
import static stubserver.Json.env;
import static stubserver.Json.fail;
import static stubserver.Json.o;
import static stubserver.Json.ok;
import static stubserver.Json.page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import stubserver.State.User;

public class PeopleApi {
	static final int PER_PAGE = 10;
	/** Users who shook within this many ms of each other are shown to each other. */
	static final long SHAKE_WINDOW = 10000;

	/** Last shared position of each user: uid -> {latitude, longitude}. */
	public final Map<Integer, double[]> gps = new HashMap<Integer, double[]>();
	/** When each user last shook, in ms. */
	public final Map<Integer, Long> shakes = new HashMap<Integer, Long>();
	final StubServer s;
	final State st;

	PeopleApi(StubServer s) {
		this.s = s;
		this.st = s.state;
	}

	static PeopleApi register(StubServer s) {
		PeopleApi p = new PeopleApi(s);
		State st = s.state;
		s.on("User/searchUserGet/", true, r -> {
			String kw = r.p("keyword", "").trim(), type = r.p("type", "");
			if (kw.length() == 0) {
				return fail("请输入搜索关键字");
			}
			String field = "地区".equals(type) ? "location" : "公司".equals(type) ? "company" : "uname";
			return p.list(p.others(r.user, u -> u.get(field).contains(kw)), r.i("p", 1), "没有找到相关人脉");
		});
		s.on("User/getKeyUserList/", true, r -> {
			List<String> keys = new ArrayList<String>();
			if (r.p("keyword", "").trim().length() > 0) {
				keys.add(r.p("keyword").trim());
			} else {
				for (Map<String, Object> k : r.user.userKeys) {
					keys.add((String) k.get("tag_name"));
				}
			}
			List<Object> l = new ArrayList<Object>();
			for (User u : p.others(r.user, null)) {
				String hit = null;
				for (String k : keys) {
					for (String f : new String[] { "uname", "company", "position", "industry", "intro", "interest" }) {
						hit = hit == null && u.get(f).contains(k) ? k : hit;
					}
				}
				if (hit != null) {
					l.add(p.item(u, "location", u.get("location"), "diff", hit, "des", "关键词：" + hit));
				}
			}
			List<?> items = (List<?>) page(l, r.i("p", 1), PER_PAGE).get("data");
			return items.isEmpty() ? env(2, "没有更多推荐人脉了", null) : ok("", items);
		});
		s.on("User/getVipUserList/", true, r -> {
			String kw = r.p("keyword", "").trim();
			int ind = r.i("industryId", 0);
			return p.list(p.others(r.user, u -> !"0".equals(u.get("groupIcon")) && u.get("groupIcon").length() > 0
					&& (kw.length() == 0 || u.get("uname").contains(kw) || u.get("company").contains(kw))
					&& (ind == 0 || p.inIndustry(u, ind))), r.i("", r.i("p", 1)), "没有找到VIP会员");
		});
		s.on("User/getIndustryUserList/", true, r -> {
			String kw = r.p("keyword", "").trim();
			int ind = r.i("industryId", 0) != 0 ? r.i("industryId", 0) : AccountApi.num(r.user.get("industry_t"));
			return p.list(p.others(r.user, u -> p.inIndustry(u, ind)
					&& (kw.length() == 0 || u.get("uname").contains(kw) || u.get("company").contains(kw))),
					r.i("p", 1), "该行业暂无人脉");
		});
		s.on("User/getMightKnowUser/", true, r -> {
			String type = r.p("type", "all"), kw = r.p("keyword", "").trim(), company = r.user.get("company");
			Set<String> schools = p.schools(r.user);
			Set<Integer> mine = p.friends(r.user.uid);
			List<Object> l = new ArrayList<Object>();
			for (User u : p.others(r.user, u -> !mine.contains(u.uid) && u.get("uname").contains(kw))) {
				Set<String> common = p.schools(u);
				common.retainAll(schools);
				Set<Integer> both = new LinkedHashSet<Integer>(p.friends(u.uid));
				both.retainAll(mine);
				String relation = null, diff = null;
				if (("company".equals(type) || "all".equals(type)) && company.length() > 0
						&& company.equals(u.get("company"))) {
					relation = "同事";
					diff = company;
				} else if (("school".equals(type) || "all".equals(type)) && !common.isEmpty()) {
					relation = "校友";
					diff = common.iterator().next();
				} else if (("two_contact".equals(type) || "all".equals(type)) && !both.isEmpty()) {
					relation = "二度人脉";
					diff = both.size() + "个共同联系人";
				}
				if (relation != null) {
					l.add(p.item(u, "relation", relation, "diff", diff));
				}
			}
			return ok(l.isEmpty() ? "暂时没有您可能认识的人" : "", page(l, r.i("p", 1), PER_PAGE));
		});
		s.on("User/getNearbyUserList/", true, r -> {
			double[] me;
			try {
				me = new double[] { Double.parseDouble(r.p("latitude", "").replace('-', '.')),
						Double.parseDouble(r.p("longitude", "").replace('-', '.')) };
			} catch (NumberFormatException e) {
				return fail("无法获取您的位置");
			}
			p.gps.put(r.user.uid, me);
			String type = r.p("type", "all");
			List<User> near = p.others(r.user, u -> p.gps.containsKey(u.uid)
					&& ("vip".equals(type) ? !"0".equals(u.get("groupIcon")) && u.get("groupIcon").length() > 0
							: "man".equals(type) ? "先生".equals(u.get("sex"))
									: !"lady".equals(type) || "女士".equals(u.get("sex"))));
			near.sort((x, y) -> Double.compare(distance(me, p.gps.get(x.uid)), distance(me, p.gps.get(y.uid))));
			List<Object> l = new ArrayList<Object>();
			for (User u : near) {
				double m = distance(me, p.gps.get(u.uid));
				l.add(p.item(u, "diff", m < 1000 ? Math.round(m) + "米" : String.format("%.1f公里", m / 1000)));
			}
			return ok(l.isEmpty() ? "附近暂时没有人脉" : "", page(l, 1, 50));
		});
		s.on("User/clearGps/", true, r -> {
			p.gps.remove(r.user.uid);
			return ok("位置信息已清除", null);
		});
		s.on("Friend/YaoYao/", true, r -> {
			long now = System.currentTimeMillis();
			p.shakes.put(r.user.uid, now);
			List<Object> l = new ArrayList<Object>();
			for (User u : p.others(r.user, u -> p.shakes.containsKey(u.uid) && now - p.shakes.get(u.uid) <= SHAKE_WINDOW)) {
				l.add(p.item(u, "location", u.get("location")));
			}
			return ok(l.isEmpty() ? "暂时没有找到同一时刻摇一摇的人" : "", l);
		});
		// Invitation by SMS or e-mail (the stand-in's gateway keeps them in state.sms); several addresses joined by ",".
		s.on("Friend/applyMember/", true, r -> {
			boolean mail = "email".equals(r.p("applyType"));
			List<String> to = new ArrayList<String>();
			for (String c : r.p("content", "").split(",")) {
				if (c.trim().length() > 0) {
					to.add(c.trim());
				}
			}
			if (to.isEmpty()) {
				return fail(mail ? "请输入邮箱地址" : "请输入手机号码");
			}
			if (to.size() == 1 && st.find(to.get(0)) != null) {
				return env(2, "对方已是人脉会员，无需邀请", null);
			}
			for (String c : to) {
				if (st.find(c) == null) {
					String text = r.user.get("uname") + "邀请您加入人脉，注册时填写邀请人手机号" + r.user.mobile;
					st.sms.add(c + ": " + text);
					s.log((mail ? "mail to " : "SMS to ") + c + ": " + text);
				}
			}
			return ok("邀请已发送", null);
		});
		// Phone-book check: which of the numbers belong to members, and whether they are my contacts.
		s.on("Friend/getMobileList/", true, r -> {
			List<Object> l = new ArrayList<Object>();
			for (String m : r.p("mobile", "").split(",")) {
				User u = st.find(m.trim());
				if (u != null && u != r.user && u != st.service) {
					boolean f = p.friends(r.user.uid).contains(u.uid);
					l.add(o("mobile", m, "uid", u.uid, "isfriend", f ? 1 : 0, "status", f ? "已是好友" : ""));
				}
			}
			return ok("", l);
		});
		// Events my contacts (type "my": I) take part in.
		s.on("User/getEventList/", true, r -> {
			String kw = r.p("keyword", "").trim();
			Set<Integer> who = "my".equals(r.p("type")) ? Collections.singleton(r.user.uid) : p.friends(r.user.uid);
			List<Object> l = new ArrayList<Object>();
			for (State.Event e : st.events.values()) {
				if (!Collections.disjoint(e.joined, who) && e.title.contains(kw)) {
					List<Object> users = a();
					for (int uid : e.joined) {
						if (users.size() < 6) {
							users.add(o("uid", uid, "bigimg", AccountApi.avatar(s, st.users.get(uid))));
						}
					}
					l.add(o("", e.id, "uid", e.uid, "title", e.title, "joinCount", e.joined.size(), "sTime", e.sTime,
							"eTime", e.eTime, "user", users));
				}
			}
			return ok(l.isEmpty() ? "暂无人脉参加的活动" : "", page(l, r.i("p", 1), PER_PAGE));
		});
		s.on("Event/getEventUser/", true, r -> {
			State.Event e = st.events.get(r.i("eid", -1));
			if (e == null) {
				return fail("活动不存在");
			}
			List<User> l = new ArrayList<User>();
			for (int uid : e.joined) {
				l.add(st.users.get(uid));
			}
			return p.list(l, r.i("p", 1), "暂无参加者");
		});
		return p;
	}

	/** Every user but me and the service account that passes the filter (null = all). */
	List<User> others(User me, Predicate<User> filter) {
		List<User> l = new ArrayList<User>();
		for (User u : st.users.values()) {
			if (u != me && u != st.service && (filter == null || filter.test(u))) {
				l.add(u);
			}
		}
		return l;
	}

	/** Paged UserItems with location; an empty page says why. */
	Map<String, Object> list(List<User> users, int p, String none) {
		List<Object> l = new ArrayList<Object>();
		for (User u : users) {
			l.add(item(u, "location", u.get("location")));
		}
		return ok(l.isEmpty() ? none : "", page(l, p, PER_PAGE));
	}

	/** A UserItem {uid, uname, company, position, groupIcon, bigimg, business} plus extra pairs. */
	Map<String, Object> item(User u, Object... extra) {
		Map<String, Object> m = o("uid", u.uid, "uname", u.get("uname"), "company", u.get("company"), "position",
				u.get("position"), "groupIcon", u.get("groupIcon"), "bigimg", AccountApi.avatar(s, u), "business", a());
		m.putAll(o(extra));
		return m;
	}

	boolean inIndustry(User u, int id) {
		return id != 0 && (String.valueOf(id).equals(u.get("industry_t")) || String.valueOf(id).equals(u.get("industry_f")));
	}

	Set<Integer> friends(int uid) {
		Set<Integer> f = st.friends.get(uid);
		return f == null ? Collections.<Integer>emptySet() : f;
	}

	Set<String> schools(User u) {
		Set<String> l = new LinkedHashSet<String>();
		for (Map<String, Object> e : u.edu) {
			l.add((String) e.get("school"));
		}
		return l;
	}

	/** Metres between two {latitude, longitude} points. */
	static double distance(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
