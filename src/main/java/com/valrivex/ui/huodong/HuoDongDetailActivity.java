/*
 * Shows one event's details: its fields, participants, pictures and comments, and lets the user
 * join, invite contacts and upload photos. onCreate builds the views, wires the listeners and
 * reads eventId from the "eid" extra. initProgressDialog then loads the detail from the
 * ActivityService cache, or requests it when nothing is cached, and loadComments requests the
 * comments. onResponse parses each reply by its RequestType and posts numbered messages to
 * detailHandler: 1 for a detail, 2 for an uploaded picture, 3 for comments and 4 for a join
 * status. Photo upload runs HuoDongUploadOption (request code 5), then the camera or the gallery
 * (request code 0), then uploadPic.
 */
package com.valrivex.ui.huodong;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.app.RenmaiApp;
import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.bean.HuoDongDetail;
import com.valrivex.db.bean.JointUser;
import com.valrivex.db.bean.Pic;
import com.valrivex.db.dao2.ActivityService;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.CommentView;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.ui.dynamic.RenmaiSelect;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.main.CommonCommentActivity;
import com.valrivex.ui.renmai.RenmaiUserView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.StorageUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoDongDetailActivity extends BaseActivity {
	String logTag = "HuoDongDetailActivity";
	/**
	 * Taken from the "eid" extra, where 0 means none was given. With 0, initProgressDialog and
	 * reload load no detail, though loadComments still sends appid 0.
	 */
	int eventId;
	/**
	 * Reused list, cleared and refilled by every call to getBigImageUrls.
	 */
	private ArrayList bigImageUrls;
	private String lastUploadInfo = "";
	private RenmaiApp app;
	/**
	 * Its parity picks the next expand or collapse of the explanation. Even values expand, so the
	 * first click expands and the second collapses.
	 */
	int clickCount;
	/**
	 * Path of the image to upload. takePhoto sets it before the camera starts, and uploadPic sets
	 * it from the gallery cursor.
	 */
	private String picPath;
	private Uri tempUri;
	private File tempFile;
	/**
	 * Incremented before each capture, so every photo taken by this activity instance gets a new
	 * file name: buff1.jpg, then buff2.jpg.
	 */
	private int tempIndex;
	LinearLayout containerLayout;
    LinearLayout commentContainer;
    // 标题
    private TextView detailTitleView;
    // 时间
    private TextView timeView;
    // 地点
    private TextView addressView;
    // 联系人
    private TextView contactView;
    // 举办者
    private TextView publisherView;
    // joinCount
    private TextView jointCountView;
	// interestCount
	private TextView interestCountView;
	// 详情
	private TextView explainView;
	private TextView expandView;
	// 评论
	private TextView commentView;
	// 上传图片入口，tag 中保存参与者
	private TextView uploadTextView; 
	private TextView noJointUserView;

	private LayoutInflater inflater;
	// 参加
	private Button joinButton;
	// 邀请
	private LinearLayout inviteLayout;
	// 参与者布局
	private LinearLayout jointUserLayout;
	// 参与者的图标
	private ImageView memberAvatar1;
	private ImageView memberAvatar2;
	private ImageView memberAvatar3;
	private ImageView memberAvatar4;
	private ImageView memberAvatar5;
	private ImageView memberAvatar6;
	// 上传图标
	private ImageView uploadImage;
	// 图片
	private ImageView picImage1;
	private ImageView picImage2;
	private ImageView picImage3;
	private ImageView picImage4;
	private ImageView picImage5;
	private ImageView moreMembersImage;
	/**
	 * Filled by showDetail with addAll and handed to uploadTextView as its tag.
	 */
	private HashSet jointUserSet;
	/**
	 * Holds six avatar views in order, but showDetail fills at most the first five.
	 */
	private ArrayList memberAvatars;
	/**
	 * The five thumbnail views, in display order; index i shows pics.get(i).
	 */
	ArrayList<ImageView> picImageViews;
	HuoDong huoDong;
	ImageLoader imageLoader;
	/**
	 * A single listener shared by every thumbnail, created in initViews.
	 */
	private HuoDongDetailImageClickListener picClickListener;
	/**
	 * Read by onClick, doJoinAction and updateJoinStatus. onClick ignores every click while it is
	 * null.
	 */
	HuoDongDetail huoDongDetail;
	/**
	 * Null until showDetail runs. A successful upload is inserted at index 0, so the newest
	 * picture comes first.
	 */
	ArrayList<Pic> pics;

	/**
	 * Asks for the comments of type "event" for appid id. The reply is stored in the shared
	 * CommentView by onResponse, which then posts message 3.
	 */
	private void loadComments(int id) {
		RequestParams parameters = new RequestParams();
		parameters.put("token", LoginUserHolder.getCurrentUser().getToken());
		parameters.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		parameters.put("appid", id);
		parameters.put("type", "event");

		sendGetRequest(AppConfig.commentUrl, parameters,
				RequestType.COMMON_GET_COMMENT);
	}

	/**
	 * Applies the status from a join action reply to the button and the join count. It then copies
	 * both into app.getHuoDong() and saves that with ActivityService.updateActivity. It needs the
	 * app field, which initProgressDialog assigns. A join count that is not numeric makes parseInt
	 * throw NumberFormatException.
	 */
	void updateJoinStatus(HuoDong huoDong) {
		if (huoDong != null) {
			String status_number = huoDong.getStatus_number();
			// A null or empty status leaves the stored one in place, so the next doJoinAction
			// sends the previous code.
			if (status_number != null && !"".equals(status_number))
				huoDongDetail.setStatus_number(status_number);
			if ("100".equals(status_number)) {
				joinButton.setBackgroundResource(R.drawable.hd_js_2x);
				inviteLayout.setClickable(false);
			} else if ("101".equals(status_number)) {
				joinButton.setBackgroundResource(R.drawable.hd_bm_2x);
				// Status "101" lowers the count by one; for example "5" becomes "4".
				int joincount = Integer.parseInt(huoDongDetail.getJoinCount());
				joincount--;
				huoDongDetail.setJoinCount(joincount + "");
				AppUtils.logDebug(logTag, joincount + "count:");

			} else if ("102".equals(status_number)) {
				joinButton.setBackgroundResource(R.drawable.hd_bcj_2x);
				int joinCnt = Integer.parseInt(huoDongDetail.getJoinCount());
				// A count of -1 is treated as zero before the increment, so "-1" becomes "1" and
				// "5" becomes "6".
				joinCnt = (joinCnt == -1) ? 0 : joinCnt;
				joinCnt++;
				huoDongDetail.setJoinCount(joinCnt + "");
				AppUtils.logDebug(logTag, joinCnt + "count:");
				joinButton.setClickable(true);
			} else if ("103".equals(status_number)) {
				joinButton.setBackgroundResource(R.drawable.hd_jx_2x);
			} else if ("104".equals(status_number)) {
				joinButton.setBackgroundResource(R.drawable.hd_qd_2x);
			} else if ("0".equals(status_number)) {
				joinButton.setVisibility(View.INVISIBLE);
			} else if ("105".equals(status_number)) {
				joinButton.setBackgroundResource(R.drawable.hd_isover);

			} else if ("0".equals(status_number)) {
				// 隐藏参加按钮
				joinButton.setVisibility(View.INVISIBLE);
			}
			System.out.println("--------------" + huoDong);

			if (huoDong != null) {
				HuoDong appHuoDong = app.getHuoDong();
				System.out.println("--------------11" + huoDong);

				// The status is copied from the parsed reply as it stands, while the count comes
				// from huoDongDetail after the adjustment above.
				appHuoDong.setStatus_number(huoDong.getStatus_number());
				appHuoDong.setJoinCount(huoDongDetail.getJoinCount());
				AppUtils.logDebug(logTag, huoDongDetail.getJoinCount());
				ActivityService.updateActivity(this, appHuoDong);
			}
		}
	}

	// 根据消息刷新界面
	private Handler detailHandler = new HuoDongDetailHandler(this);

	// 取出数据，显示
	void showDetail(HuoDongDetail detail) {
		// 更新数据
		detailTitleView.setText(detail.getTitle().trim());
		jointCountView.setText(detail.getJoinCount());
		interestCountView.setText(detail.getAttentionCount());
		timeView.setText(detail.getsTime() + "~" + detail.geteTime());
		addressView.setText(detail.getAddress());
		contactView.setText(detail.getContact());
		publisherView.setText(detail.getUname());
		// 更新按钮状态
		updateButtonState(detail.getStatus_number());
		joinButton.setTag(detail);
		// This local shadows the app field but is taken from the same getApplication() call.
		RenmaiApp app = (RenmaiApp) getApplication();
		// 显示参与者
		ArrayList jointUsers = detail.getJointUsers();
		jointUserSet.addAll(jointUsers);
		uploadTextView.setTag(jointUserSet);
		String content = detail.getExplain();
		System.out.println(content);

		// The explanation is wrapped in html and body tags before Html.fromHtml. Its images are
		// loaded by HuoDongDetailImageGetter, and no tag handler is used.
		String content2 = "<html >" + "<body>" + content + "</body></html>";
		AppUtils.logDebug(logTag, content2);
		explainView.setText(Html.fromHtml(content2,
				new HuoDongDetailImageGetter(this), null));
		AppUtils.logDebug(logTag, detail.getExplain());
		pics = detail.getPics();
		// 有图片时显示图片布局
		if (pics.size() > 0) {
			containerLayout.setVisibility(View.VISIBLE);
		}

		app.savePics(pics);
		// 参与者
		if (jointUsers.size() > 0) {
			jointUserLayout.setVisibility(View.VISIBLE);
			noJointUserView.setVisibility(View.GONE);
			// 逐一显示
			if (jointUsers.size() > 5) {
				for (int i = 0; i < 5; i++) {
					imageLoader.displayImage(
							((JointUser) jointUsers.get(i)).getBigImage(),
							(ImageView) memberAvatars.get(i), false);

					// 参与者点击事件
					((ImageView) memberAvatars.get(i)).setOnClickListener(new HuoDongDetailParticipantClickListener(this));

					((ImageView) memberAvatars.get(i))
							.setVisibility(View.VISIBLE);
					System.out.println(jointUsers.size());
				}
			} else {
				// Up to five users get one view each. With 3 users, avatars 0 to 2 are filled and
				// the others keep their earlier state.
				for (int i = 0; i < jointUsers.size(); i++) {
					imageLoader.displayImage(
							((JointUser) jointUsers.get(i)).getBigImage(),
							(ImageView) memberAvatars.get(i), false);

					// 参与者点击事件
					((ImageView) memberAvatars.get(i)).setOnClickListener(new HuoDongDetailParticipantClickListener(this));

					((ImageView) memberAvatars.get(i))
							.setVisibility(View.VISIBLE);
					System.out.println(jointUsers.size());
				}
			}

		} else {
			jointUserLayout.setVisibility(View.GONE);
			noJointUserView.setVisibility(View.VISIBLE);

		}
		// Pics
		if(pics.size()>=5){
			// 显示图片
			for (int i = 0; i < 5; i++) {
			imageLoader.displayImage(((Pic) pics.get(i)).getSmallImage(),
					(ImageView) picImageViews.get(i), false);
			// 为每个ImageView设置点击事件
			((ImageView) picImageViews.get(i)).setOnClickListener(picClickListener);
			((ImageView) picImageViews.get(i)).setVisibility(View.VISIBLE);
			}
		}else{
			// 显示图片
			for (int i = 0; i < pics.size(); i++) {
				imageLoader.displayImage(((Pic) pics.get(i)).getSmallImage(),
						(ImageView) picImageViews.get(i), false);
				// 为每个ImageView设置点击事件
				((ImageView) picImageViews.get(i)).setOnClickListener(picClickListener);
				((ImageView) picImageViews.get(i)).setVisibility(View.VISIBLE);
			}
		}
	}

	// 更新按钮状态
	private void updateButtonState(String status) {
		// 更新按钮状态
		if ("100".equals(status)) {
			joinButton.setBackgroundResource(R.drawable.hd_js_2x);
			inviteLayout.setClickable(false);
		} else if ("101".equals(status)) {
			joinButton.setBackgroundResource(R.drawable.hd_bm_2x);
		} else if ("102".equals(status)) {
			joinButton.setBackgroundResource(R.drawable.hd_bcj_2x);
		} else if ("103".equals(status)) {
			joinButton.setBackgroundResource(R.drawable.hd_jx_2x);
		} else if ("104".equals(status)) {
			joinButton.setBackgroundResource(R.drawable.hd_qd_2x);

		} else if ("105".equals(status)) {
			joinButton.setBackgroundResource(R.drawable.hd_isover);
		} else if ("0".equals(status)) {
			// 隐藏参加按钮
			joinButton.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Shows the dialog and assigns the app field, which onResponse and updateJoinStatus rely on. A
	 * cached detail is posted as message 1 and no request is sent; otherwise a GET is made. With
	 * eventId 0, nothing is loaded.
	 */
	private void initProgressDialog() {
		showDialog();

		app = (RenmaiApp) getApplication();
		// 发送HttpRequest
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());

		if (eventId != 0) {
			params.put("eid", eventId);
			AppUtils.logDebug(logTag, eventId + "");
			// 先取本地缓存，没有再请求
			HuoDongDetail hotDetail = ActivityService.getActivityDetail(this,
					eventId);
			// Unlike the network path, this path neither calls saveShareInfo nor stores the detail
			// again.
			if (hotDetail != null) {
				Message message = new Message();
				message.what = 1;
				message.obj = hotDetail;
				detailHandler.sendMessage(message);
				System.out.println(hotDetail);
			} else {
				sendGetRequest(AppConfig.eventDetailUrl, params,RequestType.EVENT_GETEVENTDETAIL);
			}
		}
	}

	/**
	 * Handles the result for request code 0, which both the camera and the gallery use. A null
	 * result intent (the camera's) takes the first branch, which posts picPath: the file that
	 * takePhoto asked the camera to write.
	 */
	private void uploadPic(Intent data) {
		// A null intent comes from the camera, so picPath must already hold the file that
		// takePhoto prepared.
		if (data == null) {
			RequestParams params = new RequestParams();
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("id", eventId);
			params.put("pic", picPath);
			// 发送POST请求上传图片
			sendPostRequest(AppConfig.uploadImageUrl, params,
					RequestType.EVENT_UPLOADEVENTIMG);

		} else {
			// 处理结果
			Uri uri = data.getData();

			// The gallery returns a content URI, which is queried here to find the image's file
			// path.
			Cursor cursor = getContentResolver().query(uri, null, null, null,
					null);

			// Only the first row is read, and the DATA column is taken as the file path. If the
			// cursor has no rows, nothing is uploaded.
			if (cursor.moveToNext()) {
				picPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				// 发送POST请求上传
				AppUtils.logDebug(logTag, picPath);
				AppUtils.logDebug(logTag, picPath);
				RequestParams params = new RequestParams();
				params.put("token", LoginUserHolder.getCurrentUser().getToken());
				params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
				params.put("id", eventId);
				params.put("pic", picPath);
				// 发送POST请求上传图片
				sendPostRequest(AppConfig.uploadImageUrl, params,
						RequestType.EVENT_UPLOADEVENTIMG);
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
	}

	/**
	 * Copies the detail's id, author uid, title and type "event" into the shared CommentView
	 * created in initViews. getUid must be a numeric string.
	 */
	private void saveShareInfo(HuoDongDetail detail) {
		if (detail != null) {
			AppConfig.sharedCommentView.setAppId(detail.getId());
			AppConfig.sharedCommentView.setAuthorUid(Integer.parseInt(detail
					.getUid()));
			AppConfig.sharedCommentView.setTitle(detail.getTitle());
			AppConfig.sharedCommentView.setType("event");
		}
	}

	/**
	 * Toasts "message" whenever "success" is present and non-null, whatever its value. A missing
	 * "message" key or bad JSON throws JSONException, which is printed and produces no toast.
	 */
	private void showResultMessage(String response) {
		try {
			responseJson = new JSONObject(response);
			if (responseJson.has("success") && !responseJson.isNull("success")) {
				int result = responseJson.getInt("success");
				String message = responseJson.getString("message");
				if (result == 1) {
					AppUtils.showToastOnLooper(HuoDongDetailActivity.this,
							message);
				} else {
					AppUtils.showToastOnLooper(HuoDongDetailActivity.this,
							message);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run after setContentView and before setListeners and showDetail, which use the views
	 * found here. initHeadView comes first so that moreButton and titleView exist.
	 */
	private void initViews() {
		initHeadView();
		showLoading();
		// 设置标题
		moreButton.setVisibility(View.INVISIBLE);
		titleView.setText("活动详情");
		// 创建评论单例对象
		AppConfig.sharedCommentView = new CommentView(this);
		// 得到活动信息相关的View
		detailTitleView = (TextView) findViewById(R.id.tv_title_detail);
		timeView = (TextView) findViewById(R.id.tv_time_detail);
		addressView = (TextView) findViewById(R.id.tv_address_detail);
		contactView = (TextView) findViewById(R.id.tv_contact_detail);
		publisherView = (TextView) findViewById(R.id.tv_publisher_detail);
		jointCountView = (TextView) findViewById(R.id.tv_joint_detail);
		interestCountView = (TextView) findViewById(R.id.tv_interest_detail);
		explainView = (TextView) findViewById(R.id.tv2_huodong_detail);
		// 点击展开view
		expandView = (TextView) findViewById(R.id.huodong_clicktoopen);
		// 评论
		commentView = (TextView) findViewById(R.id.huodong_comment);
		// 参加按钮
		joinButton = (Button) findViewById(R.id.huodong_join);
		// 邀请
		inviteLayout = (LinearLayout) findViewById(R.id.huodong_invite);
		// 参与者整个布局
		jointUserLayout = (LinearLayout) findViewById(R.id.huodong_jointuser_ll);
		containerLayout = (LinearLayout) findViewById(R.id.ll_huodongdetailcontainer);
		bigImageUrls = new ArrayList();
		// 更多参与用户
		moreMembersImage = ((ImageView) findViewById(R.id.huodong_jointusers_more));
		// 参与者的图标
		memberAvatar1 = ((ImageView) findViewById(R.id.iv1_huodongmember_detail));
		memberAvatar2 = ((ImageView) findViewById(R.id.iv2_huodongmember_detail));
		memberAvatar3 = ((ImageView) findViewById(R.id.iv3_huodongmember_detail));
		memberAvatar4 = ((ImageView) findViewById(R.id.iv4_huodongmember_detail));
		memberAvatar5 = ((ImageView) findViewById(R.id.iv5_huodongmember_detail));
		memberAvatar6 = ((ImageView) findViewById(R.id.iv6_huodongmember_detail));
		// 上传图标
		uploadImage = (ImageView) findViewById(R.id.huodong_detail_upload);
		// 没有参与者时显示
		noJointUserView = (TextView) findViewById(R.id.huodong_nojointuser_tv);
		uploadTextView = (TextView) findViewById(R.id.huodong_upload_tv);
		// 图片
		picImage1 = (ImageView) findViewById(R.id.iv1_huodong_detail);
		picImage2 = (ImageView) findViewById(R.id.iv2_huodong_detail);
		picImage3 = (ImageView) findViewById(R.id.iv3_huodong_detail);
		picImage4 = (ImageView) findViewById(R.id.iv4_huodong_detail);
		picImage5 = (ImageView) findViewById(R.id.iv5_huodong_detail);
		// 把参与者头像加入列表
		memberAvatars = new ArrayList();
		memberAvatars.add(memberAvatar1);
		memberAvatars.add(memberAvatar2);
		memberAvatars.add(memberAvatar3);
		memberAvatars.add(memberAvatar4);
		memberAvatars.add(memberAvatar5);
		memberAvatars.add(memberAvatar6);
		// 把图片加入列表

		picImageViews = new ArrayList();
		picImageViews.add(picImage1);
		picImageViews.add(picImage2);
		picImageViews.add(picImage3);
		picImageViews.add(picImage4);
		picImageViews.add(picImage5);
		picClickListener=new HuoDongDetailImageClickListener(this);

		// 留言
		commentContainer = ((LinearLayout) findViewById(R.id.liuyan_container));
		imageLoader = new ImageLoader(this);
		inflater = LayoutInflater.from(this);
		jointUserSet = new HashSet();
	}

	// 评论按钮
	private void openComment(HuoDongDetail huoDongDetail) {
		Bundle bundle = new Bundle();
		bundle.putInt("appid", this.eventId);
		bundle.putInt("author_uid", Integer.parseInt(huoDongDetail.getUid()));
		bundle.putString("title", huoDongDetail.getTitle());
		bundle.putString("type", "event");
		AppUtils.startActivityWithBundle(this, CommonCommentActivity.class,
				bundle);

	}

	// 邀请朋友，递交uids
	private void inviteUsers(String uids) {
		RequestParams params = new RequestParams();
		System.out.println(uids);
		if ("".equals(uids) || uids == null) {
			AppUtils.logDebug(logTag, uids);
			AppUtils.showShortToast(HuoDongDetailActivity.this, "选择人脉失败");
		} else {
			params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
			params.put("token", LoginUserHolder.getCurrentUser().getToken());
			params.put("uids", uids);
			params.put("id", eventId);
			AppUtils.logDebug(logTag, uids);
			sendPostRequest(AppConfig.inviteUrl, params,
					RequestType.EVENT_DOEVENTINVITE);
		}
	}

	// 设置控件的监听
	private void setListeners() {
		backButton.setOnClickListener(this);
		publisherView.setOnClickListener(this);
		moreMembersImage.setOnClickListener(new HuoDongDetailParticipantClickListener(this));
		commentView.setOnClickListener(this);
		uploadImage.setOnClickListener(this);
		expandView.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		uploadTextView.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	/**
	 * Sends the current status code as "code". The reply is parsed into the huoDong field by
	 * onResponse, which then posts message 4.
	 */
	private void doJoinAction() {

		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
		params.put("id", huoDongDetail.getId());
		params.put("code", huoDongDetail.getStatus_number());

		sendPostRequest(AppConfig.actionUrl, params,
				RequestType.EVENT_DOEVENTACTION);

	}

	/**
	 * The order matters: views before listeners, and eventId read before initProgressDialog and
	 * loadComments, which both use it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		initViews();
		setListeners();
		eventId = getIntent().getIntExtra("eid", 0);
		AppUtils.logDebug(logTag, "eid" + eventId);

		initProgressDialog();
		loadComments(eventId);
	}

	// 从图库选择图片
	private void pickImage() {
		Intent picIntent = new Intent(Intent.ACTION_PICK, null);
		picIntent.setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		System.out.println("MediaStore.Images.Media.EXTERNAL_CONTENT_URI:"
				+ MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		picIntent.putExtra("return-data", true);
		startActivityForResult(picIntent, 0);
	}

	/**
	 * Returns null until pics has been loaded. Otherwise the list is rebuilt from pics, in the same
	 * order.
	 */
	final ArrayList getBigImageUrls() {
		if (pics != null) {
			// Clearing first keeps repeated calls from adding the same URLs again.
			bigImageUrls.clear();
			Iterator iterator = pics.iterator();
			while (iterator.hasNext()) {
				Pic pic = (Pic) iterator.next();
				bigImageUrls.add(pic.getBigImage());
				System.out.println(pic.getBigImage());
			}
			return bigImageUrls;
		}
		return null;

	}

	// 照相
	private void takePhoto() {
		Intent takePhotoIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// 创建文件
		tempFile = new File(StorageUtils.getActivityDir(),
				"buff" + ++tempIndex + ".jpg");
		System.out.println(tempFile.getAbsolutePath());
		tempUri = Uri.fromFile(tempFile);
		picPath = tempFile.getAbsolutePath();
		Log.i("CCC", "tempFile = " + tempFile.toString());
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);

		// 把标志传递给tempUri,启动相机启动结果后把数据保存到tempUri并返回
		startActivityForResult(takePhotoIntent, 0);
	}

	/**
	 * Failed requests are ignored here.
	 */
	@Override
	public void onError(int httpId, RequestType type) {
	}

	/**
	 * Dispatches each reply by request type. JSON parse errors are printed and otherwise ignored.
	 */
	@Override
	public void onResponse(String response, RequestType type) {
		try {
			if (RequestType.EVENT_GETEVENTDETAIL == type) {

				responseJson = new JSONObject(response);

				HuoDongDetail result = HuoDongParser
						.parseHuoDongDetail(responseJson);
				// A reply that does not parse into a detail is shown to the user as the server's
				// message.
				if (result == null) {
					showResultMessage(response);
				} else {
					Message message = new Message();
					message.what = 1;
					message.obj = result;
					detailHandler.sendMessage(message);
					saveShareInfo(result);
					// The detail is cached only when the app type is 2. Otherwise the next opening
					// requests it again.
					if (2 == app.getAppType()) {
						ActivityService.saveActivityDetail(this, result);
					}
					System.out.println(result);

					AppUtils.logDebug(logTag, "HttpRequestID");
				}
			} else if (RequestType.EVENT_UPLOADEVENTIMG == type) {
				responseJson = new JSONObject(response);
				System.out.println(responseJson.toString());
				Pic pic = HuoDongParser.parsePic(responseJson);
				if (pic == null) {
					showResultMessage(response);
					return;
				}
				System.out.println(pic);
				// Requires pics to be loaded already; the new picture goes first in the list.
				pics.add(0, pic);
				AppUtils.logDebug(logTag, lastUploadInfo);
				System.out.println(lastUploadInfo);
				detailHandler.sendEmptyMessage(2);

			} else if (RequestType.COMMON_GET_COMMENT == type) {
				responseJson = new JSONObject(response);
				System.out.println(responseJson.toString());
				AppConfig.sharedCommentView.setJsonString(response);
				AppUtils.logDebug(logTag, responseJson.toString());
				System.out.println(response);

				detailHandler.sendEmptyMessage(3);

			} else if (RequestType.EVENT_DOEVENTACTION == type) {
				responseJson = new JSONObject(response);
				System.out.println(responseJson.toString());
				// The parsed status is kept in the huoDong field for whatever handles message 4.
				huoDong = HuoDongParser.parseStatus(response);

				AppUtils.logDebug(logTag, responseJson.toString());
				System.out.println(response);

				detailHandler.sendEmptyMessage(4);

			} else if (RequestType.EVENT_DOEVENTINVITE == type) {
				showResultMessage(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void reload() {
		super.reload();
		// 发送HttpRequest
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());

		if (eventId != 0) {
			params.put("eid", eventId);
			AppUtils.logDebug(logTag, eventId + "");
			// 先取本地缓存，没有再请求
			HuoDongDetail hotDetail = ActivityService.getActivityDetail(this,
					eventId);
			if (hotDetail != null) {
				Message message = new Message();
				message.what = 1;
				message.obj = hotDetail;
				detailHandler.sendMessage(message);
				System.out.println(hotDetail);
			} else {
				sendGetRequest(AppConfig.eventDetailUrl, params,RequestType.EVENT_GETEVENTDETAIL);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 0: // 上传照片
			if (resultCode == RESULT_OK)
				uploadPic(data);
			break;
		case 1: // 邀请人脉，返回的是ids
			if (data != null) {
			String obj = data.getStringExtra("ids");
				if (obj != null) {
					AppUtils.logDebug(logTag, obj);
					inviteUsers(data.getStringExtra("ids"));
				}
			}
			break;
		case 5: // 操作照片时的几种方式识别
			if (data != null) {
				switch (data.getIntExtra("type", 0)) {
				case 7:
					takePhoto(); // 照相
					break;
				case 8:
					pickImage(); // 选择图片
					break;
				}
			}
			break;

		}

	}

	// 点击事件
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (huoDongDetail != null) {
			String join_status = huoDongDetail.getJoin_status();
			switch (view.getId()) {
			case R.id.renmai_my_return_btn:
				finish();
				break;
			case R.id.tv_publisher_detail:
				Bundle bundle = new Bundle();
				bundle.putInt("uid", Integer.parseInt(huoDongDetail.getUid()));
				AppUtils.startActivityWithBundle(this, RenmaiUserView.class,
						bundle);
				break;
			case R.id.huodong_comment:
				openComment(huoDongDetail);
				break;
			case R.id.huodong_join:
				AppUtils.logDebug(logTag, "huodong_join");
				doJoinAction();
				break;
			case R.id.huodong_invite:
				Bundle huodongInviteBundle = new Bundle();
				huodongInviteBundle.putInt("id", eventId);
				AppUtils.startActivityForResultSimple(this,RenmaiSelect.class, 1);
				break;
			case R.id.huodong_detail_upload:
			case R.id.huodong_upload_tv:
				// Only a join_status of "1" opens the upload options; any other value shows a
				// toast.
				if ("1".equals(join_status)) {
					AppUtils.startActivityForResultSimple(this,
							HuoDongUploadOption.class, 5);
				} else {
					AppUtils.showShortToast(this, "非活动成员不可以上传图片");
				}
				break;
			case R.id.huodong_clicktoopen:
				// An even count expands the text to 100 lines and an odd count collapses it to 6.
				if (clickCount % 2 == 0) {
					explainView.setMaxLines(100);
					expandView.setText("点击收缩");
				} else {
					explainView.setMaxLines(6);
					expandView.setText("点击展开");
				}
				clickCount++;
				break;

			}
		}
	}

	@Override
	protected void onResume() {
		// Comments are reloaded once when AppConfig.commentRefresh is set. The flag is cleared
		// first, so a later resume does not reload again.
		super.onResume();
		System.out.println("super.onResume();");
		if (AppConfig.commentRefresh) {
			AppConfig.commentRefresh = false;
			loadComments(eventId);
		}
	}
}
