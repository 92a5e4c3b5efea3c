// Adapter for Smack's packet.Presence under its renamed name (c.b.a.c.m): its XML comes from a Smack 3.2.1 Presence.
package c.b.a.c;

import org.jivesoftware.smack.packet.Presence;

public class m extends k {
	private final Presence presence;

	public m(o type) {
		presence = new Presence(Presence.Type.valueOf(type.name()));
	}

	@Override
	public String a() {
		return presence.toXML();
	}
}
