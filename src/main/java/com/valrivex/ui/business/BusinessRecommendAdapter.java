/*
 * Fills each row of the recommended list with a picture, title, investment text and VIP badge from
 * BusinessInfo items. Recycled rows are reused through a BusinessRecommendViewHolder stored in the
 * view's tag. The picture goes through ImageLoader, whose third argument follows the busy flag
 * that RecommendScrollListener sets through setBusy during flings. Unlike BusinessAllAdapter,
 * currentItem is private and no click listener is attached to the picture.
 */
package com.valrivex.ui.business;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.model.business.BusinessInfo;

import java.util.List;

public class BusinessRecommendAdapter extends ArrayAdapter {

    private LayoutInflater inflater;	
    private Context context; 
    /**
     * True only while the list flings; it selects the boolean passed to displayImage.
     */
    private boolean busy = false;
    private ImageLoader imageLoader;
    /**
     * Replaced on each getView call and read only within that call.
     */
    private BusinessInfo currentItem;

    public BusinessRecommendAdapter(Activity context, List<BusinessInfo> list) {
        super(context, 0, list);
        inflater = context.getLayoutInflater();
        this.context = context;
        imageLoader = new ImageLoader(this.context);
    }
    
    // 根据url获取要显示的图像
    private void loadImage(ImageView bigImageView, String bigImageURL) {
        if (!busy) {
            imageLoader.displayImage(bigImageURL, bigImageView,false);
        } else {
            imageLoader.displayImage(bigImageURL, bigImageView,true);
        }
    }
    
    // 设置滑动的状态
    public void setBusy(boolean busy) {
        this.busy = busy;
    }
    
    // 核心方法，该方法返回的view将被添加到listView中作为列表中的一项
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View cView = view;
        // Used only when a new row is inflated; for a recycled row the holder comes from the tag
        // instead.
        BusinessRecommendViewHolder hold = new BusinessRecommendViewHolder();
        if (cView == null) {
            cView = inflater.inflate(R.layout.business_recommend_list_item,null);
            hold.pic = (ImageView) cView.findViewById(R.id.iv_business_recommend_list_item_pic);
            hold.title = (TextView) cView.findViewById(R.id.tv_business_recommend_list_item_title);
            hold.money = (TextView) cView.findViewById(R.id.tv_business_recommend_list_item_money);
            hold.vip = (ImageView) cView.findViewById(R.id.tv_business_recommend_list_item_vip);
            cView.setTag(hold);
        } 
        else {
            hold = (BusinessRecommendViewHolder) cView.getTag();
        }
        
        currentItem = (BusinessInfo) getItem(position);

        hold.vip.setVisibility(View.INVISIBLE);  // 为0的时候不显示
        // The badge is hidden first so a recycled row does not keep a previous badge. Any
        // groupIcon other than "0" shows it, and a null groupIcon would throw.
        if(!currentItem.getGroupIcon().equals("0") ){
        	 	
        	hold.vip.setVisibility(View.VISIBLE);
        	hold.vip.setImageResource(R.drawable.v1);
        }
        // The placeholder avatar stays until ImageLoader replaces it, so a recycled row never
        // shows the previous item's picture in the meantime.
        hold.pic.setImageDrawable( context.getResources().getDrawable(R.drawable.default_avatar));
        loadImage(hold.pic, currentItem.getBigimg());  
        hold.title.setText(currentItem.getTitle());
        hold.money.setText(currentItem.getInvestment());

        return cView;
    }

}
