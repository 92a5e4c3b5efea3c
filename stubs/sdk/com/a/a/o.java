// Adapter for zxing's Result under its renamed name (com.a.a.o): hands the decoded text on from zxing core.
package com.a.a;

import com.google.zxing.Result;

public class o {
	private final Result result;

	public o(Result result) {
		this.result = result;
	}

	public String a() {
		return result.getText();
	}
}
