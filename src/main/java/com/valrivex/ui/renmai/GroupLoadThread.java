/*
 * Background thread that runs the group request for RenmaiCardLeftFragment. It stores the raw
 * response and the parsed groups on the fragment, then posts code 3 so the handler saves and
 * redraws them.
 */
package com.valrivex.ui.renmai;

import com.valrivex.parser.CardParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.HttpClient;
import com.valrivex.web.RequestParams;
import com.valrivex.web.WebResponse;

class GroupLoadThread extends Thread {
    private final String url;
    private final String method;
    private final RequestParams params;
    final RenmaiCardLeftFragment fragment;

    GroupLoadThread(RenmaiCardLeftFragment fragment, String url, String method, RequestParams params) {
        this.fragment = fragment;
        this.url = url;
        this.method = method;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            fragment.response = HttpClient.request(url, method,
                    params, params.getParams());
            fragment.groups = CardParser.parseGroups(fragment.response);
        } catch (final WebResponse e) {
            AppUtils.logDebug("123", "返回异常：" + e);
        }
        fragment.handler.sendEmptyMessage(3);
    }

}
