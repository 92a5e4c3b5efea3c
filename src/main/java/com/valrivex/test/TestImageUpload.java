/*
 * Sends one business-posting POST when created, using the logged-in user's token and secret plus
 * fixed form fields and image paths. Replies and errors are ignored.
 */
package com.valrivex.test;

import android.os.Bundle;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

public class TestImageUpload extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 RequestParams params = new RequestParams();
	        // A user must already be logged in, because the current user is dereferenced without a
	        // null check.
	        params.put("token", LoginUserHolder.getCurrentUser().getToken());
	        params.put("auth_token_secret", LoginUserHolder.getCurrentUser().getAuth_token_secret());
	        params.put("type","provide");
	        params.put("title","all");
	        params.put("content","all");
	        // The industry value is passed as an int, not a string.
	        params.put("industry_t",122);
	        params.put("contact_way","11111111111");
	        params.put("pic", "mnt/sdcard/aa.jpg");
	        params.put("pic", "mnt/sdcard/a.jpg");
	        // The content type is sent as an ordinary form field under this key.
	        params.put("content-type", "image/jpg");
	        
	        sendPostRequest("Business/addBusiness/",params,RequestType.GETWEIBOLIST);
	}

	@Override
	public void onError(int statusCode, RequestType type) {
		
	}

	@Override
	public void onResponse(String jsonString, RequestType type) {
		
	}

}
