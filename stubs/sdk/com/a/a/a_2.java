// Stand-in for zxing's BarcodeFormat under its renamed name (com.a.a.a_2): the one format the app names, handed on to zxing core.
package com.a.a;

import com.google.zxing.BarcodeFormat;

public enum a_2 {
	QR_CODE;

	BarcodeFormat format() {
		return BarcodeFormat.valueOf(name());
	}
}
