// Stand-in for zxing's WriterException under its renamed name (com.a.a.t): thrown by the renamed writer adapter j.
package com.a.a;

public class t extends Exception {

	public t(Throwable cause) {
		super(cause);
	}
}
