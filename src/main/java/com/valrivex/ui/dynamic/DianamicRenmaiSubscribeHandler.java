/*
 * Applies results for a DianamicRenmaiSubscribe screen on the handler's thread, with new rows
 * taken from the users staging list. Code 1 replaces the shown userList after a refresh, and code
 * 2 appends staged rows for a further page. Code 0 toasts an error string, code 3 hides the footer
 * and toasts a fixed message, and code 4 opens the progress dialog.
 */
package com.valrivex.ui.dynamic;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class DianamicRenmaiSubscribeHandler extends Handler
{
    final DianamicRenmaiSubscribe subscribe;

    DianamicRenmaiSubscribeHandler(DianamicRenmaiSubscribe subscribe)
    {
        this.subscribe = subscribe;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                subscribe.onRetry();
                subscribe.listView.onRefreshComplete();
                subscribe.listView.removeFooterView(subscribe.footView);
                subscribe.footView.setVisibility(View.INVISIBLE);
                // Code 0 expects message.obj to be a String.
                String s = (String)message.obj;
                Toast.makeText(subscribe, s, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                subscribe.onRetry();
                subscribe.listView.onRefreshComplete();
                subscribe.listView.removeFooterView(subscribe.footView);
                subscribe.footView.setVisibility(View.INVISIBLE);
                // With nothing staged, the existing rows stay. The no-message layout shows only
                // when userList is also empty; a nonempty userList keeps whatever visibility was
                // set before.
                if(subscribe.users != null && subscribe.users.size() > 0)
                {
                    subscribe.listView.setVisibility(View.VISIBLE);
                    subscribe.nomsgLayout.setVisibility(View.GONE);
                    subscribe.userList.clear();
                    subscribe.userList.addAll(subscribe.users);
                    subscribe.users.clear();
                    subscribe.adapter.notifyDataSetChanged();
                } else
                if(subscribe.userList.isEmpty())
                {
                    subscribe.nomsgLayout.setVisibility(View.VISIBLE);
                    subscribe.listView.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                subscribe.onRetry();
                // Code 2 hides only the footer and does not end the refresh indicator.
                subscribe.listView.removeFooterView(subscribe.footView);
                subscribe.footView.setVisibility(View.INVISIBLE);
                if(subscribe.users != null && subscribe.users.size() > 0)
                {
                    subscribe.userList.addAll(subscribe.users);
                    subscribe.adapter.notifyDataSetChanged();
                }
                break;
            case 3:
                subscribe.listView.removeFooterView(subscribe.footView);
                subscribe.footView.setVisibility(View.INVISIBLE);
                Toast.makeText(subscribe, "\u5DF2\u663E\u793A\u5168\u90E8\u6570\u636E", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                // A null or empty keyword list skips the progress dialog.
                if(subscribe.keyWords != null && subscribe.keyWords.size() > 0)
                    subscribe.initProgressDialog();
                break;
            default:
                break;
        }
    }
}
