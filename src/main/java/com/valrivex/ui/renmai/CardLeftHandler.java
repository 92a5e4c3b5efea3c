/*
 * Handler that runs the card-list side panel's steps by message code. Code 1 caches and draws the
 * groups, then asks the server for fresh ones. Code 3 saves and redraws the groups when that
 * request returns. Code 2 pushes the fragment's cards into the shared card list.
 */
package com.valrivex.ui.renmai;

import android.os.Handler;
import android.os.Message;

import com.valrivex.db.dao2.CardGroupDao;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.web.RequestParams;

class CardLeftHandler extends Handler {
    final RenmaiCardLeftFragment fragment;

    CardLeftHandler(RenmaiCardLeftFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Sent by loadGroups after it reads groups from the local database. The stored groups
            // are rewritten from that list and drawn. Then GroupLoadThread fetches from the server
            // and replies with code 3.
            case 1:
                if (fragment.groups != null) {
                    CardGroupDao.clearCardGroups(fragment.getActivity());
                    CardGroupDao.saveCardGroups(fragment.getActivity(), fragment.groups);
                    
                }
                fragment.showGroups();
                RequestParams params = new RequestParams();
                params.put("token", LoginUserHolder.getCurrentUser().getToken());
                params.put("auth_token_secret",
                        LoginUserHolder.getCurrentUser().getAuth_token_secret());
                fragment.requestAsync("Card/getGroup/", params,
                        "GET");
                break;
            // The contents of the static shared list are replaced, not the reference, so the
            // adapter bound to that list sees the new cards after the notify.
            case 2:
                CardListFragment.cardList.clear();
                CardListFragment.cardList.addAll(fragment.cards);
                CardListFragment.cardAdapter.notifyDataSetChanged();
                break;
            // Server reply: only a non-empty groups list replaces the stored groups. An empty
            // parse result keeps the cached groups in the database, though the panel is still
            // redrawn from the current list.
            case 3:
                if (fragment.groups.size()>0) {
                    CardGroupDao.clearCardGroups(fragment.getActivity());
                    CardGroupDao.saveCardGroups(fragment.getActivity(), fragment.groups);
                }
                fragment.showGroups();
                break;
        }
    }
}
