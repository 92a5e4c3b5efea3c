/*
 * Background fetch of card changes for CardListFragment. The raw server reply goes into the static
 * pendingTag, ids of recent local cards are added to fragment.pendingCards, and
 * RenmaiCardParser.parseCardSync splits the reply into lists keyed by operation in pendingChanges.
 * Every card in those lists has its upload record removed. Message 4 goes to the fragment's
 * handler when the thread ends, whether or not anything failed.
 */
package com.valrivex.ui.renmai;

import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.dao2.CardUploadDao;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.parser.RenmaiCardParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.HttpClient;
import com.valrivex.web.RequestParams;

import java.util.List;

import org.json.JSONObject;

class CardFetchThread extends Thread {
    final CardListFragment fragment;
    private final String host;
    private final String path;
    private final RequestParams params;

    CardFetchThread(CardListFragment fragment, String host, String path, RequestParams params) {
        this.fragment = fragment;
        this.host = host;
        this.path = path;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            // Cleared first so that a failed request leaves no changes from an earlier run behind.
            CardListFragment.pendingChanges.clear();
            CardListFragment.pendingTag = HttpClient.request(host, path, params,
                    params.getParams());
            AppUtils.logDebug("RenmaiCardContent", "-------> request 数据" + CardListFragment.pendingTag);
            // These ids are handed to the parser along with the reply; fragment.pendingCards is
            // appended to here, never cleared.
            List<RenmaiCard> testCards = RenmaiCardDao.getRecentCards(
                    CardListFragment.activityContext, 1);
            for (int i = 0; i < testCards.size(); i++) {
                fragment.pendingCards.add(testCards.get(i).getId());
            }
            JSONObject cardJson = new JSONObject(CardListFragment.pendingTag);
            // ctime is read before parsing, so a reply without it throws into the catch and skips
            // the parse, the upload cleanup and the date update.
            String time = cardJson.getString("ctime");
            CardListFragment.pendingChanges = RenmaiCardParser.parseCardSync(
                    fragment.pendingCards, CardListFragment.pendingTag);
            for (String key : CardListFragment.pendingChanges.keySet()) {
                List<RenmaiCard> operation = CardListFragment.pendingChanges
                        .get(key);
                for (RenmaiCard card : operation) {
                    CardUploadDao.deleteCardUpload(
                            CardListFragment.activityContext,
                            card.getId());
                }
            }
            // A reply the parser could not read has no "addupdate" list. The date then stays, so the
            // next fetch asks from the same time again.
            if (CardListFragment.pendingChanges.containsKey("addupdate")) {
                fragment.userPrefs.setDate(time);
            }
        } catch (Exception e) {
            AppUtils.logDebug("123", "" + e);
        }
        AppUtils.logDebug("long", "handler.sendEmptyMessage(4)");
        fragment.messageHandler.sendEmptyMessage(4);
    }
}
