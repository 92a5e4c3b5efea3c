/*
 * Binds friend dynamics into a dated photo timeline. getView reuses a PhotosItemHolder, restores
 * the text view's padding and colour, shows the day and month only on the first entry of a day,
 * lays out up to four thumbnails by image count, and sets the shortened text. Rows with images
 * open FriendsPhotoGalleryActivity by handing over the position, the item and the whole list
 * through its static fields. Text-only rows are tinted and open FriendsDetail with the item's
 * weiboId. The constructor puts the list and adapter in static AppConfig fields.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.app.AppConfig;
import com.valrivex.db.bean.FriendsDynamic;
import com.valrivex.db.bean.FriendsInfoImage;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.ui.dynamic.FriendsDetail;
import com.valrivex.ui.dynamic.FriendsPhotoGalleryActivity;
import com.valrivex.ui.view.BlogTextView;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.SmileyMap;

import java.util.List;

public class FriendsPhotosAdapter extends ArrayAdapter {

	Context context;
	List items;
	private ImageLoader imageLoader;

	public FriendsPhotosAdapter(Context context, List items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader(context);
		AppConfig.secondaryDynamicList = this.items;
		AppConfig.secondaryDynamicAdapter = this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PhotosItemHolder holder;
		if (convertView == null) {
			holder = new PhotosItemHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.friends_photos_item, null);
			holder.dayText = (TextView) convertView.findViewById(R.id.photos_day);
			holder.monthText = (TextView) convertView.findViewById(R.id.photos_month);
			holder.photosLayout = (LinearLayout) convertView.findViewById(R.id.photos_photo);
			holder.contentText = (BlogTextView) convertView.findViewById(R.id.photos_text);
			// The padding from the layout is saved in the text view's tag so each bind can undo
			// the 20,10,20,10 padding that text-only rows set.
			holder.contentText.setTag(new int[] { holder.contentText.getPaddingLeft(), holder.contentText.getPaddingTop(),
					holder.contentText.getPaddingRight(), holder.contentText.getPaddingBottom() });
			holder.countText = (TextView) convertView.findViewById(R.id.photos_count);
			// The holder is stored under tag_second because text-only rows use the row's plain tag
			// for their FriendsDynamic.
			convertView.setTag(R.id.tag_second, holder);
		} else {
			holder = (PhotosItemHolder) convertView.getTag(R.id.tag_second);
		}

		holder.contentText.setBackgroundColor(context.getResources().getColor(R.color.white));
		int[] padding = (int[]) holder.contentText.getTag();
		holder.contentText.setPadding(padding[0], padding[1], padding[2], padding[3]);
		holder.photosLayout.removeAllViews();
		holder.countText.setText("");
		FriendsDynamic FriendsDynamic = (FriendsDynamic) getItem(position);
		// the date is shown only on the first entry of a day
		if (position != 0
				&& FriendsDynamic.getDay() == (((FriendsDynamic) items.get(position - 1)).getDay())
				&& FriendsDynamic.getMonth() == (((FriendsDynamic) items.get(position - 1)).getMonth())) {
			holder.dayText.setText("");
			holder.monthText.setText("");
		} else {
			// The day is written with two digits and the month is followed by 月.
			holder.dayText.setText(AppUtils.twoDigits(FriendsDynamic.getDay()));
			holder.monthText.setText(FriendsDynamic.getMonth() + "月");
		}
		List images = FriendsDynamic.getImages();

		// One image fills a single 66 by 66 cell.
		if (images.size() == 1) {
			ImageView imageView = new ImageView(context);
			imageLoader.displayImage(((FriendsInfoImage) images.get(0)).getAppIma(), imageView, false);
			imageView.setLayoutParams(AppUtils.createLayoutParams(context, 66, 66, 1, 1, 1, 1));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.photosLayout.addView(imageView);
		} else if (images.size() == 2) {
			LinearLayout container = new LinearLayout(context);
			for (FriendsInfoImage image : (List<FriendsInfoImage>) images) {
				ImageView img = new ImageView(context);
				img.setLayoutParams(AppUtils.createLayoutParams(context, 32, 66, 1, 1, 1, 1));
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(image.getAppIma(), img, false);
				container.addView(img);
			}
			holder.photosLayout.addView(container);
		} else if (images.size() == 3) {
			ImageView img = new ImageView(context);
			img.setLayoutParams(AppUtils.createLayoutParams(context, 32, 66, 1, 1, 1, 1));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(((FriendsInfoImage) images.get(0)).getAppIma(), img, false);
			holder.photosLayout.addView(img);
			LinearLayout container = new LinearLayout(context);
			container.setOrientation(LinearLayout.VERTICAL);
			for (int i = 1; i < images.size(); i++) {
				ImageView imgg = new ImageView(context);
				imgg.setLayoutParams(AppUtils.createLayoutParams(context, 32, 32, 1, 1, 1, 1));
				imgg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(((FriendsInfoImage) images.get(i)).getAppIma(), imgg, false);
				container.addView(imgg);
			}
			holder.photosLayout.addView(container);
		} else if (images.size() > 3) {
			LinearLayout container1 = new LinearLayout(context);
			container1.setOrientation(LinearLayout.VERTICAL);

			for (int i = 0; i < 2; i++) {
				ImageView imgg1 = new ImageView(context);
				imgg1.setLayoutParams(AppUtils.createLayoutParams(context, 31, 31, 1, 1, 1, 1));
				imgg1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(((FriendsInfoImage) images.get(i)).getAppIma(), imgg1, false);
				container1.addView(imgg1);
			}
			holder.photosLayout.addView(container1);

			LinearLayout container2 = new LinearLayout(context);
			container2.setOrientation(LinearLayout.VERTICAL);
			for (int i = 2; i < 4; i++) {
				ImageView imgg1 = new ImageView(context);
				imgg1.setLayoutParams(AppUtils.createLayoutParams(context, 31, 31, 1, 1, 1, 1));
				imgg1.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageLoader.displayImage(((FriendsInfoImage) images.get(i)).getAppIma(), imgg1, false);
				container2.addView(imgg1);
			}
			holder.photosLayout.addView(container2);
		} else if (images.size() == 0) {
			convertView.setTag(FriendsDynamic);
			holder.contentText.setBackgroundColor(context.getResources().getColor(R.color.friends_info));
			holder.contentText.setPadding(20, 10, 20, 10);
			convertView.setOnClickListener(new android.view.View.OnClickListener() {

				public void onClick(View v) {
					FriendsDynamic weibo = (FriendsDynamic) v.getTag();

					Bundle bundle = new Bundle();
					AppUtils.logDebugLabeled("long", "weiboId", weibo.getWeiboId());
					bundle.putInt("weiboId", weibo.getWeiboId());
					AppUtils.startActivityWithBundle((Activity) context, FriendsDetail.class, bundle);
				}
			});
		}
		holder.contentText.setBlogText(AppUtils.truncateText(FriendsDynamic.getContent()), SmileyMap.getFaceMap());
		// The count label shows only for two or more images; five images give "共5张". It was set to
		// empty at the start of the bind.
		if (images.size() > 1) {
			holder.countText.setText("共" + images.size() + "张");
		}
		// Text-only rows return here so the gallery listener below does not replace their detail
		// listener.
		if (images.size() == 0) {
			return convertView;
		}
		// The gallery listener reads the position back from tag_first and passes it, the item and
		// the whole list through static fields of FriendsPhotoGalleryActivity, then starts it with
		// an empty bundle.
		convertView.setTag(R.id.tag_first, position);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				int pos = (Integer) v.getTag(R.id.tag_first);
				FriendsDynamic item = (FriendsDynamic) items.get(pos);
				FriendsPhotoGalleryActivity.initialPosition = pos;
				FriendsPhotoGalleryActivity.currentDynamic = item;
				FriendsPhotoGalleryActivity.dynamics = items;
				AppUtils.startActivityWithBundle((Activity) context, FriendsPhotoGalleryActivity.class,
						bundle);
			}
		});
		return convertView;
	}

}
