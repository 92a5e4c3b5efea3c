/*
 * Lists the user's subscribed recommendation keywords, read from the local store through
 * KeyWordService, with a footer that opens SetRenMaiKeyActivity to edit them. The pendingKeyEdit
 * flag links that launch to onResume, which reloads the stored list once on return. loadRssUserKey
 * fetches the list from Account/getRssUserKey/, and onResponse replaces the stored copy with it.
 * Each load ends with a message to RecommendSetHandler. Leaving by the return button or back key
 * sets result code 1.
 */
package com.valrivex.ui.renmai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.dao2.KeyWordService;
import com.valrivex.parser.KeyWordParser;
import com.valrivex.ui.adapter.KeywordAdapter;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.SetRenMaiKeyActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RenmaiRecommendSet extends BaseActivity {

	private Button returnButton;
	private Button rightButton;
	ListView listView;
	private TextView titleView;
	private RelativeLayout footerView;
	KeywordAdapter adapter;
	/**
	 * Backs the KeywordAdapter created in initProgressDialog.
	 */
	ArrayList keywordItems = new ArrayList();
	/**
	 * Latest keyword list from the local store or the server; each load replaces it rather than
	 * merging.
	 */
	ArrayList savedKeywords = new ArrayList();

	/**
	 * Set just before the keyword editor opens, so the next onResume reloads the list once and
	 * then clears it.
	 */
	private boolean pendingKeyEdit = false;

	public Handler handler = new RecommendSetHandler(this);

	public void initProgressDialog() {
		returnButton = (Button) findViewById(R.id.renmai_return_btn);
		rightButton = (Button) findViewById(R.id.renmai_right_btn);
		listView = (ListView) findViewById(R.id.renmai_list);
		titleView = (TextView) findViewById(R.id.renmai_title);
		titleView.setText("关键词");
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.renmai_title);
		

		returnButton.setOnClickListener(this);

		LayoutInflater inflaterFooter = LayoutInflater.from(this);
		View nmlt = inflaterFooter.inflate(R.layout.renmai_recommend_footview,
				null);
		
		footerView = (RelativeLayout) nmlt.findViewById(R.id.list_footview);
		
		footerView.setOnClickListener(this);
		// The footer is added before setAdapter, an order older ListView versions require. Its
		// click goes through its own listener to onClick under the list_footview id.
		listView.addFooterView(nmlt, null, true);
		((ListView) listView).setFooterDividersEnabled(true);
		adapter = new KeywordAdapter(this,keywordItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RecommendSetItemClickListener(this));
	}

	public void openKeyEditor() {
		// Same steps as the footer click in onClick; both raise the flag before launching so the
		// return triggers a reload.
		pendingKeyEdit = true;
		AppUtils.startActivityPlain(this, SetRenMaiKeyActivity.class);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * 推荐人脉
	 */
	public void loadRssUserKey() {
		// Its response replaces the local store in onResponse and then posts message 5.
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		sendGetRequest("Account/getRssUserKey/", params,
				RequestType.GET_LISTINFO_RENMAI_VIP_NEW);
	}

	public void loadSavedKeywords() {
		// Reads the local store synchronously, then posts message 1 so the handler sees the fresh
		// list.
		savedKeywords = KeyWordService.getRenmaiSubscribes(this);
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onResponse(String content, RequestType requestType) {
		try {
			JSONObject jsonObject = new JSONObject(content);
			int success = jsonObject.getInt("success");
			// Only success == 1 touches storage; any other value toasts the message and leaves the
			// stored keywords unchanged.
			if (success == 1) {
				// 保存到本地
				savedKeywords=KeyWordParser.parseKeyWords(content);
					// Deleting before saving leaves the store with exactly the server's list
					// instead of old plus new entries.
					KeyWordService.deleteRenmaiSubscribes(this);
					// 更新数据库
					KeyWordService.saveRenmaiSubscribes(this,savedKeywords);
				handler.sendEmptyMessage(5);
			} else {
				// 消息提示
				String message = jsonObject.getString("message");
				AppUtils.showToastOnLooper(this, message);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onError(int status, RequestType requestType) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.renmai_return_btn:
			Intent itemIntent = new Intent(this,

					RenmaiUserView.class);
			// Result code 1 carries no extras. RenmaiRecommend.onActivityResult reloads only on 0,
			// so this return just resets its page to 1.
			setResult(1, itemIntent); // 标识执行完一个任务，返回1
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

			break;
		// 点击进入关键词设置页面
		case R.id.list_footview:
			pendingKeyEdit = true;
			AppUtils.startActivityPlain(this, SetRenMaiKeyActivity.class);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renmai_recommend_set_list);
		initProgressDialog();
		// Views and adapter are bound first, then the stored keywords load.
		loadSavedKeywords();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 数据改变
		if (pendingKeyEdit) {
			loadSavedKeywords();
			pendingKeyEdit = false;
		}
		
	}

	// 监听返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			Intent itemIntent = new Intent(this,

			RenmaiUserView.class);
			// Same result as the return button, so back and return leave the caller in the same
			// state.
			setResult(1, itemIntent); // 标识执行完一个任务，返回1
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		}
		return false;
	};

}
