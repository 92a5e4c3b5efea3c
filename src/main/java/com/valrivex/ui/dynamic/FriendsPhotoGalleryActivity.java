/*
 * Full-screen image gallery over a static list of dynamics. onCreate flattens every dynamic's
 * images into PhotoGalleryItems and reuses three counters on each item. likeCount holds the image
 * total in its dynamic, commentCount the 1-based image index, and shareCount the dynamic's index.
 * indexOfImage uses shareCount to turn initialPosition into a gallery position. onStart then
 * builds the gallery at galleryPosition. onPageSelected keeps the dots, the "index/total" title,
 * currentDynamic, the text and the like label in step with the shown image. setupViews reads
 * currentDynamic during onCreate, so dynamics and currentDynamic must both be set before this
 * activity starts.
 */
package com.valrivex.ui.dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.db.dao.FriendsFavorDao;
import com.valrivex.ui.adapter.PhotoGalleryAdapter;
import com.valrivex.ui.adapter.WeiboActions;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.ui.view.BlogTextView;
import com.valrivex.ui.view.GuideGallery;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.SmileyMap;
import com.valrivex.web.RequestType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendsPhotoGalleryActivity extends BaseActivity
{
	Context activityContext;
	View menuView; // 更多view
	/**
	 * Set true when setupViews shows the head and bottom bars.
	 */
	boolean controlsVisible;
	
	/**
	 * Created on the first "more" tap and reused afterwards.
	 */
	PopupWindow morePopup = null; // 更多popup
	
	RelativeLayout headLayout, bottomBar;
	
	// 初始显示微博的index
	public static int initialPosition;
	Button deleteButton;
	Button cancelButton;
	// 当前显示的微博
	public static FriendsDynamic currentDynamic;
	// 本地保存的微博集合
	public static List dynamics;
	FriendsFavorDao dataLoader;
	// 图片展示组件
	public GuideGallery imageGallery;
	private LinearLayout favorLayout, commentLayout, detailLayout;
	private TextView favorText;
	/**
	 * Updated with galleryPosition on each page change.
	 */
	private int currentPosition = 0;
	/**
	 * Starts true and is set false on every resume.
	 */
	public boolean needsReload = true;
	// 图片加载缓存
	public HashMap imageCache = new HashMap();
	// 静态变量，标识当前gallery图集所处于的位置
	public static int galleryPosition;
	// 保存传入参数的列表
	List galleryItems = new ArrayList();
	// 显示微博内容的View
	private BlogTextView contentView;
	
	/**
	 * Returns the position of the first item whose shareCount equals the argument, else 0. For
	 * dynamics with 3 and 2 images the shareCounts are 0,0,0,1,1, so 1 gives 3 and 5 gives 0.
	 */
	private int indexOfImage(int shareCount)
	{
		for (int i = 0; i < galleryItems.size(); i++)
		{
			PhotoGalleryItem item = (PhotoGalleryItem) galleryItems.get(i);
			if (shareCount == item.getShareCount())
			{
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Draws one dot per image and highlights index current: count 3 with current 1 gives plain,
	 * highlighted, plain; a current outside 0..count-1 highlights none.
	 */
	private void showPoints(LinearLayout pointLinear, int count, int current)
	{
		pointLinear.removeAllViews();
		for (int i = 0; i < count; i++)
		{
			ImageView point = new ImageView(this);
			point.setBackgroundResource(i == current ? R.drawable.feature_point_cur : R.drawable.feature_point);
			pointLinear.addView(point);
		}
	}
	
	/**
	 * Only finds views and creates the DAO; it must run before setupViews, which uses these
	 * fields.
	 */
	private void initProgressDialog()
	{
		contentView = (BlogTextView) findViewById(R.id.image_info);
		headLayout = (RelativeLayout) findViewById(R.id.common_head);
		bottomBar = (RelativeLayout) findViewById(R.id.photo_bottom);
		favorLayout = (LinearLayout) findViewById(R.id.friends_favor_btn);
		commentLayout = (LinearLayout) findViewById(R.id.friends_comment_btn);
		detailLayout = (LinearLayout) findViewById(R.id.friends_detail);
		// 已赞
		favorText = (TextView) findViewById(R.id.gallery_favor_text);
		dataLoader = new FriendsFavorDao(this);
	}
	
	private void setupViews()
	{
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		favorLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		// 设置文本view的图片展示背景alpha
		contentView.getBackground().setAlpha(90);
		bottomBar.setVisibility(View.VISIBLE);
		headLayout.setVisibility(View.VISIBLE);
		// The "more" button, and with it the delete entry, stays visible only when the current
		// user's uid matches the dynamic's uid.
		controlsVisible = true;
		// 只有自己的微博才展示更多
		if (LoginUserHolder.getCurrentUser()
				.getUid() != currentDynamic.getUid())
		{
			moreButton.setVisibility(View.INVISIBLE);
		}
		updateContent();
	}
	
	/**
	 * Asks WeiboActions each time, so the label shows the favor state stored for currentDynamic.
	 */
	private void updateContent()
	{
		// 设置微博内容
		contentView.setBlogText(currentDynamic.getContent(), SmileyMap.getFaceMap());
		// 设置favor图标的展示
		if (WeiboActions.isFavored(this, currentDynamic))
		{
			favorText.setText("取消赞");
		}
		else
		{
			favorText.setText("赞");
		}
	}
	
	/**
	 * Called from onStart, so the adapter is rebuilt whenever the activity returns. It reselects
	 * the last galleryPosition, and the loading placeholder is cached under "background_non_load".
	 */
	private void setupGallery()
	{
		// 初始化加载中的占位图
		Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.loadingimage);
		this.imageCache.put("background_non_load", bitmap1);
		imageGallery = (GuideGallery) findViewById(R.id.image_wall_gallery);
		imageGallery.setImageActivity(this);
		
		PhotoGalleryAdapter adapter = new PhotoGalleryAdapter(this.galleryItems, this);
		imageGallery.setAdapter(adapter);
		imageGallery.setSelection(FriendsPhotoGalleryActivity.galleryPosition);
		LinearLayout pointLinear = (LinearLayout) findViewById(R.id.gallery_point_linear);
		pointLinear.setBackgroundColor(Color.argb(200, 135, 135, 152));
		// Dots start from currentDynamic's image count with the first image highlighted.
		showPoints(pointLinear, currentDynamic.getImages().size(), 0);
		
		// 点击gallery
		imageGallery.setOnItemClickListener(new GalleryToggleClickListener(this));
		
		imageGallery.setScrollistener(new GalleryCallbackImpl(this));
		
		// 初始化“更多”的view
		menuView = LayoutInflater.from(this)
				.inflate(R.layout.chat_menu_dialog, null);
		
		deleteButton = (Button) menuView.findViewById(R.id.exitBtn0);
		cancelButton = (Button) menuView.findViewById(R.id.exitBtn1);
	}
	
	
	// 页面切换回调
	public void onPageSelected(int position)
	{
		// Example with dynamics of 3 and 2 images: position 3 is the second dynamic's first image
		// (likeCount 2, commentCount 1). That gives two dots with index 0 highlighted and the
		// title "1/2".
		AppUtils.logDebug("long", "cur:" + position);
		LinearLayout pointLinear = (LinearLayout) findViewById(R.id.gallery_point_linear);
		// The dots are rebuilt for the selected image's dynamic, highlighting its index there.
		// The title and content below also follow position.
		PhotoGalleryItem selectedItem = (PhotoGalleryItem) galleryItems.get(position);
		showPoints(pointLinear, selectedItem.getLikeCount(), selectedItem.getCommentCount() - 1);
		currentPosition = position;
		galleryPosition = position;
		
		titleView.setText(((PhotoGalleryItem) galleryItems.get(position))
				.getCommentCount()
				+ "/"
				+ ((PhotoGalleryItem) galleryItems.get(position)).getLikeCount());
		
		currentDynamic = ((PhotoGalleryItem) galleryItems.get(position)).dynamic;
		
		updateContent();
	}
	
	@Override
	public void onResponse(String response, RequestType requestType)
	{
	}
	
	@Override
	public void onError(int statusCode, RequestType requestType)
	{
	}
	
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		
		
		switch (view.getId())
		{
		case R.id.renmai_my_return_btn: // 关闭页面
			finish();
			break;
		case R.id.renmai_my_more_btn: // 点击更多
			// Reuses the shared menu layout, relabelling its first button for deletion and wiring
			// both buttons on each tap.
			deleteButton.setText("删除微博");
			deleteButton.setOnClickListener(new SharePopupClickListener(this));
			cancelButton.setOnClickListener(new DismissClickListener(this));
			// An open popup is dismissed first, so repeated taps show a single popup.
			if (morePopup == null)
			{
				morePopup = new PopupWindow(menuView
						, LayoutParams.MATCH_PARENT
						, LayoutParams.WRAP_CONTENT
						, true);
				morePopup.setAnimationStyle(R.style.AnimBottom);
				morePopup.setBackgroundDrawable(new BitmapDrawable());
			}
			else
			{
				morePopup.dismiss();
			}
			morePopup.showAtLocation((View) findViewById(R.id.photo_gallery)
					, Gravity.BOTTOM
					, 0
					, 0);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_up);
			break;
		case R.id.friends_favor_btn:
			// 点赞功能
			WeiboActions.toggleFavor(currentDynamic, this);
			AppUtils.logDebugLabeled("long",
					"isDoFavor",
					WeiboActions.isFavored(this, currentDynamic));
			// 设置favor图标的展示
			if (WeiboActions.isFavored(this, currentDynamic))
			{
				favorText.setText("取消赞");
			}
			else
			{
				favorText.setText("赞");
			}
			break;
		case R.id.friends_comment_btn:
		{
			// The comment and detail screens both receive only the dynamic's weiboId.
			Bundle b = new Bundle();
			b.putInt("weiboId", currentDynamic.getWeiboId());
			AppUtils.startActivityWithBundle(this, FriendsCommentActivity.class, b);
		}
			break;
		case R.id.friends_detail:
		{
			Bundle b = new Bundle();
			b.putInt("weiboId", currentDynamic.getWeiboId());
			AppUtils.startActivityWithBundle(activityContext, FriendsDetail.class, b);
		}
			break;
		}
		
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activityContext = this;
		
		setContentView(R.layout.friends_photos_gallery);
		// 保存所有weibo的解析后图片集
		for (int i = 0; i < FriendsPhotoGalleryActivity.dynamics.size(); i++)
		{
			FriendsDynamic weibo = (FriendsDynamic) FriendsPhotoGalleryActivity.dynamics
					.get(i);
			// 图集中图片生成
			for (int j = 0; j < weibo.getImages()
					.size(); j++)
			{
				FriendsInfoImage image = (FriendsInfoImage) weibo.getImages()
						.get(j);
				PhotoGalleryItem item = new PhotoGalleryItem(this, weibo, image);
				// 使用点赞总数变量代替偏移量图片数
				item.setLikeCount(weibo.getImages()
						.size());
				// A dynamic at index 1 with 2 images yields items (likeCount 2, commentCount 1,
				// shareCount 1) and (2, 2, 1).
				item.setCommentCount(j + 1);
				item.setShareCount(i);
				galleryItems.add(item);
			}
		}
		// 图片索引确定
		galleryPosition = indexOfImage(initialPosition);
		// 基本头部初始化
		initHeadView();
		// 基本数据初始化
		initProgressDialog();
		// 布局view绑定
		setupViews();
		
	}
	
	
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		needsReload = false;
		// When the photos screen has flagged a reload, this gallery closes instead of showing
		// stale data.
		if (FriendsPhotos.needReload)
		{
			finish();
		}
		
	}
	
	
	
	@Override
	protected void onStart()
	{
		super.onStart();
		setupGallery();
	}
	
	
}
