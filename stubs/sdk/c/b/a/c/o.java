// Stand-in for Smack's Presence.Type under its renamed name (c.b.a.c.o): the one type the app names, mapped by name onto Smack's.
package c.b.a.c;

public enum o {
	unavailable
}
