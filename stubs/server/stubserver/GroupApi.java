// Stand-in backend (test scope): circles — lists, detail, join/quit, members, invitations (group/, Group/, Notify groupInvite).
package stubserver;

import static stubserver.Json.a;
import static stubserver.Json.fail;
import static stubserver.Json.o;
import static stubserver.Json.ok;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stubserver.State.Group;
import stubserver.State.User;

public class GroupApi {

	static final int PER = 10;

	static void register(StubServer s) {
		State st = s.state;
		s.on("group/getGroup/", true, r -> {
			String key = r.p("keyword", "").trim();
			List<Object> l = a();
			for (Group g : st.groups.values()) {
				if (key.length() == 0 || key.equals(String.valueOf(g.id)) || g.name.contains(key)) {
					l.add(item(s, g));
				}
			}
			return ok("", Json.page(l, r.i("p", 1), PER));
		});
		s.on("group/getGroupRecommend/", true, r -> {
			List<Group> l = new ArrayList<Group>();
			for (Group g : st.groups.values()) {
				if (!g.members.containsKey(r.user.uid)) {
					l.add(g);
				}
			}
			l.sort((x, y) -> y.members.size() - x.members.size());
			List<Object> items = a();
			for (Group g : l) {
				items.add(item(s, g));
			}
			return ok("", Json.page(items, r.i("p", 1), PER));
		});
		// Changes since lastTime: circles joined since then ("add"), left since then after joining before ("delete").
		s.on("group/getMyJoin/", true, r -> {
			long since = AccountApi.num(r.p("lastTime", "0"));
			List<Object> l = a();
			for (Group g : st.groups.values()) {
				Long in = g.members.get(r.user.uid), out = g.left.get(r.user.uid);
				if (in != null && in >= since || out != null && out >= since && since > 0) {
					Map<String, Object> m = item(s, g);
					m.put("do", in != null ? "add" : "delete");
					l.add(m);
				}
			}
			Map<String, Object> reply = ok("", l);
			reply.put("ctime", State.now());
			return reply;
		});
		s.on("group/getGroupDetail/", true, r -> {
			Group g = st.groups.get(r.i("gid", -1));
			if (g == null) {
				return fail("圈子不存在");
			}
			List<Object> managers = a(), members = a();
			for (int uid : g.members.keySet()) {
				if (uid != g.uid) {
					(g.managers.contains(uid) ? managers : members).add(member(s, st.users.get(uid), g));
				}
			}
			String status = g.uid == r.user.uid ? "102" : g.members.containsKey(r.user.uid) ? "101" : "100";
			return ok("", o("id", g.id, "uid", g.uid, "name", g.name, "announce", g.announce, "intro", g.intro, "logo",
					g.logo, "membercount", g.members.size(), "threadcount", threads(s, g), "ctime", g.ctime, "clusterid",
					String.valueOf(g.chat.id), "status", status, "member", o("is_founder",
							member(s, st.users.get(g.uid), g), "is_manager", managers, "is_member", members)));
		});
		s.on("group/joinGroup/", true, r -> {
			Group g = st.groups.get(r.i("gid", -1));
			if (g == null) {
				return fail("圈子不存在");
			}
			if (g.members.containsKey(r.user.uid)) {
				return fail("您已是该圈子成员");
			}
			join(g, r.user);
			return ok("您已成功加入圈子“" + g.name + "”", null);
		});
		s.on("group/quitGroup/", true, r -> {
			Group g = st.groups.get(r.i("gid", -1));
			if (g == null || !g.members.containsKey(r.user.uid)) {
				return fail("您不是该圈子成员");
			}
			if (g.uid == r.user.uid) {
				return fail("圈主不能退出圈子");
			}
			g.members.remove(r.user.uid);
			g.managers.remove(r.user.uid);
			g.left.put(r.user.uid, System.currentTimeMillis() / 1000);
			g.chat.members.remove(r.user.uid);
			return ok("您已退出圈子“" + g.name + "”", null);
		});
		s.on("Group/getGroupMembers/", true, r -> {
			Group g = st.groups.get(r.i("gid", -1));
			if (g == null) {
				return fail("圈子不存在");
			}
			List<Object> l = a();
			for (int uid : g.members.keySet()) {
				User u = st.users.get(uid);
				l.add(o("uid", uid, "name", u.get("uname"), "position", u.get("position"), "company", u.get("company"),
						"bigimg", AccountApi.avatar(s, u), "groupIcon", u.get("groupIcon"), "business", a()));
			}
			Map<String, Object> page = Json.page(l, r.i("p", 1), PER);
			page.put("count", l.size());
			page.put("totalRows", l.size());
			return ok("", page);
		});
		s.on("Group/invite/", true, r -> {
			Group g = st.groups.get(r.i("gid", -1));
			if (g == null || !g.members.containsKey(r.user.uid)) {
				return fail("您不是该圈子成员");
			}
			int n = 0;
			for (String uid : r.p("uid", "").split(",")) {
				User to = st.users.get(AccountApi.num(uid));
				if (to != null && !g.members.containsKey(to.uid)) {
					invite(s, g, r.user, to);
					n++;
				}
			}
			return n == 0 ? fail("所选联系人都已是圈子成员") : ok("已邀请" + n + "位联系人加入圈子", null);
		});
		s.feed.pushLists.put("groupInvite", r -> {
			List<Object> l = a();
			for (Group g : st.groups.values()) {
				for (Iterator<String[]> it = g.invites.iterator(); it.hasNext();) {
					String[] i = it.next();
					User from = st.users.get(Integer.valueOf(i[1]));
					if (i[2].equals(String.valueOf(r.user.uid))) {
						l.add(o("id", g.id, "uid", from.uid, "bigimg", AccountApi.avatar(s, from), "notify_id", i[0],
								"ctime", i[3], "uname", from.get("uname"), "name", g.name));
						it.remove();
					}
				}
			}
			return ok("", l);
		});
		s.on("Group/getGidByCluster/", true, r -> {
			for (Group g : st.groups.values()) {
				if (String.valueOf(g.chat.id).equals(r.p("clusterid"))) {
					return ok("", o("id", g.id, "name", g.name, "logo", g.logo));
				}
			}
			return fail("圈子不存在");
		});
	}

	/** A new circle with its founder as first member, its logo and its group chat. */
	public static Group create(StubServer s, User founder, String name, String intro) {
		Group g = new Group();
		g.id = s.state.id();
		g.uid = founder.uid;
		g.name = name;
		g.intro = intro;
		g.logo = s.url() + s.state.save("/data/uploads/group/" + g.id + ".jpg", State.image(new Color(200, 120, 60)),
				"image/jpeg").path;
		g.chat = s.state.newCluster("circle", founder.uid, name);
		s.state.groups.put(g.id, g);
		s.feed.groupNames.put(g.id, name);
		join(g, founder);
		return g;
	}

	/** An invitation from a member, listed once to the one invited (Notify/getPushList/ groupInvite), who gets a notice. */
	public static void invite(StubServer s, Group g, User from, User to) {
		int id = s.state.id();
		g.invites.add(new String[] { String.valueOf(id), String.valueOf(from.uid), String.valueOf(to.uid), State.now() });
		s.notify(to.uid, "groupInvite", id, from.uid);
	}

	public static void join(Group g, User u) {
		g.members.put(u.uid, System.currentTimeMillis() / 1000);
		g.left.remove(u.uid);
		g.chat.members.put(u.uid, u.get("uname"));
	}

	static Map<String, Object> item(StubServer s, Group g) {
		return o("id", g.id, "name", g.name, "uname", s.state.users.get(g.uid).get("uname"), "logo", o("image_big",
				g.logo, "image_small", g.logo), "membercount", g.members.size(), "threadcount", threads(s, g));
	}

	/** The circle's posts in the feed. */
	static int threads(StubServer s, Group g) {
		int n = 0;
		for (FeedApi.Weibo w : s.feed.weibos.values()) {
			n += w.groups.contains(g.id) ? 1 : 0;
		}
		return n;
	}

	static Map<String, Object> member(StubServer s, User u, Group g) {
		return o("avatar", AccountApi.avatar(s, u), "level", u.uid == g.uid ? 1 : g.managers.contains(u.uid) ? 2 : 3,
				"uid", u.uid, "name", u.get("uname"));
	}
}
