/*
 * Handles the server reply to a status request for one HuoDong shown by an ActivityAdapter. On a
 * parseable status it copies the new status onto the bean, adjusts the join count, saves the bean
 * and posts message 0 to the adapter's handler. Otherwise it may forward a server message as
 * message 1 or show a failure toast. The progress indicator is dismissed in both onError and
 * onResponse.
 */
package com.valrivex.ui.adapter;

import android.os.Message;

import com.valrivex.db.bean.HuoDong;
import com.valrivex.db.dao2.ActivityService;
import com.valrivex.parser.HuoDongParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.ResponseListener;
import com.valrivex.web.WebResponse;

import org.json.JSONException;
import org.json.JSONObject;

class HuoDongCallback implements ResponseListener {
    HuoDongCallback(ActivityAdapter activity, HuoDong huoDong) {
        this.activity = activity;
        this.huoDong = huoDong;
    }

    final ActivityAdapter activity;

    private final HuoDong huoDong;

    @Override
    public void onError(WebResponse webResponse) {
        // A network error only logs and hides the progress indicator, with no toast.
        AppUtils.logDebug(this.activity.TAG, "网络错误");
        AppUtils.dismissSmallProgress();
    }

    @Override
    public void onResponse(String response) {
        AppUtils.dismissSmallProgress();
        HuoDong huodong = HuoDongParser.parseStatus(response);
        // This is read before the bean is updated below, so the count adjustment depends on the
        // status the bean held before this reply.
        String status = this.huoDong.getStatus_number();
        AppUtils.logDebug(this.activity.TAG, "---satat_number--" + status);
        if (huodong != null) {
            AppUtils.logDebug(this.activity.TAG, "1");
            this.huoDong.setStatus(huodong.getStatus());
            this.huoDong.setStatus_number(huodong.getStatus_number());
            String joinCount = this.huoDong.getJoinCount();
            //更新报名参加活动按钮上的人数显示
            if (joinCount != null && !"".equals(joinCount)) {
                if (status != null && !"".equals(status)
                        && "101".equals(status)) {
                    // A previous status of "101" adds one and "102" subtracts one, so a count of
                    // "5" becomes "6" or "4". Other statuses leave the count unchanged. The count
                    // must be a decimal integer string for parseInt.
                    joinCount = (Integer.parseInt(joinCount) + 1) + "";
                } else if (status != null && !"".equals(status)
                        && "102".equals(status)) {
                    joinCount = (Integer.parseInt(joinCount) - 1) + "";
                }
                this.huoDong.setJoinCount(joinCount);
            }
            // The updated bean is saved through ActivityService before message 0 is sent to the
            // adapter's handler.
            ActivityService.updateActivity(this.activity.activity, this.huoDong);
            this.activity.handler.sendEmptyMessage(0);
            AppUtils.showToastOnLooper(activity.activity,
                    "操作成功");
        } else {
            // If parsing fails, only a "success" value of "100" forwards the server message as
            // message 1. Content that cannot be read as JSON shows a failure toast; any other
            // content does nothing.
            if (response != null && !"".equals(response)) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object != null && !object.isNull("success")) {
                        if ("100".equals(object
                                .getString("success"))) {
                            String message = object
                                    .getString("message");
                            Message msg = activity.handler.obtainMessage(
                                    1);
                            msg.obj = message;
                            activity.handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showToastOnLooper(activity.activity,
                            "操作失败");
                }

            } else {
                AppUtils.showToastOnLooper(activity.activity,
                        "操作失败");
            }
        }
    }
}
