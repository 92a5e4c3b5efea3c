// Adapter for zxing's qrcode.encoder.ByteMatrix under its renamed name (com.a.a.g.c.b_2), the type the tree's e.java reads: hands on to zxing core.
package com.a.a.g.c;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public class b_2 {
	private final ByteMatrix matrix;

	public b_2(ByteMatrix matrix) {
		this.matrix = matrix;
	}

	public int a() {
		return matrix.getHeight();
	}

	public int b() {
		return matrix.getWidth();
	}

	public byte[][] c() {
		return matrix.getArray();
	}
}
