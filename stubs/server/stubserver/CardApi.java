// Stand-in backend (test scope): contacts — my cards and members, card groups, card detail, scanned cards and their recognition, a member's profile, remark.
package stubserver;

import static stubserver.Json.a;
import static stubserver.Json.fail;
import static stubserver.Json.o;
import static stubserver.Json.ok;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

import stubserver.State.User;

public class CardApi {

	/** One of owner's contacts (id = relation id): a member (uid = user id) or a paper card (uid = card id). */
	static class Rel {
		int id, owner, uid, group;
		String type, remark = "";
		long time = System.currentTimeMillis() / 1000;
	}

	/** A scanned card (id = upload id = card id): its pictures, state 0 processing, 1 done, 2 failed. */
	static class Scan {
		int id, owner, state, notice;
		String front, back = "", mes = "";
		byte[] picture;
		String[] text = {};
		boolean listed;
	}

	/** The text keys a recognised card fills, in the order the stand-in reads them off the picture. */
	static final String[] TEXT = { "uname", "u_company", "u_position", "mobile", "email" };
	static final String[] NAMES = { "姓名", "公司", "职位", "手机", "邮箱" };
	/** Recognition runs on the server, some time after the phone saw the card as processing. */
	static final ScheduledExecutorService RECOGNISER = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "card-recognition");
		t.setDaemon(true);
		return t;
	});
	static final long RECOGNITION_DELAY = 500;

	final StubServer s;
	final State st;
	final Map<Integer, Rel> rels = new LinkedHashMap<Integer, Rel>();
	final Map<Integer, Scan> scans = new LinkedHashMap<Integer, Scan>();
	/** Card groups: id -> {owner, title}. */
	final Map<Integer, Object[]> groups = new LinkedHashMap<Integer, Object[]>();

	CardApi(StubServer s) {
		this.s = s;
		this.st = s.state;
	}

	static void register(StubServer s) {
		new CardApi(s).register();
	}

	void register() {
		s.on("Card/getContactList/", true, r -> {
			long since = Long.parseLong(r.p("lastTime", "0"));
			List<Object> l = new ArrayList<Object>();
			for (Rel x : contacts(r.user.uid)) {
				if (x.time >= (since > 100000000000L ? since / 1000 : since)) {
					l.add(item(x));
				}
			}
			Map<String, Object> m = ok("", l);
			m.put("ctime", State.now());
			return m;
		});
		s.on("Card/getGroup/", true, r -> {
			List<Object> l = new ArrayList<Object>();
			for (Map.Entry<Integer, Object[]> g : groups.entrySet()) {
				if (g.getValue()[0].equals(r.user.uid)) {
					int n = 0;
					for (Rel x : contacts(r.user.uid)) {
						n += x.group == g.getKey() ? 1 : 0;
					}
					l.add(o("group_id", g.getKey(), "group_num", n, "title", g.getValue()[1]));
				}
			}
			return ok("", l);
		});
		s.on("Card/setGroup/", true, r -> {
			String title = r.p("title", "").trim();
			int id = r.i("", 0);
			if (title.length() == 0) {
				return fail("分组名称不能为空");
			}
			for (Map.Entry<Integer, Object[]> g : groups.entrySet()) {
				if (g.getValue()[0].equals(r.user.uid) && g.getValue()[1].equals(title) && g.getKey() != id) {
					return fail("分组名称已存在");
				}
			}
			if (id != 0 && !mine(r, id)) {
				return fail("分组不存在");
			}
			id = id == 0 ? st.id() : id;
			groups.put(id, new Object[] { r.user.uid, title });
			return ok("保存成功", o("group_id", id));
		});
		s.on("Card/deleteGroup/", true, r -> {
			int gid = r.i("gid", -1);
			if (!mine(r, gid)) {
				return fail("分组不存在");
			}
			groups.remove(gid);
			move(r.user.uid, gid, new HashSet<String>());
			return ok("删除成功", null);
		});
		s.on("Card/addGroupMember/", true, r -> {
			int gid = r.i("gid", -1);
			if (!mine(r, gid)) {
				return fail("分组不存在");
			}
			move(r.user.uid, gid, new HashSet<String>(Arrays.asList(r.p("ids", "").split(","))));
			return ok("分组成员已保存", null);
		});
		s.on("Card/delRelation/", true, r -> {
			Rel x = rels.get(r.i("relationId", -1));
			if (x == null || x.owner != r.user.uid) {
				return fail("该人脉不存在");
			}
			rels.remove(x.id);
			if ("member".equals(x.type)) {
				friends(x.owner).remove(x.uid);
				friends(x.uid).remove(x.owner);
			}
			return ok("删除成功", null);
		});
		s.on("Card/getCardDetail/", true, r -> {
			Rel x = rel(r.user.uid, r.i("id", -1), "card");
			if (x == null) {
				return fail("名片不存在");
			}
			Scan c = scans.get(x.uid);
			Map<String, Object> m = o("uid", c.id, "", c.id, "img_obverse", c.back, "img_obverse_big", c.back,
					"img_positive", c.front, "img_positive_big", c.front, "industry", "", "enname", "",
					"relationId", String.valueOf(x.id));
			List<Object> intro = a(), contact = a();
			for (int i = 0; i < TEXT.length; i++) {
				m.put(TEXT[i], text(c, i));
				if (i > 0 && text(c, i).length() > 0) {
					(i < 3 ? intro : contact).add(o("key", TEXT[i], "name", NAMES[i], "value", text(c, i)));
				}
			}
			m.put("intro", intro);
			m.put("contact", contact);
			return ok("", m);
		});
		// Scanned cards: one card per front/back pair ("<time>_z.jpg", "<time>_f.jpg"), recognised later.
		s.on("Card/uploadCardList/", true, r -> {
			Map<String, Scan> byStem = new LinkedHashMap<String, Scan>();
			for (State.Upload f : r.files.getOrDefault("pic", new ArrayList<State.Upload>())) {
				String name = f.path.replaceAll(".*/\\d+_", "");
				Scan c = byStem.get(name.replaceAll("_[zf]\\.jpg$", ""));
				if (c == null) {
					c = new Scan();
					c.id = st.id();
					c.owner = r.user.uid;
					c.front = f.url;
					byStem.put(name.replaceAll("_[zf]\\.jpg$", ""), c);
					c.picture = f.data;
					scans.put(c.id, c);
				} else if (name.endsWith("_f.jpg")) {
					c.back = f.url;
				} else {
					c.back = c.front;
					c.front = f.url;
				}
			}
			if (byStem.isEmpty()) {
				return fail("请先拍摄名片");
			}
			List<Object> l = new ArrayList<Object>();
			for (Scan c : byStem.values()) {
				l.add(o("", c.id, "mobile_thumb", c.front, "big_thumb", c.front));
			}
			return ok("上传成功，名片识别中", l);
		});
		s.on("Card/deleteCardImg/", true, r -> {
			Scan c = scans.get(r.i("id", -1));
			if (c == null || c.owner != r.user.uid || c.state != 2) {
				return fail("名片不存在");
			}
			scans.remove(c.id);
			return ok("删除成功", null);
		});
		s.feed.pushLists.put("cardDispos", this::dispos);
		s.on("User/getUserFile/", true, r -> {
			User u = st.users.get(r.i("uid", -1));
			if (u == null || u == st.service) {
				return fail("该帐号已注销");
			}
			int me = r.user.uid;
			contacts(me);
			Rel x = rel(me, u.uid, "member");
			boolean open = u.uid == me || friends(me).contains(u.uid);
			if (u.uid != me) {
				s.feed.visited(me, u.uid);
			}
			List<Object> biz = a();
			for (BusinessApi.Biz b : st.businesses.values()) {
				if (b.uid == u.uid && b.deleted == 0 && b.valid()) {
					biz.add(o("id", b.id, "type", b.type, "title", b.title, "ctime", String.valueOf(b.ctime), "ptop",
							b.ptop ? "1" : "0", "emergency", b.emergency ? "1" : "0", "typename",
							st.industryNames.getOrDefault(AccountApi.num(b.industry), "")));
				}
			}
			Map<String, Object> m = AccountApi.brief(s, u);
			m.remove("signature");
			m.putAll(o("relationId", x == null ? 0 : x.id, "original_img", AccountApi.avatar(s, u), "isfriend",
					open && u.uid != me ? "1" : "0", "remark_name", x == null ? "" : x.remark, "cardImg",
					o("img_positive", "0", "img_obverse", "0"), "signs", u.get("signs"), "business", biz));
			if (!open) {
				m.put("contact", o("address", "", "mobile", "", "email", "", "telphone", "", "qq", ""));
			}
			return ok("", m);
		});
		s.on("User/recommendToFriend/", true, r -> {
			User u = st.users.get(r.i("uid", -1));
			int n = 0;
			for (String id : r.p("uidArr", "").split(",")) {
				n += u != null && u.uid != AccountApi.num(id) && friends(r.user.uid).contains(AccountApi.num(id)) ? 1 : 0;
			}
			return n == 0 ? fail("请选择要推荐的好友") : ok("已推荐给" + n + "位好友", null);
		});
		s.on("Friend/addCommen/", true, r -> {
			Rel x = rel(r.user.uid, r.i("id", -1), "member");
			if (x == null) {
				return fail("该人脉不存在");
			}
			x.remark = r.p("remarkName", "").trim();
			x.time = Long.parseLong(State.now());
			return ok("备注名修改成功", null);
		});
	}

	/** The stand-in's recognition: the picture must open, and its text is the JPEG comment "name|company|position|mobile|email". */
	void recognise(Scan c, byte[] data) {
		String text = null;
		try {
			if (ImageIO.read(new ByteArrayInputStream(data)) != null) {
				text = comment(data);
			}
		} catch (Exception e) {
			// unreadable picture
		}
		synchronized (st) {
			if (!scans.containsKey(c.id)) {
				return;
			}
			if (text == null || text.trim().length() == 0) {
				c.state = 2;
				c.mes = text == null ? "图片无法打开，请重新拍摄" : "未能识别名片上的文字";
			} else {
				c.state = 1;
				c.text = text.split("\\|");
				Rel x = new Rel();
				x.id = st.id();
				x.owner = c.owner;
				x.uid = c.id;
				x.type = "card";
				rels.put(x.id, x);
			}
			c.notice = st.id();
			s.notify(c.owner, "cardDispos", c.notice, c.owner);
		}
	}

	static String comment(byte[] d) {
		for (int i = 2; i + 4 < d.length && (d[i] & 0xFF) == 0xFF && (d[i + 1] & 0xFF) != 0xDA;) {
			int len = (d[i + 2] & 0xFF) << 8 | d[i + 3] & 0xFF;
			if ((d[i + 1] & 0xFF) == 0xFE) {
				return new String(d, i + 4, len - 2, StandardCharsets.UTF_8);
			}
			i += 2 + len;
		}
		return "";
	}

	/**
	 * Notify/getPushList/ cardDispos: each recognition outcome once ("" = "add" or the reason it failed). A card
	 * first listed while still processing goes to recognition then.
	 */
	Object dispos(StubServer.Req r) {
		List<Object> l = new ArrayList<Object>();
		for (Scan c : scans.values()) {
			if (c.owner == r.user.uid && c.state == 0 && c.picture != null) {
				byte[] data = c.picture;
				c.picture = null;
				RECOGNISER.schedule(() -> recognise(c, data), RECOGNITION_DELAY, TimeUnit.MILLISECONDS);
			} else if (c.owner == r.user.uid && c.state != 0 && !c.listed) {
				c.listed = true;
				Rel x = rel(c.owner, c.id, "card");
				l.add(o("notify_id", c.notice, "uid", 0, "card_id", c.id, "uname", text(c, 0), "company", text(c, 1),
						"position", text(c, 2), "bigimg", c.front, "groupIcon", "0", "", c.state == 1 ? "add" : c.mes,
						"relation_id", x == null ? 0 : x.id, "isfriend", 0));
			}
		}
		r.user.counts.put("cardDispos", 0);
		return ok("", l);
	}

	/** owner's contacts: a relation for every friend (made on first sight), and the recognised cards. */
	List<Rel> contacts(int owner) {
		rels.values().removeIf(x -> x.owner == owner && "member".equals(x.type) && !friends(owner).contains(x.uid));
		for (int uid : friends(owner)) {
			if (rel(owner, uid, "member") == null) {
				Rel x = new Rel();
				x.id = st.id();
				x.owner = owner;
				x.uid = uid;
				x.type = "member";
				rels.put(x.id, x);
			}
		}
		List<Rel> l = new ArrayList<Rel>();
		for (Rel x : rels.values()) {
			if (x.owner == owner) {
				l.add(x);
			}
		}
		return l;
	}

	Map<String, Object> item(Rel x) {
		User u = st.users.get(x.uid);
		Scan c = scans.get(x.uid);
		boolean member = "member".equals(x.type);
		return o("", x.id, "uid", x.uid, "isfriend", member ? 1 : 0, "uname", member ? u.get("uname") : text(c, 0),
				"company", member ? u.get("company") : text(c, 1), "position", member ? u.get("position") : text(c, 2),
				"location", member ? u.get("location") : "", "groupIcon", member ? u.get("groupIcon") : "0", "bigimg",
				member ? AccountApi.avatar(s, u) : c.front, "type", x.type, "group", x.group, "remark_name", x.remark);
	}

	/** Puts the relations with the given ids into group gid; the others in it leave it. */
	void move(int owner, int gid, Set<String> ids) {
		for (Rel x : contacts(owner)) {
			int g = ids.contains(String.valueOf(x.id)) ? gid : x.group == gid ? 0 : x.group;
			if (g != x.group) {
				x.group = g;
				x.time = Long.parseLong(State.now());
			}
		}
	}

	Rel rel(int owner, int uid, String type) {
		for (Rel x : rels.values()) {
			if (x.owner == owner && x.uid == uid && x.type.equals(type)) {
				return x;
			}
		}
		return null;
	}

	boolean mine(StubServer.Req r, int gid) {
		return groups.containsKey(gid) && groups.get(gid)[0].equals(r.user.uid);
	}

	static String text(Scan c, int i) {
		return c != null && i < c.text.length ? c.text[i].trim() : "";
	}

	Set<Integer> friends(int uid) {
		return s.feed.friends(uid);
	}
}
