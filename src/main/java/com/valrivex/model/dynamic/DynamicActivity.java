/*
 * Screen built on BaseActivity that only runs the base setup, and its request callbacks ignore
 * both errors and responses.
 */
package com.valrivex.model.dynamic;

import android.os.Bundle;

import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class DynamicActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onError(int id, RequestType type) {
		
	}

	@Override
	public void onResponse(String json, RequestType type) {
		
	}
}
