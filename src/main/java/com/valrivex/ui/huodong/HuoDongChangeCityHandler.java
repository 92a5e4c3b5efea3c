/*
 * Handler bound to a HuoDongChangeCity; its switch has no cases, so every message is received and
 * ignored.
 */
package com.valrivex.ui.huodong;

import android.os.Handler;
import android.os.Message;

class HuoDongChangeCityHandler extends Handler {

	final HuoDongChangeCity city;

	HuoDongChangeCityHandler(HuoDongChangeCity huoDongChangeCity) {
		this.city = huoDongChangeCity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		}
	}

}
