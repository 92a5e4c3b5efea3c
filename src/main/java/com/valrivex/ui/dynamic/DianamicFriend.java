/*
 * Activity that runs only BaseActivity's creation step and does nothing with network responses or
 * errors of any request type.
 */
package com.valrivex.ui.dynamic;

import android.os.Bundle;

import com.valrivex.ui.main.BaseActivity;
import com.valrivex.web.RequestType;

public class DianamicFriend extends BaseActivity
{

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onResponse(String response, RequestType type) {
   }

   @Override
   public void onError(int statusCode, RequestType type) {
   }

}
