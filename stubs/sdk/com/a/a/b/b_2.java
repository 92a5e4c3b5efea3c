// Adapter for zxing's BitMatrix under its renamed name (com.a.a.b.b_2): hands on to zxing core.
package com.a.a.b;

import com.google.zxing.common.BitMatrix;

public class b_2 {
	private final BitMatrix matrix;

	public b_2(BitMatrix matrix) {
		this.matrix = matrix;
	}

	public boolean a(int x, int y) {
		return matrix.get(x, y);
	}

	public int e() {
		return matrix.getWidth();
	}

	public int f() {
		return matrix.getHeight();
	}
}
