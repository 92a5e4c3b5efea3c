/*
 * Shows a pull-to-refresh list and requests the area list from the server on every resume. A reply
 * carrying "success" equal to 1 is parsed into cityList. Any other non-null "success" value posts
 * message 0 to handler. A missing or null "success", a failed request or invalid JSON leaves
 * cityList unchanged.
 */
package com.valrivex.ui.huodong;

import android.os.Bundle;
import android.os.Handler;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.RTPullListView;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *汉字城市选择页面 切换城市activity
 */
public class HuoDongChangeCity extends BaseActivity {
	
	private String tag = "HuoDongChangeCity";
	private RTPullListView listView;
	private ArrayList cityList;
	
	private void initProgressDialog() {

	}

	private void initViews() {
		listView = (RTPullListView) findViewById(R.id.rt_listview);
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changecity);
		initViews();
		initProgressDialog();
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		RequestParams requestParams = new RequestParams();
		// Sent with empty parameters on every resume, so returning to this screen fetches the list
		// again.
		sendGetRequest(AppConfig.areaUrl, requestParams, RequestType.PUBLIC_GETAREA);
	}

	@Override
	public void onError(int error, RequestType requestType) {

		
	}

	@Override
	public void onResponse(String response, RequestType requestType) {

		AppUtils.logDebug(tag, response);
		try {
			responseJson = new JSONObject(response);
			// Without a non-null "success" key, nothing is parsed and no message is posted.
			if (responseJson.has("success") && !responseJson.isNull("success")) {
				int success = responseJson.getInt("success");
				//如果成功得到了城市列表
				if (success == 1) {
					cityList = HuoDongParser.parseCities(responseJson);
				}else{
					handler.sendEmptyMessage(0);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Field initializers run before onCreate, so this handler exists by the time onResponse uses
	 * it, even though it is declared last.
	 */
	private Handler handler = new HuoDongChangeCityHandler(this);
}
