package com.valrivex.ui.more;

import com.valrivex.utils.wheel.OnWheelChangedListener;
import com.valrivex.utils.wheel.WheelView;

class RegionWheelListener implements OnWheelChangedListener {

    final ModifyBaseInfoActivity activity;

    private final String type;

    RegionWheelListener(ModifyBaseInfoActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if ((this.type.equals("f"))
                && (this.activity.provinceNames[newValue].equals(this.activity.initProvince))) {
            this.activity.selectedProvince = newValue;
            this.activity.selectedCity = this.activity.cityIndex;
        } else if (this.type.equals("f")) {
            this.activity.selectedProvince = newValue;
            this.activity.selectedCity = 0;
        } else if (this.type.equals("t")) {
            this.activity.selectedCity = newValue;
        }

        this.activity.pendingValue = this.activity.areaIds[this.activity.selectedProvince];
        this.activity.cityCode = this.activity.subAreaIds[this.activity.selectedProvince][this.activity.selectedCity];
        this.activity.pendingProvince = this.activity.provinceNames[this.activity.selectedProvince];
        this.activity.pendingCity = this.activity.cityNames[this.activity.selectedProvince][this.activity.selectedCity];
        String text = this.activity.pendingProvince + " " + this.activity.pendingCity;
        this.activity.cityView.setText(text);
    }
}
