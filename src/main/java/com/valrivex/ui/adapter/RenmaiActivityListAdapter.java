/*
 * Binds RenmaiUserActivity items to rows showing a title, an "N人参加" count and up to six
 * participant avatar slots. All slots are hidden first. Slot i is then shown whenever getBigmig i
 * is not "1". Showing slot i also shows every lower slot and hides every higher one, and later
 * checks may extend the run again. The result is that slots 0 through the highest qualifying index
 * are visible. Here setSelectable only switches circular avatar loading on or off.
 */
package com.valrivex.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivex.R;
import com.valrivex.db.bean.RenmaiUserActivity;
import com.valrivex.imageloader.ImageLoader;
import com.valrivex.utils.AppUtils;

import java.util.List;

public class RenmaiActivityListAdapter extends SelectableArrayAdapter {

	private LayoutInflater inflater;
	/**
	 * Toggled through setSelectable and passed as the third argument to ImageLoader.display.
	 */
	private boolean circle = false;
	private ImageLoader imageLoader;
	private Context context;

	@SuppressWarnings("unchecked")
	public RenmaiActivityListAdapter(Activity context, @SuppressWarnings("rawtypes") List objects) {
		// getView inflates its own layout and never calls the superclass version, so the row
		// resource passed here is not used for drawing.
		super(context, 0, objects);

		inflater = context.getLayoutInflater();

		this.context = context;

		imageLoader = new ImageLoader(context);

	}

	/**
	 * 加载头像
	 * 
	 * @param imageView
	 * @param url
	 */
	private void loadAvatar(ImageView imageView, String url) {
		// No URL check happens here; callers set the default avatar before calling, so that image
		// stays when loading yields nothing.
		if (circle) {
			imageLoader.display(url, imageView, true);
		} else {
			imageLoader.display(url, imageView, false);
		}

	}

	@Override
	public void setSelectable(boolean flag) {
		circle = flag;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is kept only for newly inflated rows; a recycled row swaps it for the
		// holder stored in its tag.
		RenmaiActivityViewHolder holder = new RenmaiActivityViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.renmai_acitivty_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.renmai_activity_list_item_title);
			holder.joinAvatar0 = (ImageView) convertView.findViewById(R.id.renmai_activity_join0);
			holder.joinAvatar1 = (ImageView) convertView.findViewById(R.id.renmai_activity_join1);
			holder.joinAvatar2 = (ImageView) convertView.findViewById(R.id.renmai_activity_join2);
			holder.joinAvatar3 = (ImageView) convertView.findViewById(R.id.renmai_activity_join3);
			holder.joinAvatar4 = (ImageView) convertView.findViewById(R.id.renmai_activity_join4);
			holder.joinAvatar5 = (ImageView) convertView.findViewById(R.id.renmai_activity_join5);
			holder.joinCount = (TextView) convertView.findViewById(R.id.renmai_activity_join_number);
			convertView.setTag(holder);
		} else {
			holder = (RenmaiActivityViewHolder) convertView.getTag();
		}
		RenmaiUserActivity info = (RenmaiUserActivity) getItem(position);
		AppUtils.logDebug("RenmaiActivityAdapter", "-count-" + info.getJoinCount());
		holder.title.setText(info.getTitle());

		// For example, a join count of "5" displays as "5人参加".
		holder.joinCount.setText(info.getJoinCount() + "人参加");

		// Every slot starts hidden, so a recycled row never keeps avatars from its previous item.
		holder.joinAvatar0.setVisibility(View.GONE);
		holder.joinAvatar1.setVisibility(View.GONE);
		holder.joinAvatar2.setVisibility(View.GONE);
		holder.joinAvatar3.setVisibility(View.GONE);
		holder.joinAvatar4.setVisibility(View.GONE);
		holder.joinAvatar5.setVisibility(View.GONE);

		// 报名头像0
		if (!"1".equals(info.getBigmig0())) {
			holder.joinAvatar0.setVisibility(View.VISIBLE);
			// The default avatar replaces any image left from a recycled row before the real one
			// is requested.
			holder.joinAvatar0.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_avatar));
			loadAvatar(holder.joinAvatar0, info.getBigmig0());
			holder.joinAvatar1.setVisibility(View.GONE);
			holder.joinAvatar2.setVisibility(View.GONE);
			holder.joinAvatar3.setVisibility(View.GONE);
			holder.joinAvatar4.setVisibility(View.GONE);
			holder.joinAvatar5.setVisibility(View.GONE);
		}

		// 报名头像1
		if (!"1".equals(info.getBigmig1())) {
			holder.joinAvatar0.setVisibility(View.VISIBLE);
			holder.joinAvatar1.setVisibility(View.VISIBLE);
			holder.joinAvatar1.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_avatar));
			loadAvatar(holder.joinAvatar1, info.getBigmig1());
			holder.joinAvatar2.setVisibility(View.GONE);
			holder.joinAvatar3.setVisibility(View.GONE);
			holder.joinAvatar4.setVisibility(View.GONE);
			holder.joinAvatar5.setVisibility(View.GONE);
		}

		// 报名头像2
		if (!"1".equals(info.getBigmig2())) {
			holder.joinAvatar0.setVisibility(View.VISIBLE);
			holder.joinAvatar1.setVisibility(View.VISIBLE);
			holder.joinAvatar2.setVisibility(View.VISIBLE);
			holder.joinAvatar2.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_avatar));
			loadAvatar(holder.joinAvatar2, info.getBigmig2());
			holder.joinAvatar3.setVisibility(View.GONE);
			holder.joinAvatar4.setVisibility(View.GONE);
			holder.joinAvatar5.setVisibility(View.GONE);
		}

		// 报名头像3
		if (!"1".equals(info.getBigmig3())) {
			holder.joinAvatar0.setVisibility(View.VISIBLE);
			holder.joinAvatar1.setVisibility(View.VISIBLE);
			holder.joinAvatar2.setVisibility(View.VISIBLE);
			holder.joinAvatar3.setVisibility(View.VISIBLE);
			holder.joinAvatar3.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_avatar));
			loadAvatar(holder.joinAvatar3, info.getBigmig3());
			holder.joinAvatar4.setVisibility(View.GONE);
			holder.joinAvatar5.setVisibility(View.GONE);
		}

		// 报名头像4
		if (!"1".equals(info.getBigmig4())) {
			holder.joinAvatar0.setVisibility(View.VISIBLE);
			holder.joinAvatar1.setVisibility(View.VISIBLE);
			holder.joinAvatar2.setVisibility(View.VISIBLE);
			holder.joinAvatar3.setVisibility(View.VISIBLE);
			holder.joinAvatar4.setVisibility(View.VISIBLE);
			holder.joinAvatar4.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_avatar));
			loadAvatar(holder.joinAvatar4, info.getBigmig4());
			holder.joinAvatar5.setVisibility(View.GONE);
		}

		// 报名头像5
		if (!"1".equals(info.getBigmig5())) {
			holder.joinAvatar0.setVisibility(View.VISIBLE);
			holder.joinAvatar1.setVisibility(View.VISIBLE);
			holder.joinAvatar2.setVisibility(View.VISIBLE);
			holder.joinAvatar3.setVisibility(View.VISIBLE);
			holder.joinAvatar4.setVisibility(View.VISIBLE);
			holder.joinAvatar5.setVisibility(View.VISIBLE);
			holder.joinAvatar5.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.default_avatar));
			loadAvatar(holder.joinAvatar5, info.getBigmig5());
		}

		return convertView;
	}
}
