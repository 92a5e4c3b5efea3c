// Adapter for zxing's MultiFormatWriter under its renamed name (com.a.a.j): hands on to zxing core.
package com.a.a;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

public class j {

	public com.a.a.b.b_2 a(String contents, a_2 format, int width, int height) throws t {
		try {
			return new com.a.a.b.b_2(new MultiFormatWriter().encode(contents, format.format(), width, height));
		} catch (WriterException e) {
			throw new t(e);
		}
	}
}
