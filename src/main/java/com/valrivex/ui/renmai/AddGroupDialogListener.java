/*
 * Handles the confirm button of the new-group dialog. It reads the typed name from the dialog view
 * and stores it on the owning RenmaiCardGroups as pendingTitle. A non-empty name is posted through
 * that activity, tagged RENMAI_CARD_GROUPS_ADD so the reply can be told apart; an empty one only
 * shows a warning toast.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.R;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class AddGroupDialogListener implements DialogInterface.OnClickListener {
    final RenmaiCardGroups groups;
    private final View dialogView;

    AddGroupDialogListener(RenmaiCardGroups groups, View dialogView) {
        this.groups = groups;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText text = (EditText) dialogView.findViewById(R.id.mm_renmai_card_dialog_groups);

        // pendingTitle is set before the empty check, so even a rejected empty name replaces the
        // previous value.
        groups.pendingTitle = text.getText().toString();
        if (! text.getText().toString().equals("")) {
            // The progress indicator is raised before the request goes out; nothing in this
            // listener dismisses it.
            AppUtils.showSmallProgress(groups, "新建分组中，请稍后！");
            RequestParams params = new RequestParams();
            params.put("token", LoginUserHolder
                    .getCurrentUser().getToken());
            params.put("auth_token_secret", LoginUserHolder
                    .getCurrentUser().getAuth_token_secret());
            params.put("title", groups.pendingTitle);

            groups.sendPostRequest("Card/setGroup/", params,
                    RequestType.RENMAI_CARD_GROUPS_ADD);
        } else {
            Toast.makeText(groups, "分组名称不能为空！", 2000).show();
        }
    }
}
