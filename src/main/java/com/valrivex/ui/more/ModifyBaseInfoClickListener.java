package com.valrivex.ui.more;

import android.view.View;

class ModifyBaseInfoClickListener implements View.OnClickListener {

    final ModifyBaseInfoActivity activity;

    ModifyBaseInfoClickListener(ModifyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setupDateWheels();
    }
}
