// Stand-in for the ZXing scanner demo's decode handler: decodes one YUV preview frame with zxing core and reports back to ScanHandler; not the demo's class.
package com.zijunlin.Zxing.Demo.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

final class DecodeHandler extends Handler {
	private final ScanHandler scanHandler;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(Looper looper, ScanHandler scanHandler) {
		super(looper);
		this.scanHandler = scanHandler;
	}

	/** obj is the frame, arg1 and arg2 its width and height. */
	@Override
	public void handleMessage(Message message) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj,
				message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
					source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
			scanHandler.obtainMessage(ScanHandler.DECODED, new Object[] { result, barcode }).sendToTarget();
		} catch (ReaderException e) {
			scanHandler.sendEmptyMessage(ScanHandler.FAILED);
		}
	}
}
