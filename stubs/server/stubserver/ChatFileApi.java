// Stand-in backend (test scope): the main server's chat media upload (Chat/uploadChatFile/): voice and image files, served back by URL.
package stubserver;

import static stubserver.Json.o;

public class ChatFileApi {

	/** type "audio" (file part audio) or "image" (file part pic); success is result "1" with url (and thumb for images). */
	static void register(StubServer s) {
		s.on("Chat/uploadChatFile/", true, r -> {
			State.Upload f = r.file("image".equals(r.p("type")) ? "pic" : "audio");
			if (f == null) {
				return o("result", "0", "description", "没有文件");
			}
			return "image".equals(r.p("type")) ? o("result", "1", "url", f.url, "thumb", f.url) : o("result", "1", "url", f.url);
		});
	}
}
