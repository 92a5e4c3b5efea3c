/*
 * Fills each row of the full business-opportunity list from BusinessInfo items, reusing recycled
 * row views through a BusinessAllViewHolder kept in the view's tag. getView binds the VIP badge,
 * the picture, the supply/demand icon, the top/urgent icon and four text fields. The picture goes
 * through ImageLoader with a flag that follows the scroll state, which BusinessAllScrollListener
 * pushes in through setScrolling. currentItem is package-visible shared state: it holds the item
 * bound last, and AvatarClickListener reads it.
 */
package com.valrivex.ui.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.utils.AppUtils;

import java.util.List;

/**
 *  商机列表的ListView的Adapter，（即将列表每一项填充进listView）
 */

public class BusinessAllAdapter extends ArrayAdapter {

    private LayoutInflater inflater;	
    private Context context; 
    /**
     * True only while the list flings; set through setScrolling and passed to ImageLoader as the
     * third argument of displayImage.
     */
    private boolean busy = false;  // 是否正在滑动
    private ImageLoader imageLoader;
    /**
     * Overwritten on every getView call, so it names the row bound last, not the row that is on
     * screen or clicked.
     */
    BusinessInfo currentItem;

    public BusinessAllAdapter(Activity context, List<BusinessInfo> allListItems) {
        super(context, 0, allListItems);
        inflater = context.getLayoutInflater();
        this.context = context;
        imageLoader = new ImageLoader(this.context);
    }
    
    // 根据url获取要显示的图像
    private void loadImage(ImageView bigImageView, String bigImageURL) {
    	Log.i("JML", "mBusy = "+busy);
        // The two branches differ only in the boolean passed to displayImage: false when idle or
        // dragging, true while flinging.
        if (!busy) {
            imageLoader.displayImage(bigImageURL, bigImageView,false);
        } else {
            imageLoader.displayImage(bigImageURL, bigImageView,true);
        }
    }
    
    // 设置滑动的状态
    public void setScrolling(boolean busy) {
        this.busy = busy;
    }
    
    // 核心方法，该方法返回的view将被添加到listView中作为列表中的一项
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewItem = convertView;
        // A fresh holder is built on every call but is used only when a row is inflated; for a
        // recycled view it is replaced by the holder from the tag.
        BusinessAllViewHolder hold = new BusinessAllViewHolder();

        if (viewItem == null) {
            // Inflating with a null parent means the root layout params of the item layout are not
            // resolved against the ListView.
            viewItem = inflater.inflate(R.layout.business_all_offer_need_list_item, null);
            hold.pic = (ImageView) viewItem.findViewById(R.id.iv_business_all_list_item_pic);                          
            hold.need = (ImageView) viewItem.findViewById(R.id.iv_business_all_list_item_need);            
            hold.up = (ImageView) viewItem.findViewById(R.id.iv_business_all_list_item_up);
            hold.title = (TextView) viewItem.findViewById(R.id.tv_business_all_list_item_title);
            hold.name = (TextView) viewItem.findViewById(R.id.tv_business_all_list_item_name);
            hold.time = (TextView) viewItem.findViewById(R.id.tv_business_all_list_item_time);
            hold.location = (TextView) viewItem.findViewById(R.id.tv_business_all_list_item_location);
            // 【3】添加用户vip标志
            hold.vip = (ImageView) viewItem.findViewById(R.id.iv_business_all_offer_need_list_item_vip);
            // The holder is stored on the view so that later calls with this recycled view skip
            // the findViewById lookups.
            viewItem.setTag(hold);
        } else {
            hold = (BusinessAllViewHolder) viewItem.getTag();
        }
        currentItem = (BusinessInfo) getItem(position);
        
        // 【3】添加用户vip标志（groupIcon为0的时候不显示）
        hold.vip.setVisibility(View.INVISIBLE);  // 为0的时候不显示
        // Visibility is reset before the check because a recycled row may still show the badge of
        // its previous item. Any groupIcon other than "0" shows it, and a null groupIcon would
        // throw here.
        if(!currentItem.getGroupIcon().equals("0") ){
       	 	
        	hold.vip.setVisibility(View.VISIBLE);
        	hold.vip.setImageResource(R.drawable.v1);
        }
        
        AppUtils.logDebug("JML", "pic url "+currentItem.getBigimg());
        // The default avatar is set before loading so that a recycled row does not keep the
        // previous item's picture while the new one loads.
        hold.pic.setImageDrawable( context.getResources().getDrawable(R.drawable.default_avatar));
        loadImage(hold.pic, currentItem.getBigimg());  
        // A new listener is created on each bind; at click time it reads currentItem rather than
        // the item at this position.
        hold.pic.setOnClickListener(new AvatarClickListener(this));  // 新建监听器
        
        // 供需类型
        if(currentItem.getType().equals("provide")){
        	// "provide" shows the supply icon and "demand" the demand icon. Any other type clears
        	// the image with resource 0, so a recycled row drops its old icon.
        	hold.need.setImageResource(R.drawable.gong2x);
        }else if(currentItem.getType().equals("demand")){
        	hold.need.setImageResource(R.drawable.xu2x);
        }else{
        	hold.need.setImageResource(0);
        }
        
        // 置顶、加急
        if(currentItem.getPtop().equals("1") && currentItem.getEmergency().equals("0")){
        	// Ptop and emergency are compared as strings. 1/0 gives the top icon, 0/1 the urgent
        	// icon and 1/1 the combined icon. Any other pair, such as "1" and "2", falls through
        	// to resource 0.
        	hold.up.setImageResource(R.drawable.ding2x);
        }else if(currentItem.getEmergency().equals("1")&& currentItem.getPtop().equals("0")){
        	hold.up.setImageResource(R.drawable.ji2x);
        }else if(currentItem.getPtop().equals("1")&&currentItem.getEmergency().equals("1")){
        	hold.up.setImageResource(R.drawable.jiding2x);
        }else{
        	hold.up.setImageResource(0);
        }
        // All four texts are set on every bind, which overwrites whatever a recycled row showed
        // before.
        hold.title.setText(currentItem.getTitle());
        hold.name.setText(currentItem.getUname());
        hold.time.setText(currentItem.getFtime());
        hold.location.setText(currentItem.getLocation());

        return viewItem;
    }

}
