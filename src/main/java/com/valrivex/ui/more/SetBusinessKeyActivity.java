/*
 * Edits up to six business keywords, each tagged provide or demand, and saves them to the server
 * and the local store. onCreate binds the views and builds six MyLabel slots from the stored
 * subscriptions, padded to six. It also seeds provideList and demandList from the stored keywords
 * and requests the hot keywords. The add button writes the input into the first empty label and
 * appends it to the list chosen by the radio buttons; save joins each list with "|" and posts
 * both. onResponse and onError report to uiHandler: message 0 for hot keywords, and message 1 with
 * a text for save results.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.db.bean.KeyWord;
import com.valrivex.db.dao2.KeyWordService;
import com.valrivex.model.hotkey.BusinessHotKey;
import com.valrivex.parser.BusinessTagParser;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.CommonProgressDialog;
import com.valrivex.ui.view.MyLabel;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetBusinessKeyActivity extends BaseActivity {
	private ImageButton addButton;

	private TextView headerTitle;
	private Button businessBackButton;
	private LinearLayout saveLayout;
	private RadioButton demandRadio;
	private RadioButton provideRadio;
	private RelativeLayout keywordLayout;

	private AutoCompleteTextView keywordInput;
	private TextView tagView1;
	private TextView tagView2;
	private TextView tagView3;
	private TextView tagView4;
	private TextView tagView5;
	private TextView tagView6;
	List<TextView> tagViews;
	/**
	 * Number of non-empty labels. initLabels and firstEmptyLabel raise it and addKeyword checks it
	 * against 6, so it must match the labels that have text.
	 */
	int labelCount = 0;
	/**
	 * Starts as "provide" to match provideRadio, which initViews checks; onClick switches it
	 * between "provide" and "demand".
	 */
	String keywordType = "provide";

	/**
	 * Filled from a successful hot-keyword response; onError tests it to decide whether to post
	 * message 0.
	 */
	List<BusinessHotKey> hotKeywords = null;
	/**
	 * Stored subscriptions, padded by loadKeywords to at least six entries; initLabels reads
	 * indexes 0 to 5.
	 */
	private List savedKeywords = null;
	/**
	 * "|"-joined keyword strings. They are built from the database at start, rebuilt by
	 * saveKeywords for the upload, then set to null.
	 */
	private String provideKeywords;
	private String demandKeywords;
	String keyText;
	/**
	 * Plain keyword texts per type, seeded from the database and appended by addKeyword.
	 * saveKeywords sends every entry, so earlier keywords are sent again along with new ones.
	 */
	List provideList = new ArrayList();
	List demandList = new ArrayList();

	GroupTagLayout labelContainer;

	CommonProgressDialog savingDialog;

	private Handler uiHandler = new BusinessKeyHandler(this);

	/**
	 * Joins the first num entries, each followed by "|": ["a","b"] with num 2 gives "a|b|". num
	 * must not exceed the list size.
	 */
	private String joinKeywords(int num, List keyList) {

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < num; i++) {
			builder.append((String) keyList.get(i)).append("|");
		}
		AppUtils.logDebug("KEY", "String = " + builder.toString());
		return builder.toString();
	}

	private void uploadKeywords(String pString, String dString) {

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());

		// "NA" means leave the parameter out. A joined list always ends in "|", so it never equals
		// "NA"; with both set to "NA", only the token and secret are sent.
		if (!pString.equals("NA")) {
			params.put("provide", pString);
		}
		if (!dString.equals("NA")) {
			params.put("demand", dString);
		}
		sendPostRequest("Account/setBusinessKeyword/", params, RequestType.SETBUSINESSKEYWORD);
	}

	private List loadKeywords(Context activity) {
		ArrayList subscribes = KeyWordService.getKeyWords(activity, "shangjisubscribe");

		// Pads the list to six with blank KeyWords: two stored entries get four blanks at indexes
		// 2 to 5. A list already holding six or more entries is returned unchanged.
		if (subscribes.size() == 0) {
			for (int i = 0; i < 6; i++) {
				subscribes.add(new KeyWord("", "", ""));
			}
		} else {
			for (int i = subscribes.size(); i < 6; i++) {
				subscribes.add(i, new KeyWord("", "", ""));
			}
		}
		return subscribes;
	}

	/**
	 * Sends the GET for hot keywords with the user's token and secret; the result arrives in
	 * onResponse as GETBUSINESSHOTKEYWORD.
	 */
	private void initProgressDialog() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		sendGetRequest("Account/getBusinessHotKeyword/", params, RequestType.GETBUSINESSHOTKEYWORD);
	}

	private void initLabels() {
		savedKeywords = loadKeywords(this);
		loadSavedKeywords();

		labelContainer = new GroupTagLayout(getApplicationContext());

		for (int i = 0; i < 6; i++) {
			MyLabel myLabel = new MyLabel(this);
			KeyWord keyWord = (KeyWord) savedKeywords.get(i);

			// A blank tag name marks a free slot: that label gets empty text, which
			// firstEmptyLabel later searches for. A filled slot gets the demand or provide icon
			// for its type and counts toward labelCount.
			if (!keyWord.getTag_name().equals("")) {
				AppUtils.logDebug("666","type = " + keyWord.getType() + "    name = "+ keyWord.getTag_name());
				myLabel.setLabelIcon((keyWord.getType().equals("demand")) ? R.drawable.xu2x: R.drawable.gong2x);
				myLabel.setText(keyWord.getTag_name());
				myLabel.showBadge();
				labelCount++;
			} else {
				myLabel.setText("");
				myLabel.setLabelIcon(0);
				myLabel.setBackgroundResource(0);
				myLabel.hideBadge();
			}

			labelContainer.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			labelContainer.addView(myLabel);
			// The tag holds the slot index, 0 to 5, for the remove listener.
			myLabel.setTag(i);
			myLabel.setOnClickListener(new BusinessKeyRemoveListener(this));
		}

		AppUtils.logDebug("666", "myViewGroup.size = "
				+ labelContainer.getChildCount());
		// keywordLayout is bound in initViews, so onCreate must call initViews before initLabels.
		keywordLayout.addView(labelContainer);
	}

	private void loadSavedKeywords() {
		StringBuilder builder;
		// Each type's stored keywords become both a "|"-joined string and entries in the matching
		// list; an empty table gives "" and adds nothing.
		ArrayList demandkeywordlist = KeyWordService
				.getDemandKeyWords(getApplicationContext());
		if (demandkeywordlist.size() != 0) {
			builder = new StringBuilder();
			for (Object objects : demandkeywordlist) {
				KeyWord key = (KeyWord) objects;
				builder.append(key.getTag_name()).append("|");
				demandList.add(key.getTag_name());
			}
			demandKeywords = builder.toString();
		} else {
			demandKeywords = "";
		}

		ArrayList providekeywordlist = KeyWordService
				.getProvideKeyWords(getApplicationContext());
		if (providekeywordlist.size() != 0) {
			builder = new StringBuilder();
			for (Object objects : providekeywordlist) {
				KeyWord key = (KeyWord) objects;
				builder.append(key.getTag_name()).append("|");
				provideList.add(key.getTag_name());
			}
			provideKeywords = builder.toString();
		} else {
			provideKeywords = "";
		}

	}

	private void initViews() {
		headerTitle = (TextView) findViewById(R.id.title);
		headerTitle.setText("商机关键词设置");
		
		businessBackButton = (Button) findViewById(R.id.business_back);
		businessBackButton.setOnClickListener(this);
		saveLayout = (LinearLayout) findViewById(R.id.business_save);
		saveLayout.setOnClickListener(this);
		demandRadio = (RadioButton) findViewById(R.id.set_business_key_demand);
		provideRadio = (RadioButton) findViewById(R.id.set_business_key_provide);
		provideRadio.setChecked(true);
		demandRadio.setOnClickListener(this);
		provideRadio.setOnClickListener(this);
		addButton = (ImageButton) findViewById(R.id.set_business_key_add);
		addButton.setOnClickListener(this);
		keywordLayout = (RelativeLayout) findViewById(R.id.set_business_key_rl2);
		keywordInput = (AutoCompleteTextView) findViewById(R.id.business_key_auto_tv);

		tagViews = new ArrayList<TextView>();
		tagView1 = (TextView) findViewById(R.id.set_business_key_tv1);
		tagView2 = (TextView) findViewById(R.id.set_business_key_tv2);
		tagView3 = (TextView) findViewById(R.id.set_business_key_tv3);
		tagView4 = (TextView) findViewById(R.id.set_business_key_tv4);
		tagView5 = (TextView) findViewById(R.id.set_business_key_tv5);
		tagView6 = (TextView) findViewById(R.id.set_business_key_tv6);
		tagViews.add(tagView1);
		tagViews.add(tagView2);
		tagViews.add(tagView3);
		tagViews.add(tagView4);
		tagViews.add(tagView5);
		tagViews.add(tagView6);
		// Each of the six text views gets its index as a tag and its own add listener.
		for (int i = 0; i < 6; i++) {
			((TextView) tagViews.get(i)).setTag(i);
			((TextView) tagViews.get(i))
					.setOnClickListener(new BusinessKeyAddListener(this));
		}

	}

	/** Returns the first empty label and counts it as filled. Fewer than six must be filled. */
	MyLabel firstEmptyLabel() {
		// The loop has no upper bound. addKeyword only calls this while labelCount is below 6,
		// which leaves an empty label among the six as long as labelCount matches the filled
		// labels.
		int slot = 0;
		while (!((MyLabel) labelContainer.getChildAt(slot)).getText().equals("")) {
			slot++;
		}
		labelCount++;
		return (MyLabel) labelContainer.getChildAt(slot);
	}

	/** 添加关键词 */
	private void addKeyword() {
		AppUtils.logDebug("666", "num addkey = " + labelCount);

		String keyText = keywordInput.getText().toString();
		// Length counts chars, so ten Chinese characters pass and eleven fail. A rejected text
		// stays in the input. The checks below choose the message with length tested first, so an
		// overlong text entered while all six labels are filled gets the length message.
		if (labelCount < 6 && !keyText.equals("") && keyText.length() <= 10) {
			MyLabel myLabel = firstEmptyLabel();
			myLabel.setBackgroundColor(getResources().getColor(
					R.color.keyword_bg_color));
			myLabel.showBadge();
			myLabel.setText(keyText);

			// keywordType only ever holds "demand" or "provide", so exactly one branch runs and
			// the text lands in one list.
			if (keywordType.equals("demand")) {
				myLabel.setLabelIcon(R.drawable.xu2x);
				demandList.add(keyText);
				
				AppUtils.logDebug("KEY", "demand add =" + keyText);
			} else if (keywordType.equals("provide")) {
				myLabel.setLabelIcon(R.drawable.gong2x);
				provideList.add(keyText);
				AppUtils.logDebug("KEY", "provide add =" + keyText);
			}
			keywordInput.setText("");
		} else if (keyText.length() > 10) {
			Toast.makeText(getApplicationContext(), "每个关键词最多十个汉字", Toast.LENGTH_LONG).show();
		} else {
			if (keyText.equals("")) {
				Toast.makeText(getApplicationContext(), "请输入关键词", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(getApplicationContext(), "最多只能添加6个关键词", Toast.LENGTH_LONG).show();
			}
		}
	}

	/** 存储关键词 */
	private void saveKeywords() {
		AppUtils.logDebug("KEY", "provideordemand = "+keywordType);
		int pl = provideList.size();
		int dl = demandList.size();

		// The four branches cover every empty or non-empty pair of lists; each one uploads, opens
		// the progress dialog and clears both joined strings. For example, provideList ["a"] with
		// an empty demandList sends provide "a|" and no demand parameter.
		if (pl == 0 && dl == 0) {
			uploadKeywords("NA", "NA");
			showProgressDialog();
			demandKeywords = null;
			provideKeywords = null;
		} else if (pl == 0 && dl != 0) {
			demandKeywords = joinKeywords(dl, demandList);
			AppUtils.logDebug("KEY",
					"demandString =" + demandKeywords);
			uploadKeywords("NA", demandKeywords);
			showProgressDialog();
			demandKeywords = null;
			provideKeywords = null;
		} else if (dl == 0 && pl != 0) {
			provideKeywords = joinKeywords(pl, provideList);
			AppUtils.logDebug("KEY",
					"provideString =" + provideKeywords);
			uploadKeywords(provideKeywords, "NA");
			showProgressDialog();
			demandKeywords = null;
			provideKeywords = null;
		} else if (dl != 0 && pl != 0) {
			demandKeywords = joinKeywords(dl, demandList);
			provideKeywords = joinKeywords(pl, provideList);
			AppUtils.logDebug("KEY",
					"provideString =" + provideKeywords + "      "
							+ "demandString" + demandKeywords);
			uploadKeywords(provideKeywords, demandKeywords);
			showProgressDialog();
			demandKeywords = null;
			provideKeywords = null;
		}
	}

	protected void showProgressDialog() {
		// Each call makes a new dialog and keeps it in savingDialog.
		savingDialog = new CommonProgressDialog(this, R.style.MyDialog,
				"关键词设置中...");
		savingDialog.show();
	}

	private void postSaveResult(String message) {
		Message msg = new Message();
		// Message 1 carries the text to report for a save; onResponse builds the same shape on
		// success.
		msg.what = 1;
		msg.obj = message;
		uiHandler.sendMessage(msg);
	}

	@Override
	public void onError(int statusCode, RequestType requestType) {
		// Posts message 0 only while no hot keywords are held. A failed save posts message 1.
		if (requestType == RequestType.SETBUSINESSKEYWORD) {
			postSaveResult("关键词设置失败");
		}
		if (hotKeywords == null || hotKeywords.isEmpty()) {
			uiHandler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onResponse(String response, RequestType requestType) {
		try {
			JSONObject object = new JSONObject(response);
			// A missing "success" throws and falls to the outer catch. Any value other than 1 is
			// reported only for a save.
			int success = object.getInt("success");
			if (success == 1) {
				if (requestType == RequestType.GETBUSINESSHOTKEYWORD) {
					hotKeywords = BusinessTagParser
							.parseBusinessTags(response).getHotKeys();
					AppUtils.logDebug("666", "hotKeys.size = " + hotKeywords.size());
					uiHandler.sendEmptyMessage(0);
				} else if (requestType == RequestType.SETBUSINESSKEYWORD) {

					AppUtils.logDebug("GA","data = " +object.getString("data"));
					// getString throws when "data" is absent; that lands in the outer catch, which
					// reports a failed save.
					if (object.getString("data")!=null) {
						 ArrayList keywordList = ResponseParser.parseKeyWordList(response);
						 System.out.println(keywordList);
						 // The server's returned list replaces the local subscriptions: all of
						 // them are deleted, then the parsed list is saved.
						 KeyWordService
								.deleteShangjiSubscribes(getApplicationContext());
						 KeyWordService.saveShangjiSubscribes(getApplicationContext(),
								 keywordList);
						 try {
								// Reads "message" again from the response. If it is missing, the
								// inner catch only prints the trace and no message 1 is posted.
								JSONObject object1 = new JSONObject(response);
								String message = object1.getString("message");
								Message msg = new Message();
								msg.what = 1;
								msg.obj = message;
								uiHandler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						
					} else {
						KeyWordService
						.deleteShangjiSubscribes(getApplicationContext());
						 try {
								JSONObject object1 = new JSONObject(response);
								String message = object1.getString("message");
								Message msg = new Message();
								msg.what = 1;
								msg.obj = message;
								uiHandler.sendMessage(msg);
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}
				}
			} else if (requestType == RequestType.SETBUSINESSKEYWORD) {
				// A save whose success is other than 1 reports the server's message, or the fixed
				// failure text when there is none.
				postSaveResult(object.optString("message", "关键词设置失败"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (requestType == RequestType.SETBUSINESSKEYWORD) {
				postSaveResult("关键词设置失败");
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.business_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.business_save:
			// Saving is only attempted when the network is up; otherwise a short toast asks the
			// user to check it and nothing is sent.
			if (AppUtils.isNetworkAvailable(context)) {
				saveKeywords();
			} else {
				Toast.makeText(context, "请检查网络设置...", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		// The radio buttons only change keywordType for later adds; labels already added keep
		// their type.
		case R.id.set_business_key_provide:
			keywordType = "provide";
			break;
		case R.id.set_business_key_demand:
			keywordType = "demand";
			break;
		case R.id.set_business_key_add:
			addKeyword();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_business_key);
		initViews();
		initLabels();
		initProgressDialog();
	}

	/** 按下键监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first back press is handled; it returns true to consume it. Every other key
		// returns false without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			result = true;
		}
		return result;
	}
}
