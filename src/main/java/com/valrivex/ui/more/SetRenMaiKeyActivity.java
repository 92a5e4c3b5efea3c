/*
 * Lets the user edit up to six contact keywords and save them to the server. On create it loads
 * the stored keywords from the local database into six slots of a tag layout, then requests the
 * user's hot keywords. The add button writes the typed word into the first empty slot, and
 * keyWordCount tracks how many slots are filled so adding stops at six. Save joins the slot texts
 * with "|" and posts them. On success the local keyword table is replaced with the server's list.
 * Results reach the UI through handler71 as message 0 after hot keywords load, and as message 1
 * carrying the save result text.
 */
package com.valrivex.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetRenMaiKeyActivity extends BaseActivity {

    /* 人脉关键词 */
    CommonProgressDialog loadingDialog3;
    private RelativeLayout keyWordContainer;
    /**
     * Holds six TextView children, one per keyword slot in index order. An empty text marks a free
     * slot, and submitKeyWords reads the slots from here.
     */
    GroupTagLayout keyWordLayout;

    private TextView title;
    private Button returnButton;
    private Button saveButton;

    /**
     * Raised once in initKeyWordViews for each non-empty stored word and once in firstEmptyKeyView
     * for each added word. addKeyWord refuses new words once it reaches 6.
     */
    int keyWordCount = 0; // 已有关键词的个数
    /**
     * Filled from the hot-keyword response in onResponse, and null until then.
     */
    List<BusinessHotKey> hotKeys = null;
    private AutoCompleteTextView keyInput;
    ArrayList keyWordList;
    private ImageButton addButton;
    private List keyWords = null; // 从关键词数据库获取的初始6个关键词
    private TextView keyTextView1, keyTextView2, keyTextView3, keyTextView4,
            keyTextView5, keyTextView6;

    private String demandOrProvide;

    /**
     * The six fixed key TextViews in order, so a view's index in this list equals its tag.
     */
    List<TextView> keyViews;

    /**
     * Receives what 0 after hot keywords are parsed, and what 1 with a message string after a save
     * attempt, whether the save worked or not.
     */
    private Handler handler71 = new RenMaiKeyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_renmai_key);
        // initViews must run first because it finds keyWordContainer, which initKeyWordViews adds
        // the tag layout to; without it that call would throw a NullPointerException.
        // initProgressDialog only sends the hot-keyword request, so it runs last, once all views
        // exist.
        initViews();
        initKeyWordViews();
        initProgressDialog();
    }

    private void initViews() {
        title = (TextView) findViewById(R.id.set_renmai_key_head).findViewById(
                R.id.title);
        title.setText("人脉关键词设置");
        returnButton = (Button) findViewById(R.id.renmai_my_return_btn);
        returnButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.renmai_my_more_btn);
        saveButton.setOnClickListener(this);
        saveButton.setText("保存");
        addButton = (ImageButton) findViewById(R.id.set_renmai_key_add);
        addButton.setOnClickListener(this);
        keyWordContainer = (RelativeLayout) findViewById(R.id.set_renmai_key_rl2);
        keyInput = (AutoCompleteTextView) findViewById(R.id.renmai_key_auto_tv);
        keyViews = new ArrayList();
        keyWordList = new ArrayList();
        keyTextView1 = (TextView) findViewById(R.id.set_renmai_key_tv1);
        keyTextView2 = (TextView) findViewById(R.id.set_renmai_key_tv2);
        keyTextView3 = (TextView) findViewById(R.id.set_renmai_key_tv3);
        keyTextView4 = (TextView) findViewById(R.id.set_renmai_key_tv4);
        keyTextView5 = (TextView) findViewById(R.id.set_renmai_key_tv5);
        keyTextView6 = (TextView) findViewById(R.id.set_renmai_key_tv6);
        keyViews.add(keyTextView1);
        keyViews.add(keyTextView2);
        keyViews.add(keyTextView3);
        keyViews.add(keyTextView4);
        keyViews.add(keyTextView5);
        keyViews.add(keyTextView6);
        // Each fixed key view is tagged with its index 0 to 5 and gets its own
        // RenMaiKeyAddListener built on this activity.
        for (int i = 0; i < 6; i++) {
            ((TextView) keyViews.get(i)).setTag(i);
            ((TextView) keyViews.get(i))
                    .setOnClickListener(new RenMaiKeyAddListener(this));
        }
    }

    /**
     * Sends the GET for the current user's hot keywords with the login token and secret. The reply
     * arrives in onResponse as GETRENMAIHOTKEYWORD.
     */
    private void initProgressDialog() {
        RequestParams params = new RequestParams();
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
                .getAuth_token_secret());
        sendGetRequest("Account/getUserHotKeyword/", params,
                RequestType.GETRENMAIHOTKEYWORD);
    }

    /**
     * 初始化关键词
     */
    private void initKeyWordViews() {
        // loadKeyWords returns at least six entries, so the get(i) calls below for i from 0 to 5
        // stay in range.
        keyWords = loadKeyWords(this);
        keyWordLayout = new GroupTagLayout(getApplicationContext());
        for (int i = 0; i < 6; i++) {
            TextView textView = new TextView(this);
            // A non-empty name fills the slot and counts it. Example: with two stored words,
            // children 0 and 1 are filled, children 2 to 5 are empty, and keyWordCount ends at 2.
            if (!((KeyWord) keyWords.get(i)).getTag_name().equals("")) {
                textView.setText(((KeyWord) keyWords.get(i)).getTag_name());
                textView.setBackgroundResource(R.drawable.dy_gjc);
                keyWordCount++;
            } else {
                textView.setText("");
            }
            keyWordLayout.addView(textView);
            // The tag is the slot index, and every slot, empty or not, gets a
            // RenMaiKeyRemoveListener.
            textView.setTag(i);
            textView.setOnClickListener(new RenMaiKeyRemoveListener(this));
        }
        keyWordContainer.addView(keyWordLayout);
    }

    /* 加载数据库中的关键词 */
    private List loadKeyWords(Context context) {
        ArrayList list = KeyWordService.getKeyWords(context,
                "renmaisubscribe");

        // Both branches pad the list with empty KeyWord entries up to six. A list that already
        // holds six or more is returned as is, and callers read only the first six.
        if (list.size() == 0) {
            for (int i = 0; i < 6; i++) {
                list.add(new KeyWord("", ""));
            }
        } else {
            /* 不足6个关键词时，用空关键词补足 */
            for (int i = list.size(); i < 6; i++) {
                // Inserting at index i, which equals the current size, appends to the end.
                list.add(i, new KeyWord("", ""));
            }
        }
        return list;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.renmai_my_more_btn:
                // Saving is attempted only when a network is available. Otherwise a toast asks the
                // user to check the network settings and nothing is sent.
                if (AppUtils.isNetworkAvailable(context)) {
                    submitKeyWords();
                } else {
                    Toast.makeText(context, "请检查网络设置...", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case R.id.set_renmai_key_add:
                addKeyWord();
                break;
            case R.id.renmai_my_return_btn:
                // The header back button finishes with the same slide-out animation as the
                // hardware back key in onKeyDown.
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
        }
    }

    /** Returns the first empty keyword slot and counts it as filled. Fewer than six must be filled. */
    TextView firstEmptyKeyView() {
        int slot = 0;
        // Example: with child texts "a", "", "b", the scan stops at slot 1, the lowest index with
        // empty text.
        while (!((TextView) keyWordLayout.getChildAt(slot)).getText().toString().equals("")) {
            slot++;
        }
        keyWordCount++;
        return (TextView) keyWordLayout.getChildAt(slot);
    }

    private void addKeyWord() {
        String keyString = keyInput.getText().toString();
        AppUtils.logDebug("666", "num addkey = " + keyWordCount
                + "        key.lenght =" + +keyString.length());
        // The new word goes into the first empty child, and then the count moves up. The limit
        // of 10 counts chars, so ten Chinese characters or ten Latin letters pass alike.
        if (keyWordCount < 6 && !keyString.equals("") && keyString.length() <= 10) {
            TextView view = firstEmptyKeyView();
            view.setTextSize(15);
            view.setBackgroundResource(R.drawable.dy_gjc);
            view.setText(keyString);
            // The input is cleared only after a successful add, so rejected text stays in the
            // field for editing.
            keyInput.setText("");
        } else if (keyString.equals("")) {
            Toast.makeText(getApplicationContext(), "请输入关键词", Toast.LENGTH_LONG)
                    .show();
        } else if (keyString.length() > 10) {
            Toast.makeText(getApplicationContext(), "每个关键字最多十个汉字",
                    Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), "最多只能添加6个关键词",
                    Toast.LENGTH_LONG).show();
        }
    }

    /* 开始提交关键词 */
    private void submitKeyWords() {
        AppUtils.logDebug("666", "demandOrProvide = " + demandOrProvide);
        StringBuilder builder = new StringBuilder();
        String keyWords = new String();
        // Each child adds its text plus "|", so empty slots still keep their positions. Example:
        // with "java" in slot 0 and the other five slots empty, the result is "java" followed by
        // six bars.
        for (int i = 0; i < keyWordLayout.getChildCount(); i++) {
            builder.append(((TextView) keyWordLayout.getChildAt(i)).getText()
                    .toString()).append("|");
        }
        keyWords = builder.toString();
        // Six empty children produce only six bars, and that string is sent as "NA" instead.
        if (!keyWords.equals("||||||")) {
            AppUtils.logDebug("666", "keyWords = " + keyWords);
            saveKeyWords(keyWords);
        } else { // 关键词全为空，提交后台为NA
            saveKeyWords("NA");
        }
    }

    /**
     * Posts the joined string as the keyword field, then shows a progress dialog with the saving
     * text. The dialog reference is kept in loadingDialog3.
     */
    private void saveKeyWords(String keyWords) {
        RequestParams params = new RequestParams();
        params.put("token", LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
                .getAuth_token_secret());
        params.put("keyword", keyWords);
        sendPostRequest("Account/setUserKeyword/", params,
                RequestType.SETRENMAIKEYWORD);
        loadingDialog3 = new CommonProgressDialog(SetRenMaiKeyActivity.this,
                R.style.MyDialog, "关键词设置中...");
        loadingDialog3.show();
    }

    @Override
    public void onResponse(String response, RequestType type) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // Only success == 1 is handled. For a keyword save, other values and JSON errors are
            // reported as onError is.
            boolean success = jsonObject.getInt("success") == 1;
            if (success) {
                if (type == RequestType.GETRENMAIHOTKEYWORD) {
                    // The whole response is parsed again with BusinessTagParser. Message 0 is sent
                    // only after hotKeys is set.
                    hotKeys = BusinessTagParser.parseBusinessTags(response).getHotKeys();
                    AppUtils.logDebug("666", "hotKeys.size = " + hotKeys.size());
                    handler71.sendEmptyMessage(0);
                } else if (type == RequestType.SETRENMAIKEYWORD) {
                    // With no data field, the local table is cleared and nothing is saved in its
                    // place.
                    if (!jsonObject.isNull("data")) {
                        ArrayList subscribeList = ResponseParser
                                .parseKeyWordList(response);
                        // The stored list is deleted before the parsed list is saved. The server
                        // message is then passed on as what 1 in both branches.
                        KeyWordService
                                .deleteRenmaiSubscribes(getApplicationContext());
                        KeyWordService.saveRenmaiSubscribes(
                                getApplicationContext(), subscribeList);
                        try {
                            JSONObject jb = new JSONObject(response);
                            String message = jb.getString("message");
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = message;
                            handler71.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        KeyWordService
                                .deleteRenmaiSubscribes(getApplicationContext());
                        try {
                            JSONObject jb = new JSONObject(response);
                            String message = jb.getString("message");
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = message;
                            handler71.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A success value other than 1 goes to onError, which reports only
                // SETRENMAIKEYWORD, so a failed hot-keyword request gives no message.
                onError(0, type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(0, type);
        }
    }

    @Override
    public void onError(int error, RequestType type) {
        // Only a failed keyword save is reported, as what 1 with the failure text, which is the
        // same message shape as a successful save.
        if (type == RequestType.SETRENMAIKEYWORD) {
            handler71.obtainMessage(1, "关键词设置失败").sendToTarget();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back event is consumed. Other keys and repeats return false, marking them
        // as not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            result = true;
        }
        return result;
    }

}
