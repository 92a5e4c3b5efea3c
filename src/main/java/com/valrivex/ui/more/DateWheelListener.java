package com.valrivex.ui.more;

import com.valrivex.utils.wheel.OnWheelChangedListener;
import com.valrivex.utils.wheel.WheelView;

class DateWheelListener implements OnWheelChangedListener {

    final ModifyBaseInfoActivity activity;

    private final String type;

    DateWheelListener(ModifyBaseInfoActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (this.type.equals("s_y")) {
            this.activity.selectedYear = this.activity.years[newValue];
            this.activity.updateDayWheel();
        } else if (this.type.equals("s_m")) {
            this.activity.selectedMonth = this.activity.months[newValue];
            this.activity.updateDayWheel();
        } else if (this.type.equals("s_d")) {
            this.activity.pendingDay = this.activity.days[newValue];
        }

        String text = this.activity.selectedYear + "-" + this.activity.selectedMonth + "-"
                + this.activity.pendingDay;
        this.activity.birthdayView.setText(text);
    }
}
