/*
 * Ends the upload flow after RenmaiCardCameraUpload has saved the parsed uploads and sent what 1.
 * It deletes the captured photo files and empties the shared path list, hides the progress, and
 * replaces the upload screen with RenmaiCardListActivity. Other codes do nothing beyond the base
 * handling.
 */
package com.valrivex.ui.card;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valrivex.R;
import com.valrivex.ui.renmai.RenmaiCardListActivity;
import com.valrivex.utils.AppUtils;

class CardUploadHandler extends Handler {
    final RenmaiCardCameraUpload owner;

    CardUploadHandler(RenmaiCardCameraUpload owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                this.owner.clearCapturedFiles();
                AppUtils.dismissSmallProgress();
                Intent intent = new Intent(this.owner, RenmaiCardListActivity.class);
                this.owner.startActivity(intent);
                this.owner.finish();
                this.owner.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }
}
