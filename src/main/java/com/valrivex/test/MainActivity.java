/*
 * Test screen that sends a GET request to the industry endpoint when it is created. It logs the
 * JSON reply, and on failure prints only a marker to standard output.
 */
package com.valrivex.test;

import android.os.Bundle;

import com.valrivex.R;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

	@Override
	public void onError(int statusCode, RequestType type) {
		System.out.println("nnn");
	}

	@Override
	public void onResponse(String jsonString, RequestType type) {
		AppUtils.logDebug("123", "jsonString"+jsonString);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The RequestType tag is handed back with the reply to onResponse or onError. The params
        // are empty.
        sendGetRequest("Public/getIndustry/",new RequestParams(),RequestType.GETWEIBOLIST);
        List<Map<String, Object>> listItems=new ArrayList<Map<String,Object>>();
		

	}

}
