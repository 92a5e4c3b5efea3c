/*
 * Confirm handler for deleting a contact from the card view. It shows a small progress indicator
 * and builds a POST with the card's relation id and the current user's token and secret. It sends
 * the request to Card/delRelation/ with request type RENMAI_USER_MORE_DELETE.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final RenmaiCardView cardView;

    DeleteConfirmListener(RenmaiCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils
                .showSmallProgress(cardView, "删除人脉中，请稍后！");
        RequestParams params = new RequestParams();
        // cardDetail must already be loaded, because its relation id names the relation to remove.
        params.put("relationId", cardView.cardDetail.getRelationId());
        params.put("token",
                LoginUserHolder.getCurrentUser().getToken());
        params.put("auth_token_secret",
                LoginUserHolder.getCurrentUser().getAuth_token_secret());
        cardView.sendPostRequest("Card/delRelation/", params,
                RequestType.RENMAI_USER_MORE_DELETE);
    }
}
