/*
 * Sends a validation request for one business item off the main thread and reports back through
 * the adapter's refreshHandler. The item comes from the tag of the view given to the constructor,
 * and the request carries the current user's token and secret plus the item id. When the reply's
 * success is anything but 0, the item is marked valid, saved locally and what 2 is posted with the
 * server message. A reply of 0 posts what 1 with that message, and network or JSON errors post
 * what 1 with a fixed text.
 */
package com.valrivex.ui.business;

import android.os.Message;
import android.view.View;

import com.valrivex.db.dao2.BusinessService;
import com.valrivex.app.AppConfig;
import com.valrivex.model.business.BusinessInfo;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.HttpClient;
import com.valrivex.web.RequestParams;
import com.valrivex.web.WebResponse;

import org.json.JSONException;
import org.json.JSONObject;

class BusinessValidateThread extends Thread {
    final BusinessMineClickListener host;
    private final View view;

    BusinessValidateThread(BusinessMineClickListener businessMineClickListener, View view) {
        this.host = businessMineClickListener;
        this.view = view;
    }

    @Override
    public void run() {
        super.run();
        // The view's tag must hold a BusinessInfo; otherwise the cast fails.
        BusinessInfo businessInfo = (BusinessInfo) this.view.getTag();
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", LoginUserHolder.getCurrentUser().getToken());
        requestParams.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
        requestParams.put("id", businessInfo.getId());
        AppUtils.logDebug("VVV", "id22222222222 = " + businessInfo.getId());
        try {
            // The raw reply is kept on the shared adapter.result field before it is parsed.
            host.adapter.result = HttpClient.request(AppConfig.BUSINESS_VALIDATE_URL, "POST", requestParams, requestParams.getParams());
            JSONObject jSONObject = new JSONObject(host.adapter.result);
            // Only 0 counts as failure; a missing success or message key throws JSONException and
            // ends in sendFailure.
            boolean failed = jSONObject.getInt("success") == 0;
            String string = jSONObject.getString("message");
            AppUtils.logDebug("VVV", "result = " + host.adapter.result);
            AppUtils.logDebug("VVV", "message = " + string);
            if (failed) {
                Message message = new Message();
                message.obj = string;
                message.what = 1;//通信失败
                this.host.adapter.refreshHandler.sendMessage(message);
                return;
            }
            businessInfo.setIs_valid("1");
            new BusinessService();
            BusinessService.saveBusiness(this.host.adapter.context, businessInfo);
            Message message2 = new Message();
            message2.obj = string;
            message2.what = 2;
            host.adapter.refreshHandler.sendMessage(message2);
        } catch (WebResponse e) {
            e.printStackTrace();
            sendFailure();
        } catch (JSONException e2) {
            e2.printStackTrace();
            sendFailure();
        }
    }

    private void sendFailure() {
        Message message = new Message();
        message.obj = "从网络获取数据失败!";
        message.what = 1;//通信失败
        this.host.adapter.refreshHandler.sendMessage(message);
    }
}
