package com.valrivex.ui.dynamic;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.Adv;
import com.valrivex.db.bean.PushNumble;
import com.valrivex.db.bean.Visitor;
import com.valrivex.db.dao2.ChatService;
import com.valrivex.db.dao2.KeyWordService;
import com.valrivex.db.dao2.PushNumbleDao;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.parser.LoginUserParser;
import com.valrivex.parser.ResponseParser;
import com.valrivex.ui.chat.ChatConversationActivity;
import com.valrivex.ui.chat.ChatMainActivity;
import com.valrivex.ui.huodong.HuoDongActivity;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.more.LeaveMessageActivity;
import com.valrivex.ui.renmai.RenmaiAdd;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

import java.util.ArrayList;

public class DianamicMain2 extends BaseActivity implements View.OnTouchListener {
	private LinearLayout addRenmaiButton;
	private LinearLayout hhxiButton;
	private FrameLayout zjfkButton;
	private RelativeLayout mpButton;
	private RelativeLayout rmdyButton;
	private RelativeLayout sjdtButton;
	private LinearLayout rmwhButton;
	private RelativeLayout orderButton;
	private LinearLayout xtxxButton;
	private ImageView advImage;
	private ImageView advCancel;
	private TextView visitorBadge;
	private TextView cardExchangeBadge;
	private TextView contactsBadge;
	private TextView businessBadge;
	private TextView feedbackBadge;
	private ImageView conversationBadge;
	private ImageLoader imageLoader;

	/**
	 * The last visitor count taken from the server response. initProgressDialog uses its own local
	 * of the same name, read from the stored record.
	 */
	private int visitorCount;

	private FrameLayout advLayout;
	private FrameLayout noInternetLayout;

	// response param
	private Adv advData;

	/**
	 * These flags choose between the subscription list and the keyword setup page. Both are false
	 * unless set elsewhere.
	 */
	boolean renmaiSubscribed;
	boolean shangjiSubscribed;

	/**
	 * Keyword lists come either from the local database or from a server response. Each load is
	 * followed by handler message 0 for contacts and 1 for business.
	 */
	ArrayList renmaiKeywords;
	ArrayList shangjiKeywords;

	/**
	 * Log tag for this screen.
	 */
	String tag = "DianamicMain";

	/** 使按钮变成按下状态 */
	private void showSelectedState(View v) {
		switch (v.getId()) {
		case R.id.dianamic_main_addrenmai:// 添加人脉
			applyButtonStyle(v, R.drawable.xzrm_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_hhxi:// 会话
			applyButtonStyle(v, R.drawable.hhxi_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_zjfk:// 访客信息
			applyButtonStyle(v, R.drawable.fk_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_mp:// 名片
			applyButtonStyle(v, R.drawable.mp_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_rmdy:// 人脉订阅
			applyButtonStyle(v, R.drawable.rmdy_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_sjdt:// 商机订阅
			applyButtonStyle(v, R.drawable.sj_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_rmwh:// 活动
			applyButtonStyle(v, R.drawable.hd_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_order:// 留言
			applyButtonStyle(v, R.drawable.ddyly_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		case R.id.dianamic_main_xtxx:// 客服
			applyButtonStyle(v, R.drawable.kf_p_2x,
					R.color.huodong_selectedcolor, R.color.selected_color);
			break;
		default:
			break;
		}

	}

	/**
	 * The child indexes below follow the layout of each button. zjfk is a FrameLayout with the
	 * icon at child 1 and the text at child 2. hhxi wraps a RelativeLayout whose child 0 is the
	 * icon and child 1 the text. All other buttons hold the icon at 0 and the text at 1. If the
	 * layout changes, these casts throw ClassCastException.
	 */
	private void applyButtonStyle(View v, int imgResource, int textColor,
			int backgroundColor) {
		View view = null;
		if (v.getId() == R.id.dianamic_main_zjfk) {
			view = (FrameLayout) v;// 访客
			v.setBackgroundColor(getResources().getColor(backgroundColor));// 改变背景颜色！
			ImageView icon = (ImageView) ((FrameLayout) view).getChildAt(1);//// 图标
			TextView text = (TextView) ((FrameLayout) view).getChildAt(2);// 字
			icon.setImageResource(imgResource);// 在这里设置了图标高亮色！
			text.setTextColor(getResources().getColor(textColor));// 在这里设置了字体的颜色！
		} else if (v.getId() == R.id.dianamic_main_hhxi) {
			view = (LinearLayout) v;// 会话
			v.setBackgroundColor(getResources().getColor(backgroundColor));// 改变背景颜色！
			RelativeLayout childLayout = (RelativeLayout) ((LinearLayout) view).getChildAt(0);// 获取子布局！
			ImageView icon = (ImageView) childLayout.getChildAt(0);//// 图标
			TextView text = (TextView) childLayout.getChildAt(1);// 字
			icon.setImageResource(imgResource);// 在这里设置了图标高亮色！
			text.setTextColor(getResources().getColor(textColor));// 在这里设置了字体的颜色！
		} else if (v.getId() == R.id.dianamic_main_mp
				|| v.getId() == R.id.dianamic_main_rmdy
				|| v.getId() == R.id.dianamic_main_sjdt
				|| v.getId() == R.id.dianamic_main_order
		) {
			view = (RelativeLayout) v;// 名片，人脉订阅，商机订阅，留言
			v.setBackgroundColor(getResources().getColor(backgroundColor));// 改变背景颜色！
			ImageView icon = (ImageView) ((RelativeLayout) view).getChildAt(0);// 图标
			TextView text = (TextView) ((RelativeLayout) view).getChildAt(1);// 字
			icon.setImageResource(imgResource);// 在这里设置了图标高亮色！
			text.setTextColor(getResources().getColor(textColor));// 在这里设置了字体的颜色！
		} else {
			view = (LinearLayout) v;
			v.setBackgroundColor(getResources().getColor(backgroundColor));// 改变背景颜色！
			ImageView icon = (ImageView) ((LinearLayout) view).getChildAt(0);// 图标
			TextView text = (TextView) ((LinearLayout) view).getChildAt(1);// 字
			icon.setImageResource(imgResource);// 在这里设置了图标高亮色！

			text.setTextColor(getResources().getColor(textColor));// 在这里设置了字体的颜色！
		}
	}

	/** 只恢复按钮的正常状态，不打开页面 */
	private void restoreNormalStyle(View v) {
		int[] ids = { R.id.dianamic_main_addrenmai, R.id.dianamic_main_hhxi,
				R.id.dianamic_main_zjfk, R.id.dianamic_main_mp,
				R.id.dianamic_main_rmdy, R.id.dianamic_main_sjdt,
				R.id.dianamic_main_rmwh, R.id.dianamic_main_order,
				R.id.dianamic_main_xtxx };
		int[] icons = { R.drawable.xzrm_2x, R.drawable.hhxi_2x,
				R.drawable.fk_2x, R.drawable.mp_2x, R.drawable.rmdy_2x,
				R.drawable.sj_2x, R.drawable.hd_2x, R.drawable.ddyly_2x,
				R.drawable.kf_2x };
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == v.getId()) {
				applyButtonStyle(v, icons[i], R.color.huodong_commoncolor,
						R.color.unselected_color);
			}
		}
	}

	/** 使按钮变成正常状态并打开对应页面 */
	private void showNormalState(View v) {
		// Read once per release. A branch that opens a page clears its own counter and writes the
		// record back, so the badge stays at zero on the next refresh.
		PushNumble pushNumble = PushNumbleDao.getPushNumble(DianamicMain2.this);

		switch (v.getId()) {
		case R.id.dianamic_main_addrenmai:// 添加人脉
			applyButtonStyle(v, R.drawable.xzrm_2x,
					R.color.huodong_commoncolor, R.color.unselected_color);
			AppUtils.startActivityPlain(this, RenmaiAdd.class);
			// When hosted inside a parent activity, the slide animation has to be set on the
			// parent to take effect. When run standalone, the default transition is used.
			if (getParent() != null) {
				getParent().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
			break;
		case R.id.dianamic_main_hhxi:// 会话
			applyButtonStyle(v, R.drawable.hhxi_2x,
					R.color.huodong_commoncolor, R.color.unselected_color);
			// A notification is cancelled only when both the tag "chat" and the id 1 match the
			// ones it was posted with.
			NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			nm.cancel("chat", 1);
			AppUtils.startActivityPlain(this, ChatConversationActivity.class);
			if (getParent() != null) {
				getParent().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
			break;
		case R.id.dianamic_main_zjfk:// 访客信息

			applyButtonStyle(v, R.drawable.fk_2x, R.color.huodong_commoncolor,
					R.color.unselected_color);
			AppUtils.startActivityPlain(this, DianamicRecentv.class);
			if (pushNumble != null) {
				pushNumble.setVisitor(0);
				PushNumbleDao.insertPushNumble(this, pushNumble);
			}
			if (getParent() != null) {
				getParent().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
			break;
		case R.id.dianamic_main_mp:// 名片
			applyButtonStyle(v, R.drawable.mp_2x, R.color.huodong_commoncolor,
					R.color.unselected_color);
			AppUtils.startActivityPlain(this, DianamicChangeCard.class);
			if (getParent() != null) {
				getParent().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
			if (pushNumble != null) {
				pushNumble.setCard_exchange(0);
				PushNumbleDao.insertPushNumble(this, pushNumble);
			}

			break;
		case R.id.dianamic_main_rmdy:// 人脉订阅
			applyButtonStyle(v, R.drawable.rmdy_2x,
					R.color.huodong_commoncolor, R.color.unselected_color);
			// Subscribed users go to their result list, and only that path clears the contacts
			// counter. Others go to keyword setup first.
			if (renmaiSubscribed) {
				AppUtils.startActivityPlain(this,
						DianamicRenmaiSubscribe.class);
				if (getParent() != null) {
					getParent().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
				if (pushNumble != null) {
					pushNumble.setContacts(0);
					PushNumbleDao.insertPushNumble(this, pushNumble);
				}
				System.out.println(renmaiSubscribed);
			} else {
				AppUtils.startActivityPlain(this, DianamicRenMaiKeyWord.class);
				if (getParent() != null) {
					getParent().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
				System.out.println(renmaiSubscribed);
			}

			break;
		case R.id.dianamic_main_sjdt:// 商机订阅
			applyButtonStyle(v, R.drawable.sj_2x, R.color.huodong_commoncolor,
					R.color.unselected_color);
			if (shangjiSubscribed) {
				AppUtils.startActivityPlain(this,
						DianamicShangjiSubscribe.class);
				if (getParent() != null) {
					getParent().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);

				}
				if (pushNumble != null) {
					pushNumble.setBusiness(0);
					PushNumbleDao.insertPushNumble(this, pushNumble);
				}
			} else {
				AppUtils
						.startActivityPlain(this, DianamicShangJiKeyWord.class);
				if (getParent() != null) {
					getParent().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}

			break;
		case R.id.dianamic_main_rmwh:// 活动
			applyButtonStyle(v, R.drawable.hd_2x, R.color.huodong_commoncolor,
					R.color.unselected_color);
			AppUtils.startActivityPlain(this, HuoDongActivity.class);
			if (getParent() != null) {
				getParent().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		case R.id.dianamic_main_order:// 留言
			applyButtonStyle(v, R.drawable.ddyly_2x,
					R.color.huodong_commoncolor, R.color.unselected_color);
			feedbackBadge.setText("0");
			feedbackBadge.setVisibility(View.INVISIBLE);
			AppUtils.startActivityPlain(DianamicMain2.this,
					LeaveMessageActivity.class);
			if (getParent() != null) {
				getParent().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		case R.id.dianamic_main_xtxx:// 客服
			applyButtonStyle(v, R.drawable.kf_2x, R.color.huodong_commoncolor,
					R.color.unselected_color);

			// 直接跳转到人与人的聊天页面
			Intent intent = new Intent(getApplicationContext(),
					ChatMainActivity.class);
			// The support chat is opened as an ordinary one-to-one chat, with the current user's
			// assigned service account as the peer.
			String vip_uid = LoginUserHolder.getCurrentUser().getVip_service();
			String fromName = LoginUserHolder.getCurrentUser().getVip_name();
			String fromImage = LoginUserHolder.getCurrentUser().getVip_img();
			intent.putExtra("fromUid", vip_uid);
			intent.putExtra("fromName", fromName);
			intent.putExtra("fromImage", fromImage);
			startActivity(intent);
			if (getParent() != null) {
				getParent().overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Must run after setContentView, because findViewById returns null until the layout is set.
	 */
	private void bindViews() {
		advLayout = (FrameLayout) findViewById(R.id.ll_adv);
		noInternetLayout = (FrameLayout) findViewById(R.id.ll_nointernet);
		advImage = (ImageView) findViewById(R.id.dianamic_adv);
		imageLoader = new ImageLoader(this);
		visitorBadge = (TextView) findViewById(R.id.dinamic_rencentvisitor_count);
		cardExchangeBadge = (TextView) findViewById(R.id.dinamic_mp_count);
		contactsBadge = (TextView) findViewById(R.id.dinamic_rm_count);
		businessBadge = (TextView) findViewById(R.id.dinamic_sj_count);
		feedbackBadge = (TextView) findViewById(R.id.dinamic_liuyan_count);
		conversationBadge = (ImageView) findViewById(R.id.dinamic_hhxx_count);
		advCancel = (ImageView) findViewById(R.id.dianamic_adv_cancel);
		addRenmaiButton = (LinearLayout) findViewById(R.id.dianamic_main_addrenmai);
		hhxiButton = (LinearLayout) findViewById(R.id.dianamic_main_hhxi);
		zjfkButton = (FrameLayout) findViewById(R.id.dianamic_main_zjfk);
		mpButton = (RelativeLayout) findViewById(R.id.dianamic_main_mp);
		rmdyButton = (RelativeLayout) findViewById(R.id.dianamic_main_rmdy);
		sjdtButton = (RelativeLayout) findViewById(R.id.dianamic_main_sjdt);
		rmwhButton = (LinearLayout) findViewById(R.id.dianamic_main_rmwh);
		orderButton = (RelativeLayout) findViewById(R.id.dianamic_main_order);
		xtxxButton = (LinearLayout) findViewById(R.id.dianamic_main_xtxx);
	}

	/**
	 * initHeadView must run first, since it provides titleView, backButton and moreButton. Every
	 * tile needs the touch listener, because pressed and released styling and navigation both come
	 * from onTouch.
	 */
	private void setupListeners() {
		initHeadView();
		titleView.setText("主页");
		backButton.setVisibility(View.INVISIBLE);
		moreButton.setVisibility(View.INVISIBLE);
		advCancel.setOnClickListener(this);
		advImage.setOnClickListener(this);
		addRenmaiButton.setOnClickListener(this);
		addRenmaiButton.setOnTouchListener(this);
		hhxiButton.setOnTouchListener(this);
		zjfkButton.setOnTouchListener(this);
		mpButton.setOnTouchListener(this);
		rmdyButton.setOnTouchListener(this);
		sjdtButton.setOnTouchListener(this);
		rmwhButton.setOnTouchListener(this);
		orderButton.setOnTouchListener(this);
		xtxxButton.setOnTouchListener(this);
	}

	private void requestAdv() {
		RequestParams params = new RequestParams();
		params.put("token", LoginUserHolder.getCurrentUser().getToken());
		params.put("auth_token_secret", LoginUserHolder.getCurrentUser()
				.getAuth_token_secret());
		params.put("type", "dt_index");

		sendGetRequest(AppConfig.GET_AD_URL, params, RequestType.PUBLIC_GETAD);
	}

	/** 打开广告 */
	private void openAdv(Adv adv) {
		// A null ad does nothing. Any other ad opens the same page, whatever its content.
		if (adv != null) {
			AppUtils.startActivityPlain(DianamicMain2.this,
					DiaBusinessSchool.class);
		}
	}

	/** 查询广告失败 */
	private void onAdvFailed(String data) {

	}

	/** 更新广告 */
	final void refreshAdv() {
		if (advData != null) {
			imageLoader.displayImage(advData.getImgUrl(), advImage, false);
			advLayout.setVisibility(View.VISIBLE);
		} else {
			advLayout.setVisibility(View.GONE);
		}
	}

	/** 刷新界面显示数字消息条数 */
	final void initProgressDialog() {
		// 初始化业务数、名片数、人脉数、访客数
		// 查询应用消息的条数
		PushNumble pushNumble = PushNumbleDao.getPushNumble(DianamicMain2.this);
		// 会话条数
		long rsSize = ChatService.getConversationCount(DianamicMain2.this);
		
		if (rsSize > 0) {
			AppUtils.logDebug(tag, rsSize+"");
			conversationBadge.setVisibility(View.VISIBLE);
		} else {
			conversationBadge.setVisibility(View.INVISIBLE);
		}

		if (pushNumble != null) {
			int mingpianCount = pushNumble.getCard_exchange();
			int renmaiCount = pushNumble.getContacts();
			int businessCount = pushNumble.getBusiness();
			int visitorCount = pushNumble.getVisitor();
			int userWebFeedback = pushNumble.getUserWebFeedback();

			// Zero hides the badge. Counts above 9 are capped in the text, so 12 shows "9+" and 5
			// shows "5". The same rule is repeated for each counter below.
			if (mingpianCount == 0) {
				cardExchangeBadge.setVisibility(View.INVISIBLE);
			} else {
				if (mingpianCount > 9) {
					cardExchangeBadge.setText("9+");
				} else {
					cardExchangeBadge.setText(mingpianCount + "");
				}
				cardExchangeBadge.setVisibility(View.VISIBLE);
			}
			if (renmaiCount == 0) {
				contactsBadge.setVisibility(View.INVISIBLE);
			} else {
				if (renmaiCount > 9) {
					contactsBadge.setText("9+");
				} else {
					contactsBadge.setText(renmaiCount+"");
				}
				contactsBadge.setVisibility(View.VISIBLE);
			}
			if (businessCount == 0) {
				businessBadge.setVisibility(View.INVISIBLE);
			} else {
				if (businessCount > 9) {
					businessBadge.setText("9+");
				} else {
					businessBadge.setText(pushNumble.getBusiness() + "");
				}
				businessBadge.setVisibility(View.VISIBLE);
			}
			if (visitorCount == 0) {
				visitorBadge.setVisibility(View.INVISIBLE);
			} else {
				if (visitorCount > 9) {
					visitorBadge.setText("9+");
				} else {
					visitorBadge.setText(visitorCount + "");
				}
				visitorBadge.setVisibility(View.VISIBLE);
			}
			if (userWebFeedback == 0) {
				feedbackBadge.setVisibility(View.INVISIBLE);
			} else {
				if (userWebFeedback > 9) {
					feedbackBadge.setText("9+");
				} else {
					feedbackBadge.setText(userWebFeedback + "");
				}
				feedbackBadge.setVisibility(View.VISIBLE);
			}
		} else {
			cardExchangeBadge.setVisibility(View.INVISIBLE);
			contactsBadge.setVisibility(View.INVISIBLE);
			businessBadge.setVisibility(View.INVISIBLE);
			visitorBadge.setVisibility(View.INVISIBLE);
		}

		// Besides toggling the banner, this turns AppUtils toasts off while offline, a
		// process-wide flag. The ad area is made visible whenever online, even before any ad data
		// has arrived.
		if (!AppUtils.isNetworkConnected(DianamicMain2.this)) {
			noInternetLayout.setVisibility(View.VISIBLE);
			advLayout.setVisibility(View.GONE);
			AppUtils.toastEnabled = false;
		} else {
			noInternetLayout.setVisibility(View.GONE);
			advLayout.setVisibility(View.VISIBLE);
			AppUtils.toastEnabled = true;
		}
	}

	Handler handler21 = new DianamicMainHandler(this);

	/**
	 * Message 1 is sent even when the lookup returns null, unlike the contacts keywords, which
	 * send message 0 only for a non-null list.
	 */
	private void loadShangjiKeywords() { // 从用户数据库中读取商机关键字
		shangjiKeywords = KeyWordService.getKeyWords(this, "shangjisubscribe");
		AppUtils.logDebug(tag, "shangJikeyWords");
		System.out.println("shangJikeyWords-------:" + shangjiKeywords);
		handler21.sendEmptyMessage(1);
	}

	private void loadRenmaiKeywords() { // 从用户数据库中读取人脉关键字
		renmaiKeywords = KeyWordService.getKeyWords(this, "renmaisubscribe");
		AppUtils.logDebug(tag, "renMaikeyWords");
		if (renmaiKeywords != null) {
			System.out.println(renmaiKeywords);
			handler21.sendEmptyMessage(0);
		}
	}

	@Override
	public void onError(int URLId, RequestType type) {

	}

	@Override
	protected void onReceiveBroadcast(Intent intent) {
		super.onReceiveBroadcast(intent);
		String action = intent.getStringExtra("type");
		AppUtils.logDebug(tag, action);
		// A missing count extra reads as 0, and the badge is still shown, with the text "0".
		int count = intent.getIntExtra("count", 0);
		if ("contactsRss".equals(action)) {// 人脉信息
			AppUtils.logDebug(tag, "contactsRss");
			if (count > 9) {
				contactsBadge.setText("9+");
			} else {
				contactsBadge.setText(count + "");
			}

			contactsBadge.setVisibility(View.VISIBLE);
		} else if ("businessRss".equals(action)) {// 商机信息
			if (count > 9) {
				businessBadge.setText("9+");
			} else {
				businessBadge.setText(count + "");
			}
			businessBadge.setVisibility(View.VISIBLE);
			AppUtils.logDebug(tag, "businessRss");
		} else if ("cardExchange".equals(action)) {// 名片交换
			if (count > 9) {
				cardExchangeBadge.setText("9+");
			} else {
				cardExchangeBadge.setText(count + "");
			}
			cardExchangeBadge.setVisibility(View.VISIBLE);
			AppUtils.logDebug(tag, "cardExchange");
		} else if ("conversation".equals(action)) {// 会话信息
			// The conversation badge is an image, so only its visibility changes and no count is
			// shown.
			conversationBadge.setVisibility(View.VISIBLE);
			AppUtils.logDebug(tag, "cardExchange");
		} else if ("getPushNumble".equals(action)) {
			// This is the action that the GETPUSHNUMBLE response in onResponse broadcasts after
			// saving new counts.
			handler21.sendEmptyMessage(4);
		} else if ("userWebFeedback".equals(action)) {// 留言未响应数
			feedbackBadge.setVisibility(View.VISIBLE);
			String content = (String) feedbackBadge.getText();
			if ("".equals(content)) {
				feedbackBadge.setText("1");
			} else if (!"9+".equals(content)) {// "9+" is already the cap
				int number = Integer.parseInt(content);
				number = number + 1;
				feedbackBadge.setText(number + "");
			}
			AppUtils.logDebug(tag, content);
			AppUtils.logDebug(tag, "dinamic_liuyan_count");
		}
	}

	@Override
	public void onResponse(String json, RequestType type) {
		if (RequestType.ACCOUNT_GETRSSUSERKEY == type) {// 获取人脉关键字
			renmaiKeywords = ResponseParser.parseKeyWordList(json);
			System.out.println(renmaiKeywords);
			handler21.sendEmptyMessage(0);
		} else if (RequestType.ACCOUNT_GETRSSBUSINESSKEY == type) {// 获取商机关键字
			shangjiKeywords = ResponseParser.parseKeyWordList(json);
			System.out.println(shangjiKeywords);
			handler21.sendEmptyMessage(1);

		} else if (RequestType.PUBLIC_GETAD == type) {// 获取广告
			// Message 2 is sent whether or not parsing gives an ad, so the ad area is refreshed in
			// both cases. A null advData hides it.
			advData = ResponseParser.parseAdv(json);
			if (advData != null) {
				System.out.println("adv" + advData);
				handler21.sendEmptyMessage(2);
			} else {
				handler21.sendEmptyMessage(2);
				onAdvFailed(json);
			}
		} else if (RequestType.NOTIFY_GETVISITORS == type) {
			Visitor visitor = ResponseParser.parseVisitor(json);
			if (visitor != null) {
				// getTodayCount must hold a decimal integer. Any other text throws
				// NumberFormatException out of this callback.
				visitorCount = Integer.parseInt(visitor.getTodayCount());
				PushNumble pushNumble = PushNumbleDao
						.getPushNumble(DianamicMain2.this);
				if (pushNumble != null) {
					pushNumble.setVisitor(visitorCount);
					PushNumbleDao.insertPushNumble(this, pushNumble);
				}
			}
			// Message 3 is sent even when no visitor data was parsed.
			handler21.sendEmptyMessage(3);
		} else if (RequestType.GETPUSHNUMBLE == type) {// 更新用户获取应用消息的条数
			// The server counts replace the stored record before the broadcast, so the screen
			// reads the new values when it refreshes from the database.
			PushNumble pushNumble = LoginUserParser.parsePushNumble(json);
			AppUtils.logDebugLabeled("long", "pushNumble", pushNumble);
			if (pushNumble != null) {
				PushNumbleDao.savePushNumble(DianamicMain2.this, pushNumble);
				AppUtils.logDebugLabeled(tag, "pushNumble", pushNumble);
				AppUtils.broadcastNotification(DianamicMain2.this,
						"getPushNumble");
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.dianamic_adv:// 查看广告详情
			openAdv(advData);
			break;
		case R.id.dianamic_adv_cancel:
			// GONE also frees the banner's space. The next onResume with network brings it back.
			advLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		bindViews();
		setupListeners();
		registerBroadcast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		requestAdv();
		initProgressDialog();
		loadRenmaiKeywords();
		loadShangjiKeywords();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/** 按钮的相应事件 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the gesture, so this view keeps getting the ACTION_UP or
		// ACTION_CANCEL after its ACTION_DOWN. It also means the view's own click handling never
		// runs: pages open from ACTION_UP here, not from onClick.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			showSelectedState(v);// 按下状态的显示
			AppUtils.logDebug(tag, "showSelectedState(v);");
			break;
		case MotionEvent.ACTION_UP:// 抬起
			showNormalState(v);// 抬起之后的状态
			AppUtils.logDebug(tag, "showNormalState(v);");
			break;
		case MotionEvent.ACTION_MOVE:// 移动
			AppUtils.logDebug(tag, "ACTION_MOVE");
			break;
		case MotionEvent.ACTION_CANCEL:
			restoreNormalStyle(v);
			break;
		default:
			break;
		}
		return true;
	}
}
