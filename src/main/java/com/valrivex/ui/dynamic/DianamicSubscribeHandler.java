/*
 * Turns numbered messages into UI updates for the subscription list on the activity's looper.
 * Message 0 shows an error string, 1 replaces keyWords with cachedList after a pull refresh, 2
 * appends cachedList for the next page, and 3 loads keywords through KeyWordService and hands them
 * to bindKeyWords. Cases 1 and 2 read cachedList and empty it after copying.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valrivex.db.dao2.KeyWordService;
import com.valrivex.utils.AppUtils;

import java.util.ArrayList;

/**
 * 商机订阅列表界面的消息处理
 * @title DianamicSubscribeHandler
 */
class DianamicSubscribeHandler extends Handler {
	final DianamicShangjiSubscribe subscribe;

	DianamicSubscribeHandler(DianamicShangjiSubscribe activity) {
		subscribe = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DianamicShangjiSubscribe context = subscribe;
		switch (msg.what) {
		case 0:
			subscribe.dismissLoading();
			// msg.obj must be a String here; any other type throws ClassCastException.
			String error = (String) msg.obj;
			AppUtils.showToastOnLooper(context, error);
			break;
		case 1:
			subscribe.listView.onRefreshComplete();
			if (context.cachedList != null && context.cachedList.size() > 0) {
				subscribe.listView.setVisibility(View.VISIBLE);
				subscribe.nomsgLayout.setVisibility(View.GONE);
				subscribe.keyWords.clear();
				System.out.println(subscribe.keyWords);
				subscribe.keyWords.addAll(context.cachedList);

				// Clearing cachedList after the copy keeps a later message from adding the same
				// entries twice.
				subscribe.cachedList.clear();
				subscribe.adapter.notifyDataSetChanged();
			} else {
				// 无数据了
				if (subscribe.keyWords.isEmpty()) {
					subscribe.listView.setVisibility(View.INVISIBLE);
					subscribe.nomsgLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 2:
			/**
			 * 得到缓存，显示到界面
			 */
			if (context.cachedList != null && context.cachedList.size() > 0) {
				subscribe.footView.setVisibility(View.INVISIBLE);
				System.out.println(subscribe.keyWords);
				subscribe.keyWords.addAll(context.cachedList);
				subscribe.cachedList.clear();
				subscribe.adapter.notifyDataSetChanged();
			} else {
				// An empty page means the end, so the footer is removed and a toast says
				// everything is shown.
				subscribe.listView.removeFooterView(subscribe.footView);
				subscribe.footView.setVisibility(View.INVISIBLE);
				Toast.makeText(subscribe, "数据以全部显示", Toast.LENGTH_LONG).show();
			}
			break;
		/**
		 * 从本地加载商机订阅
		 */
		case 3:
			ArrayList defaultList = KeyWordService.getShangjiSubscribes(subscribe);
			subscribe.bindKeyWords(defaultList);
			break;
		default:
			break;
		}
	}
}
