// Stand-in backend (test scope): accounts — register, login/session, password, profile, keywords (Public/, Account/, Notify counts, askuser.json).
package stubserver;

import static stubserver.Json.a;
import static stubserver.Json.fail;
import static stubserver.Json.o;
import static stubserver.Json.ok;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.State.User;

public class AccountApi {

	static final String[] LOGIN_FIELDS = { "province", "city", "district", "location", "ctime", "edittime", "identity",
			"score", "industry_f", "industry_t", "industry", "company", "position", "signature", "intro", "interest",
			"birthday", "signs", "renmai_number", "groupIcon" };
	static final String[] BRIEF_FIELDS = { "renmai_number", "uname", "sex", "province", "city", "district", "location",
			"ctime", "edittime", "identity", "score", "industry_f", "industry_t", "industry", "company", "position",
			"groupIcon" };

	static void register(StubServer s) {
		State st = s.state;
		s.on("Public/sendAuthCode/", false, r -> {
			String mobile = r.p("mobile", "").trim();
			if (mobile.length() == 0) {
				return fail("请输入手机号");
			}
			if (st.find(mobile) != null) {
				return fail("该帐号已注册");
			}
			sendCode(s, mobile);
			return ok("验证码已发送", null);
		});
		s.on("Public/checkAuthCode/", false, r -> {
			String mobile = r.p("mobile", "").trim(), code = st.authCodes.get(mobile);
			if (code == null || !code.equals(r.p("code", "").trim())) {
				return fail("验证码错误");
			}
			st.verified.add(mobile);
			return ok("验证成功", null);
		});
		s.on("Public/userRegister/", false, r -> {
			String mobile = r.p("mobile", "").trim(), pwd = r.p("password", ""), name = r.p("uname", "").trim();
			if (!st.verified.contains(mobile)) {
				return fail("请先验证手机号");
			}
			if (st.find(mobile) != null) {
				return fail("该帐号已注册");
			}
			if (pwd.length() == 0 || !pwd.equals(r.p("repassword"))) {
				return fail("两次输入的密码不一致");
			}
			if (name.length() == 0) {
				return fail("请输入真实姓名");
			}
			User u = account(s, mobile, pwd, name);
			st.verified.remove(mobile);
			st.authCodes.remove(mobile);
			return ok("注册成功", o("uid", u.uid));
		});
		s.on("Public/userLogin/", false, r -> {
			User u = st.find(r.p("username", "").trim());
			if (u == null || u == st.service) {
				return fail("帐号不存在");
			}
			if (!u.password.equals(r.p("password"))) {
				return fail("密码错误");
			}
			// One session per user: a login elsewhere ends the older ones (they then get success 100).
			st.sessions.values().removeIf(x -> x.uid == u.uid);
			State.Session se = new State.Session();
			se.uid = u.uid;
			se.token = r.p("token", "");
			se.secret = st.hex(16);
			st.sessions.put(se.secret, se);
			u.auth = st.hex(16);
			return ok("登录成功", o("auth_token_secret", se.secret, "auth_mobile", u.mobile, "auth", u.auth,
					"user", loginUser(s, u)));
		});
		s.on("Public/forgetPwd/", false, r -> {
			String mobile = r.p("mobile", "").trim();
			if (st.find(mobile) == null || st.find(mobile) == st.service) {
				return fail("该帐号未注册");
			}
			sendCode(s, mobile);
			// Each send issues a new code; the one handed out before stops working.
			String code = st.hex(8);
			st.resetCodes.put(mobile, code);
			return ok("验证码已发送", o("code", code));
		});
		s.on("Public/modifyForgetPwd/", false, r -> {
			String mobile = r.p("mobile", "").trim(), pwd = r.p("password", "");
			User u = st.find(mobile);
			if (u == null || !r.p("code", "").equals(st.resetCodes.get(mobile)) || !st.verified.contains(mobile)) {
				return fail("验证码无效，请重新获取");
			}
			if (pwd.length() == 0 || !pwd.equals(r.p("repassword"))) {
				return fail("两次输入的密码不一致");
			}
			u.password = pwd;
			st.resetCodes.remove(mobile);
			st.verified.remove(mobile);
			return ok("密码修改成功", null);
		});
		s.on("Public/getIndustry/", false, r -> {
			List<Object> l = new ArrayList<Object>();
			for (int[] row : st.industries.values()) {
				l.add(o("id", row[0], "upid", row[1], "name", st.industryNames.get(row[0])));
			}
			return ok("", l);
		});
		s.on("Public/getArea/", false, r -> {
			Map<Integer, Map<String, Object>> top = new LinkedHashMap<Integer, Map<String, Object>>();
			for (int[] row : st.areas.values()) {
				Map<String, Object> m = o("area_id", row[0], "pid", row[1], "title", st.areaNames.get(row[0]));
				if (row[1] == 0) {
					m.put("sub", a());
					top.put(row[0], m);
				} else if (top.containsKey(row[1])) {
					((List<Object>) top.get(row[1]).get("sub")).add(m);
				}
			}
			return ok("", new ArrayList<Object>(top.values()));
		});
		s.on("public/versionGet/", true, r -> {
			if (num(r.p("version")) >= num(st.latestVersion)) {
				return Json.env(0, "已是最新版本", null);
			}
			return ok("发现新版本", o("url", s.url() + "/download/renmai.apk"));
		});
		s.on("Account/userLogout/", true, r -> {
			st.sessions.remove(r.session.secret);
			return ok("已退出", null);
		});
		s.on("Account/getUserFile/", true, r -> ok("", brief(s, r.user)));
		s.on("Account/updateBase/", true, r -> {
			User u = r.user;
			if ("base".equals(r.p("type"))) {
				if (r.p("uname", "").trim().length() == 0) {
					return fail("姓名不能为空");
				}
				u.f.put("uname", r.p("uname").trim());
				// sex comes as 1 (male) or 2; the card shows the stored text as it is.
				u.f.put("sex", "1".equals(r.p("sex")) ? "先生" : "女士");
			} else {
				setIndustry(st, u, r.p("industryTwo"));
				setCity(st, u, r.p("city"));
				for (String k : new String[] { "company", "position", "intro", "interest", "birthday" }) {
					if (r.p(k) != null) {
						u.f.put(k, r.p(k));
					}
				}
			}
			u.f.put("edittime", State.now());
			return ok("修改成功", null);
		});
		s.on("Account/updateContact/", true, r -> {
			for (String k : new String[] { "email", "telphone", "mobile", "qq", "address" }) {
				if (r.p(k) != null) {
					r.user.f.put(k, r.p(k).trim());
				}
			}
			return ok("修改成功", null);
		});
		s.on("Account/updateFace/", true, r -> {
			State.Upload pic = r.file("pic");
			if (pic == null) {
				return fail("请选择头像图片");
			}
			st.save("/data/uploads/avatar/" + r.user.uid + "/middle.jpg", pic.data, pic.type);
			r.user.f.put("original_img", pic.url);
			r.user.f.put("edittime", State.now());
			ChatApi.avatarChanged(s, r.user.uid);
			return ok("头像修改成功", o("bigimg", avatar(s, r.user)));
		});
		s.on("Account/addEducation/", true, r -> {
			r.user.edu.add(o("eduId", st.id(), "school", r.p("school", ""), "classes", r.p("classes", ""),
					"year", r.p("year", "")));
			return ok("添加成功", null);
		});
		s.on("Account/delEducation/", true, r -> remove(r.user.edu, "eduId", r.i("eduId", -1)));
		s.on("Account/addCareer/", true, r -> {
			r.user.career.add(o("careerId", st.id(), "begintime", r.p("begintime", ""), "endtime",
					r.p("endtime", ""), "company", r.p("company", ""), "position", r.p("position", "")));
			return ok("添加成功", null);
		});
		s.on("Account/delCareer/", true, r -> remove(r.user.career, "careerId", r.i("careerId", -1)));
		s.on("Account/modifyPassword/", true, r -> {
			String pwd = r.p("password", "");
			if (!r.user.password.equals(r.p("oldpassword"))) {
				return fail("原密码错误");
			}
			if (pwd.length() == 0 || !pwd.equals(r.p("repassword"))) {
				return fail("两次输入的密码不一致");
			}
			r.user.password = pwd;
			return ok("密码修改成功", null);
		});
		s.on("Account/feedback/", true, r -> {
			State.Upload pic = r.file("pic");
			st.feedback.add(o("uid", r.user.uid, "system_version", r.p("system_version", ""), "mobile_version",
					r.p("mobile_version", ""), "software_version", r.p("software_version", ""), "message",
					r.p("message", ""), "pic", pic == null ? "" : pic.url));
			return ok("感谢您的反馈", null);
		});
		s.on("Account/setIndustry/", true, r -> {
			if (!setIndustry(st, r.user, r.p("industry_t"))) {
				return fail("请选择行业");
			}
			return ok("设置成功", null);
		});
		s.on("Account/getUserHotKeyword/", true, r -> ok("", hot(st, false)));
		s.on("Account/getBusinessHotKeyword/", true, r -> ok("", hot(st, true)));
		s.on("Account/setUserKeyword/", true, r -> {
			r.user.userKeys.clear();
			String kw = r.p("keyword", "NA");
			if (!"NA".equals(kw)) {
				addKeys(st, r.user.userKeys, kw, null);
			}
			return ok("关键词设置成功", r.user.userKeys);
		});
		s.on("Account/setBusinessKeyword/", true, r -> {
			r.user.bizKeys.clear();
			// "NA" = none of that kind.
			addKeys(st, r.user.bizKeys, "NA".equals(r.p("provide")) ? "" : r.p("provide", ""), "provide");
			addKeys(st, r.user.bizKeys, "NA".equals(r.p("demand")) ? "" : r.p("demand", ""), "demand");
			return ok("关键词设置成功", r.user.bizKeys);
		});
		s.on("Account/getRssUserKey/", true, r -> ok("", r.user.userKeys));
		s.on("Account/getRssBusinessKey/", true, r -> ok("", r.user.bizKeys));
		s.on("Notify/getNotifyCount/", true, r -> ok("", r.user.counts));
		// Chat service: the XMPP account of the user who just logged in (auth = login data.auth).
		s.on("askuser.json", false, r -> {
			User u = st.users.get(r.i("uid", -1));
			if (u == null || u.auth.length() == 0 || !u.auth.equals(r.p("auth"))
					|| !u.get("hashcard").equals(r.p("hashcard", u.get("hashcard")))) {
				return o("result", 1, "description", "认证失败");
			}
			if (u.xmppPassword == null) {
				u.xmppPassword = st.hex(8);
			}
			return o("result", 0, "description", "成功", "renmai",
					o("username", String.valueOf(u.uid), "password", u.xmppPassword));
		});
	}

	/** A registered account, as Public/userRegister/ makes it (the server's command line makes them too). */
	static User account(StubServer s, String mobile, String password, String name) {
		User u = s.state.newUser(mobile, password, name);
		u.f.put("mobile", u.mobile);
		u.f.put("email", u.email);
		s.log("registered uid " + u.uid + " (" + mobile + ")");
		return u;
	}

	/** The stand-in's SMS gateway: a random code, logged and kept in the state. */
	static void sendCode(StubServer s, String mobile) {
		String code = s.state.digits(6);
		s.state.authCodes.put(mobile, code);
		s.state.verified.remove(mobile);
		String text = "人脉验证码：" + code;
		s.state.sms.add(mobile + ": " + text);
		s.log("SMS to " + mobile + ": " + text);
	}

	public static String avatar(StubServer s, User u) {
		return s.url() + "/data/uploads/avatar/" + u.uid + "/middle.jpg";
	}

	static Map<String, Object> loginUser(StubServer s, User u) {
		Map<String, Object> m = o("uid", u.uid, "uname", u.get("uname"), "", edu(u, false));
		for (String k : LOGIN_FIELDS) {
			m.put(k, u.get(k));
		}
		String service = String.valueOf(s.state.service.uid), name = s.state.service.get("uname"),
				img = avatar(s, s.state.service);
		m.putAll(o("bigimg", avatar(s, u), "hashcard", u.get("hashcard"), "sina_appkey", "", "sina_appsecret", "",
				"tencent_appkey", "", "tencent_appsecret", "", "vip_service", service, "vip_name", name, "vip_img", img,
				"system_service", service, "system_name", name, "system_img", img, "openfire_url", s.state.xmppDomain,
				"orderState", s.feed.orderState(u.uid), "rssUserKey", u.userKeys, "rssBusinessKey", u.bizKeys, "careerList", u.career,
				"contact", o("address", u.get("address"), "mobile", u.get("mobile"), "mobile_checking",
						checked(u.get("mobile"), u.mobile), "email", u.get("email"), "email_checking",
						checked(u.get("email"), u.email), "telphone", u.get("telphone"), "qq", u.get("qq"),
						"open", u.get("open"))));
		return m;
	}

	/** A user's own profile as Account/getUserFile/ returns it (parseUserViewBrief). */
	public static Map<String, Object> brief(StubServer s, User u) {
		Map<String, Object> m = o("uid", u.uid);
		for (String k : BRIEF_FIELDS) {
			m.put(k, u.get(k));
		}
		m.putAll(o("bigimg", avatar(s, u), "intro", u.get("intro"), "interest", u.get("interest"), "birthday",
				u.get("birthday"), "signature", u.get("signature"), "eduList", edu(u, true), "careerList", u.career,
				"contact", o("address", u.get("address"), "mobile", u.get("mobile"), "email", u.get("email"),
						"telphone", u.get("telphone"), "qq", u.get("qq"), "email_checking",
						Integer.parseInt(checked(u.get("email"), u.email)), "telphone_checking", 0)));
		return m;
	}

	static List<Object> edu(User u, boolean ids) {
		List<Object> l = new ArrayList<Object>();
		for (Map<String, Object> e : u.edu) {
			Map<String, Object> m = new LinkedHashMap<String, Object>(e);
			if (!ids) {
				m.remove("eduId");
			}
			l.add(m);
		}
		return l;
	}

	static String checked(String contact, String verified) {
		return contact.length() > 0 && contact.equalsIgnoreCase(verified) ? "1" : "0";
	}

	static Object remove(List<Map<String, Object>> l, String idKey, int id) {
		for (Iterator<Map<String, Object>> it = l.iterator(); it.hasNext();) {
			if (it.next().get(idKey).equals(id)) {
				it.remove();
				return ok("删除成功", null);
			}
		}
		return fail("记录不存在");
	}

	static boolean setIndustry(State st, User u, String id) {
		int[] row = st.industries.get(num(id));
		if (row == null || row[1] == 0) {
			return false;
		}
		u.f.put("industry_t", String.valueOf(row[0]));
		u.f.put("industry_f", String.valueOf(row[1]));
		u.f.put("industry", st.industryNames.get(row[0]));
		return true;
	}

	static void setCity(State st, User u, String id) {
		int[] row = st.areas.get(num(id));
		if (row != null && row[1] != 0) {
			u.f.put("city", String.valueOf(row[0]));
			u.f.put("province", String.valueOf(row[1]));
			u.f.put("location", st.areaNames.get(row[1]) + " " + st.areaNames.get(row[0]));
		}
	}

	/** Keywords "a|b||" -> KeyWord items {id, tag_id, tag_name[, type]}. */
	static void addKeys(State st, List<Map<String, Object>> to, String joined, String type) {
		for (String k : joined.split("\\|")) {
			k = k.trim();
			boolean dup = false;
			for (Map<String, Object> x : to) {
				dup |= k.equals(x.get("tag_name")) && (type == null || type.equals(x.get("type")));
			}
			if (k.length() > 0 && !dup) {
				Map<String, Object> m = o("id", st.id(), "tag_id", String.valueOf(st.tagId(k)), "tag_name", k);
				if (type != null) {
					m.put("type", type);
				}
				to.add(m);
			}
		}
	}

	/** The keywords most users subscribe to. */
	static List<Object> hot(State st, boolean business) {
		Map<String, Integer> n = new LinkedHashMap<String, Integer>();
		for (User u : st.users.values()) {
			for (Map<String, Object> k : business ? u.bizKeys : u.userKeys) {
				n.merge((String) k.get("tag_name"), 1, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> es = new ArrayList<Map.Entry<String, Integer>>(n.entrySet());
		es.sort((x, y) -> y.getValue() - x.getValue());
		List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < es.size() && i < 12; i++) {
			l.add(o("tag_id", String.valueOf(st.tagId(es.get(i).getKey())), "tag_name", es.get(i).getKey()));
		}
		return l;
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
