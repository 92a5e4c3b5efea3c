// Stand-in backend (test scope): weibo — binding the two weibo accounts (getWeiboParam, uploadWeiboBind); posts are FeedApi's.
package stubserver;

import static stubserver.Json.o;
import static stubserver.Json.ok;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiboApi {

	/** The app keys of the two weibo sign-ins, as getWeiboParam hands them out. */
	static final String[] APP = { "app_key_sina", "2850001234", "app_secret_sina", "s1na5ecret0001",
			"redirect_url_sina", "http://127.0.0.1/weibo/sina", "app_key_qq", "801234567", "app_secret_qq",
			"qq5ecret0001", "redirect_url_qq", "http://127.0.0.1/weibo/qq" };

	static void register(StubServer s) {
		State st = s.state;
		// Bound accounts: uid -> platform ("sina"/"qq") -> the token fields the app uploaded.
		Map<Integer, Map<String, Map<String, String>>> binds = new HashMap<Integer, Map<String, Map<String, String>>>();
		s.on("Weibo/getWeiboParam/", true, r -> {
			Map<String, Object> data = o((Object[]) APP);
			Map<String, Map<String, String>> mine = binds.getOrDefault(r.user.uid, new HashMap<String, Map<String, String>>());
			data.put("flag_bind_weibo_sina", mine.containsKey("sina") ? "1" : "0");
			data.put("flag_bind_weibo_qq", mine.containsKey("qq") ? "1" : "0");
			return o("result", "1", "data", data);
		});
		s.on("Weibo/uploadWeiboBind/", true, r -> {
			Map<String, String> t = new HashMap<String, String>();
			Matcher m = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"").matcher(r.p("json", ""));
			while (m.find()) {
				t.put(m.group(1), m.group(2));
			}
			String platform = t.getOrDefault("weibo_platform", ""), account = "sina".equals(platform) ? t.get("uid") : t.get("openid");
			if (!platform.matches("sina|qq") || account == null || account.isEmpty() || t.getOrDefault("access_token", "").isEmpty()) {
				return o("result", "0", "info", "绑定信息不完整");
			}
			binds.computeIfAbsent(r.user.uid, k -> new HashMap<String, Map<String, String>>()).put(platform, t);
			return o("result", "1", "data", o("flag_bind_weibo_" + platform, "1"));
		});
	}
}
