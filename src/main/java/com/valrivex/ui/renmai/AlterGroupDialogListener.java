/*
 * Handles the confirm button of the rename dialog for groups.selectedGroup. The typed name goes
 * into pendingTitle and is then checked against the current title and against empty. Only a
 * changed, non-empty name is posted, to the same setGroup path used for creating a group, but
 * tagged RENMAI_CARD_GROUPS_ALTER.
 */
package com.valrivex.ui.renmai;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;
import com.valrivex.web.RequestParams;
import com.valrivex.web.RequestType;

class AlterGroupDialogListener implements DialogInterface.OnClickListener {
    final RenmaiCardGroups groups;
    private final EditText titleInput;

    AlterGroupDialogListener(RenmaiCardGroups groups, EditText titleInput) {
        this.groups = groups;
        this.titleInput = titleInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        groups.pendingTitle = titleInput.getText().toString();
        // An unchanged name sends nothing; selectedGroup must be set before the dialog is
        // confirmed, or this line throws a NullPointerException.
        if (titleInput.getText().toString().equals(groups.selectedGroup.getTitle())) {
            Toast.makeText(groups, "", 2000).show();
        }
        else if (titleInput.getText().toString().equals("")) {
            Toast.makeText(groups, "分组名称不能为空", 2000).show();
        } else {
            AppUtils.showSmallProgress(groups, "修改分组名中，请稍后！");
            RequestParams params2 = new RequestParams();
            params2.put("token", LoginUserHolder
                    .getCurrentUser().getToken());
            params2.put("auth_token_secret", LoginUserHolder
                    .getCurrentUser().getAuth_token_secret());
            params2.put("title", groups.pendingTitle);
            // Besides the title, the request carries the selected group's id; together with the
            // request type this is what separates a rename from a create on the same path.
            params2.put("", groups.selectedGroup.getGroup_id());

            groups.sendPostRequest("Card/setGroup/", params2,
                    RequestType.RENMAI_CARD_GROUPS_ALTER);


        }
    }
}
