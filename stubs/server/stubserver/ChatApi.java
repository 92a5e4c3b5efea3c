// Stand-in backend (test scope): the chat service's HTTP API (group chats "clusters", shield, push) and the messages it sends over XMPP.
package stubserver;

import static stubserver.Json.o;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.State.Cluster;
import stubserver.State.User;

public class ChatApi {

	static void register(StubServer s) {
		State st = s.state;
		s.on("querycluster.json", false, r -> {
			Cluster c = st.clusters.get(r.i("cluster", -1));
			return c == null ? o("result", "1", "description", "群聊不存在") : reply(c);
		});
		s.on("clusterlist.json", false, r -> {
			List<Object> l = new ArrayList<Object>();
			for (Cluster c : st.clusters.values()) {
				if (c.members.containsKey(r.i("userid", -1))) {
					Map<String, Object> m = reply(c);
					m.remove("result");
					l.add(m);
				}
			}
			return o("result", "0", "data", l);
		});
		s.on("askcluster.json", false, r -> {
			Cluster c = st.newCluster("cluster", r.i("from", 0), r.p("name", ""));
			update(st, c, r.p("user", ""), r.p("name", ""), true);
			return reply(c);
		});
		s.on("sendclusterchat.json", false, r -> {
			Cluster c = st.clusters.get(r.i("cluster", -1));
			if (c == null) {
				return o("result", "1", "description", "群聊不存在");
			}
			Set<Integer> to = new LinkedHashSet<Integer>(c.members.keySet());
			if ("update".equals(r.p("type"))) {
				update(st, c, r.p("user", ""), r.p("name", ""), !"delete".equals(r.p("updatetype")));
				to.addAll(c.members.keySet());
			} else if ("rename".equals(r.p("type"))) {
				c.name = r.p("clustername", c.name);
			}
			clusterMessage(s, c, to, r.i("from", 0), r.p("fromname", ""), r.p("message", ""), r.p("extend", ""));
			return reply(c);
		});
		// "1" lets the member open the group settings, "0" does not.
		s.on("selectuser.json", false, r -> {
			Cluster c = st.clusters.get(r.i("cluster", -1));
			return o("result", c != null && c.members.containsKey(r.i("from", -1)) ? "1" : "0");
		});
		s.on("isshield.json", false, r -> {
			Cluster c = st.clusters.get(r.i("cluster", -1));
			if (c == null) {
				return o("result", "1", "description", "群聊不存在");
			}
			if ("0".equals(r.p("open"))) {
				c.shielded.add(r.i("from", -1));
			} else {
				c.shielded.remove(r.i("from", -1));
			}
			return o("result", "0", "open", r.p("open", "1"));
		});
		s.on("push.json", false, r -> {
			for (String uid : r.p("user", "").split(",")) {
				push(s, AccountApi.num(uid), r.p("message", ""), r.p("extend", ""));
			}
			return o("result", "0", "description", "成功");
		});
	}

	/** {result "0", id, name, createuid, data[{uid, uname}]}, as querycluster.json and the cluster changes reply. */
	static Map<String, Object> reply(Cluster c) {
		List<Object> data = new ArrayList<Object>();
		for (Map.Entry<Integer, String> m : c.members.entrySet()) {
			data.add(o("uid", String.valueOf(m.getKey()), "uname", m.getValue()));
		}
		return o("result", "0", "id", String.valueOf(c.id), "name", c.name, "createuid", String.valueOf(c.createuid),
				"data", data);
	}

	/** Adds (or removes) the members "uid,uid" named "name,name". */
	static void update(State st, Cluster c, String uids, String names, boolean add) {
		String[] u = uids.split(","), n = names.split(",");
		for (int i = 0; i < u.length; i++) {
			int uid = AccountApi.num(u[i]);
			User user = st.users.get(uid);
			if (add && user != null) {
				c.members.put(uid, i < n.length && n[i].length() > 0 ? n[i] : user.get("uname"));
			} else if (!add) {
				c.members.remove(uid);
			}
		}
	}

	/** The group message to each member (the sender too; the app drops its own echo); alert goes URL-encoded twice, the app decodes it twice. */
	static void clusterMessage(StubServer s, Cluster c, Collection<Integer> to, int from, String fromname,
			String message, String extend) {
		for (int m : to) {
			if (!c.shielded.contains(m)) {
				s.xmpp.send(m, from, "chat", message, "type", c.type, "clusterid", String.valueOf(c.id), "fromuid",
						String.valueOf(from), "touid", String.valueOf(m), "fromname", enc(fromname), "alert",
						enc(enc(message)), "extend", extend);
			}
		}
	}

	/** A push (headline message) from the service account; extend is what the app's NotificationDispatcher decodes. */
	public static void push(StubServer s, int uid, String message, String extend) {
		s.xmpp.send(uid, s.state.service.uid, "headline", message, "alert", enc(message), "extend", extend);
	}

	/** A main-server notice as a push: extend = Base64 of {notify_type, notify_id, uid}. */
	public static void notice(StubServer s, int to, String type, int notifyId, int uid) {
		push(s, to, type, Base64.getEncoder().encodeToString(Json.write(o("notify_type", type, "notify_id", notifyId,
				"uid", uid)).getBytes(StandardCharsets.UTF_8)));
	}

	/** Tells every other chat user that uid has a new avatar (type ChangeAvart, extend = uid). */
	public static void avatarChanged(StubServer s, int uid) {
		for (User u : s.state.users.values()) {
			if (u.uid != uid && u.xmppPassword != null) {
				s.xmpp.send(u.uid, uid, "chat", "ChangeAvart", "type", "ChangeAvart", "fromuid", String.valueOf(uid),
						"touid", String.valueOf(u.uid), "extend", String.valueOf(uid));
			}
		}
	}

	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
