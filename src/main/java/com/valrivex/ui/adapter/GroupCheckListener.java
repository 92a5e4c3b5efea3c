/*
 * Checkbox click handler for GroupSelectAdapter rows. It reads the GroupModel stored as the
 * checkbox's tag, shows a toast with its id, name and new checked state, and then updates the
 * shared static map GroupSelectActivity.selectedGroups.
 */
package com.valrivex.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.valrivex.db.bean.GroupModel;
import com.valrivex.ui.group.GroupSelectActivity;
import com.valrivex.utils.AppUtils;

class GroupCheckListener implements View.OnClickListener {

    final GroupSelectAdapter adapter;

    GroupCheckListener(GroupSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View arg0) {
        GroupModel group = (GroupModel) arg0.getTag();
        boolean isChecked = ((CheckBox) arg0).isChecked();
        AppUtils.showShortToast(adapter.context, group.getId() + ":" + group.getName() + ":" + isChecked);
        // Checking puts id mapped to name, and unchecking removes the id. The map therefore
        // follows the box state, and a repeated check just overwrites the same entry.
        if (isChecked)
            GroupSelectActivity.selectedGroups.put(group.getId(), group.getName());
        else
            GroupSelectActivity.selectedGroups.remove(group.getId());
    }
}
