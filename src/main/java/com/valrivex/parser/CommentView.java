/*
 * Keeps one screen's comment list and draws it into a LinearLayout: setJsonString replaces
 * comments with CommentParser's result, and renderComments rebuilds the rows from it. The
 * listeners it creates read its package-visible appId, type, authorUid and title to fill the
 * Bundle for CommonCommentActivity. deleteComment posts the delete that DeleteConfirmListener
 * triggers. setJsonString has to run before renderComments, since comments is null until then.
 */
package com.valrivex.parser;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.CommonComment;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.DensityUtils;
import com.valrivex.web.RequestDispatcher;
import com.valrivex.web.RequestParams;
import com.valrivex.web.ResponseListener;

import java.util.List;

public class CommentView {
	
	String jsonString = "";
	/**
	 * DeleteConfirmListener removes entries here directly before calling renderComments again.
	 */
	List<CommonComment> comments;
	ImageLoader imageLoader;
	/**
	 * Must be an Activity when rows are inflated, since renderComments casts it.
	 */
	Context context;
	int appId;
	String type;
	int authorUid;
	String title;
	ResponseListener callback = new CommentResponseCallback(this);
	
	public CommentView(Context context){
		this.context=context;
		imageLoader = new ImageLoader(context);
		
	}
	
	
	/**
	 * Posts the token, secret and comment id to Comment/doDelete/ with the shared callback;
	 * updating the local list is left to the caller.
	 */
	final void deleteComment(String token, String secret, int id) {
		RequestParams params = new RequestParams();
		params.put("token", token);
		params.put("auth_token_secret", secret);
		params.put("id", id);

		RequestDispatcher.startRequest("Comment/doDelete/", params,
				"POST", callback);
	}
	
	
	
	public void setAppId(int appId){
		this.appId = appId;
	}
 
	public void renderComments(final LinearLayout parent) {
			
			AppUtils.logDebugLabeled("long","loadData","loadData");
			
			AppUtils.logDebugLabeled("long","comments。size",comments.size());
			
		// Clearing first makes every call a full redraw, so re-rendering after a removal leaves no
		// stale rows.
		parent.removeAllViews();
		// An empty list gets one tappable hint row whose ReplyClickListener opens the compose
		// screen; the loop below then adds nothing.
		if(comments.size()==0){
			TextView textView = new TextView(context);
			
			textView.setPadding(DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 10.0F), DensityUtils.dip2px(context, 10.0F));
			textView.setText("竟然木有人评论，还不快来评论！点此评论。");
			textView.setOnClickListener(new ReplyClickListener(this));
			parent.addView(textView);
		}
		AppUtils.logDebugLabeled("long","size",comments.size());
		for (final CommonComment commonComment : comments) {
			AppUtils.logDebugLabeled("long","forech size",comments.size());
			
			 View contentView = ((Activity) context)
                     .getLayoutInflater().inflate(
                             R.layout.common_conmment_item, null);
			 RelativeLayout layout = (RelativeLayout) contentView
	                    .findViewById(R.id.comment_item_layout);
			 ImageView commentHeadImageView = (ImageView)contentView.findViewById(R.id.comment_head); 
			 TextView commentNameTextView = (TextView)contentView.findViewById(R.id.comment_name);
			 TextView commentTimeTextView = (TextView)contentView.findViewById(R.id.comment_time);
			 TextView commentContentTextView = (TextView)contentView.findViewById(R.id.comment_content);
			  
			 // Each row's listener keeps its own comment and the parent container, so a delete can
			 // redraw that same container.
			 layout.setOnClickListener(new CommentItemClickListener(this, commonComment, parent));
			  
			 imageLoader.displayImage(commonComment.getUavatar(), commentHeadImageView, false);
			 commentNameTextView.setText(commonComment.getUname());
			 commentTimeTextView.setText(commonComment.getTime());
			 commentContentTextView.setText(commonComment.getComment()); 
			 parent.addView(layout);
		}
		
		

	}
	
	
	
	public void setType(String type) {
		this.type = type;
	}
	public void setAuthorUid(int authorUid) {
		this.authorUid = authorUid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
		//重新加载了数据
		this.comments = CommentParser.parseComments(jsonString);
		
		AppUtils.logDebugLabeled("long","setJsonString",comments.size());
	}
}
