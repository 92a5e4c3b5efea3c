/*
 * A BaseActivity with no layout: onCreate only calls the base class, and both callbacks do
 * nothing.
 */
package com.valrivex.ui.main;

import android.os.Bundle;

import com.valrivex.web.RequestType;

public class MyRenMai_Categories extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
	}

	@Override
	public void onResponse(String response, RequestType type) {
		
	}

	@Override
	public void onError(int errorTypeCode, RequestType errType) {
		
	}

}
