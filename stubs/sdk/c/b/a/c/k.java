// Adapter for Smack's packet.Packet under its renamed name (c.b.a.c.k): a Smack 3.2.1 Packet whose XML is what a() returns.
package c.b.a.c;

import org.jivesoftware.smack.packet.Packet;

public abstract class k extends Packet {

	public abstract String a();

	@Override
	public String toXML() {
		return a();
	}
}
