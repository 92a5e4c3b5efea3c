/*
 * Lists the user's group chats. onCreate shows the groups cached by GroupService straight away,
 * toggles the empty placeholder and then requests the server list. onResponse turns the
 * CHAT_GROUP_LIST JSON into GroupList objects, saves them locally and sends what 3 to handler18.
 * onResume sends the same message. sendClusterUpdate posts a notify message tagged CHAT_GROUP_DEL;
 * a successful reply removes the local group, its messages and its conversation, and sends 3
 * again.
 */
package com.valrivex.ui.chat;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrivex.R;
import com.valrivex.db.bean.Conversation;
import com.valrivex.db.bean.GroupList;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.db.dao2.GroupService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StringUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 群聊列表界面 
 */
public class ChatGroupListActivity extends BaseActivity implements View.OnClickListener{
	private Button backButton4;
	private ListView groupListView;
	LinearLayout emptyLayout; //显示 "您还没有群聊呢" 的界面
	private final int firstCode=1;
	private final int secondCode =2;
	Context context3 = this;
	String clusterId,clusterName;
	GroupListAdapter groupAdapter; // 群聊列表适配器
	List<GroupList> groups; // 群聊列表集合
	Conversation currentConversation = null;
	private Handler handler18 = new GroupListHandler(this);
	
	/**
	 * Finds each member avatar view by its resource name, image1, image2 and so on; for example,
	 * three uids fill image1 to image3, and each avatar URL is built from one uid.
	 */
	void loadMemberAvatars(Context context,ImageLoader imageLoader,View view,String[] uIds){
		Resources resources = context.getResources();
		
		for(int i=0;i<uIds.length;i++){
			ImageView memberAvatar = (ImageView) view.findViewById(resources.getIdentifier("image"+(i+1), "id", context.getPackageName()));
			imageLoader.display("http://www.company.example/data/uploads/avatar/"+ uIds[i]+"/middle.jpg", memberAvatar , false);
		}
	}

	
	/**
	 * Only looks up the views; it must run after setContentView and before bindListeners.
	 */
	private void initProgressDialog() {
		this.emptyLayout = (LinearLayout)findViewById(R.id.chat_list_noqlmsg);
		this.backButton4 = (Button) findViewById(R.id.chat_back); // 返回按钮
		this.groupListView = (ListView) findViewById(R.id.chat_group_list); // 列表控件
	}
	
	private void bindListeners() {
		this.backButton4.setOnClickListener(this);
		this.groupListView.setOnItemClickListener(new GroupItemClickListener(this));
		this.groupListView.setOnItemLongClickListener(new GroupItemLongClickListener(this));
	}
	
	// 请求服务器上的群聊列表
	private void requestGroupList() {
		RequestParams params = new RequestParams();
		// 添加 构造请求群聊列表 请求的参数
		params.put("requestWho", "openfire");
		params.put("userid", LoginUserHolder.currentUser.getUid());
		params.put("auth", " ");
		sendPostRequest("http://xmpp.company.example/app/api/clusterlist.json?", params, RequestType.CHAT_GROUP_LIST); // post 请求
	}
	
	
	@Override
	public void onError(int requestCode, RequestType type) { }
	
	@Override
	public void onResponse(String jsonString, RequestType requestType) {
		if(requestType == RequestType.CHAT_GROUP_LIST && jsonString != null){ // 获取服务器上的群聊列表并保存到本地
			try{
				AppUtils.logDebug("ChatGroupListActivity", "--group_list--"+jsonString);
				JSONObject jsonObj = new JSONObject(jsonString);
				// A result of "0" means success.
				String result = jsonObj.optString("result"); // 0 表示成功
				// This lookup runs on every list response, including failed ones, and uses the
				// clusterId field with remark 1.
				this.currentConversation = ChatService.createConversation(this.context3, String.valueOf(LoginUserHolder.currentUser.getUid()), null, this.clusterId,1); // 群组
	
				// On failure or missing data it returns without messaging handler18, so the cached
				// list stays on screen.
				if(jsonObj == null || !"0".equals(result) || jsonObj.isNull("data")){ // 请求失败或没有数据
					return;
				}
				
				JSONArray dataArray = jsonObj.optJSONArray("data");
				List groups = new ArrayList();
				if(dataArray != null && dataArray.length() > 0){
					for(int i=0; i<dataArray.length(); i++){
						GroupList group = new GroupList();
						// Each group object holds its members in its own nested "data" array.
						JSONArray dataArray2 = dataArray.getJSONObject(i).getJSONArray("data");
						String uIds = "";
						String uNames = "";
						
						if(dataArray2 != null && dataArray2.length() > 0){
							for(int j=0; j<dataArray2.length(); j++){
								// Builds comma-joined strings; for uids 5 and 9 this gives "5,9,",
								// and the truncate to length minus 1 below gives "5,9".
								uIds += dataArray2.getJSONObject(j).get("uid") + ","; // 把用户 uid 都保存起来
								uNames += dataArray2.getJSONObject(j).get("uname") + ","; // 用户 name 保存起来
							}
						}

						uIds = StringUtils.truncate(uIds,uIds.length() -1 );
						uNames = StringUtils.truncate(uNames,uNames.length() -1);
						
						// The member count is the length of the nested array.
						group.setMembers(dataArray2.length());
						if(uIds != null){
							group.setuIds(uIds);
						}
						
						if(uNames != null){
							group.setuNames(uNames);
						}

						if(!dataArray.getJSONObject(i).isNull("id")){
							group.setClusterId(dataArray.getJSONObject(i).optString("id"));
						}
						
						if(!dataArray.getJSONObject(i).isNull("name")){
							group.setClusterName(dataArray.getJSONObject(i).optString("name"));
						}
						if(!dataArray.getJSONObject(i).isNull("createuid")){
							group.setCreateId(dataArray.getJSONObject(i).optString("createuid"));
						}
						if(dataArray.getJSONObject(i) != null){
							// The whole group object is also kept as raw JSON text.
							group.setJsonStr(dataArray.getJSONObject(i).toString());
						}
						// Remark 1 marks the entry as a group.
						group.setRemark(1);
						groups.add(group); // 群聊数据集合
					}
					
					// Saved only when the data array is non-empty; message 3 is sent after any
					// successful parse.
					GroupService.saveGroupUsers(this.context3, groups); // 将群列表信息保存到本地
				}
				 
				Message message = handler18.obtainMessage(3);     
				handler18.sendMessage(message); // 群聊列表数据变动了，再重新生成一次群聊列表
			}catch(JSONException e){
				e.printStackTrace();
			}
		}
		
		if(requestType == RequestType.CHAT_GROUP_DEL && jsonString != null){ // 删除 群聊
		
			try{
				AppUtils.logDebug("ChatGroupListActivity", "--CHAT_GROUP_DEL-jsonString-"+jsonString);
				JSONObject jsonObj = new JSONObject(jsonString);
				String result = jsonObj.optString("result"); // 0 表示成功
				
				// Needs both result "0" and an id before it deletes anything locally.
				if(!"0".equals(result) || jsonObj.isNull("id")){
					return;
				}
				AppUtils.logDebug("ChatGroupListActivity", "--delete--");
				String id = jsonObj.optString("id");
				GroupService.deleteGroupUser(this.context3, id); // 群聊
				Conversation conversation = ChatService.createConversation(context3,String.valueOf(LoginUserHolder.currentUser.getUid()),null, id, 1); // 群组
				
				if(conversation != null){
					AppUtils.logDebug("ChatGroupListActivity", "--"+conversation.getClusterid());
					// Messages keyed by the cluster id are removed first, then the conversation is
					// removed by its session id.
					ChatService.deleteMessagesByUser(context3, conversation.getClusterid());//群聊
					ChatService.deleteConversation(context3, conversation.getSessionId());
				}
				handler18.sendEmptyMessage(3);  //重新生成列表
				
			}catch(JSONException e){
				e.printStackTrace();
			}
		}

	}
	
	
	/**
	 * The clustername parameter comes from the clusterName field, not from the name argument.
	 * Because the reply is tagged CHAT_GROUP_DEL, onResponse treats it as a deletion.
	 */
	protected void sendClusterUpdate(String clusterId, String user,String name,String updateType,String extend) {
		RequestParams params = new RequestParams();
		params.put("requestWho", "openfire");
		params.put("cluster", clusterId);
		params.put("from", LoginUserHolder.currentUser.getUid());
		params.put("fromname",LoginUserHolder.currentUser.getUname());
		params.put("message", "notify");
		params.put("user",user);
		params.put("name",name);
		params.put("updatetype",updateType);
		params.put("clustername",clusterName);
		params.put("type", "update");
		
		if(extend!=null&&!"".equals(extend)){
			// A non-empty extend is sent Base64-encoded; a null or empty one is sent as an empty
			// string.
			params.put("extend", Base64.encodeToString(extend.getBytes(), Base64.DEFAULT));
		}else{
			params.put("extend", "");
		}
		
		params.put("auth", " "); 
		sendPostRequest("http://xmpp.company.example/app/api/sendclusterchat.json?", params, RequestType.CHAT_GROUP_DEL);
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.chat_back: // 返回按钮
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:break;
		}
		
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_group_list);
		initProgressDialog(); 
		groups = GroupService.getGroupUsers(context3, ""); // 从本地获取群聊列表
		groupAdapter = new GroupListAdapter(this, groups);
		groupListView.setAdapter(groupAdapter); // listview 数据插入步骤
		bindListeners();
		// A null list takes the else branch and hides the placeholder.
		if (groups != null && groups.size() == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
		requestGroupList(); // 请求最新群聊列表

	}

	// 处理返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 处理键盘返回功能
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			return true;
		} 
		
		return false;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.logDebug("ChatGroupListActivity", "--onReusu-");
		// Rebuilds the list from local data when the screen returns to the front, and also right
		// after onCreate.
		handler18.sendMessage(handler18.obtainMessage(3)); // 再重新生成一次群聊列表
	}
	
}
