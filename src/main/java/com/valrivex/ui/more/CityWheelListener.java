package com.valrivex.ui.more;

import com.valrivex.utils.wheel.ArrayWheelAdapter;
import com.valrivex.utils.wheel.OnWheelChangedListener;
import com.valrivex.utils.wheel.WheelView;

class CityWheelListener implements OnWheelChangedListener {

    final ModifyBaseInfoActivity activity;

    private final WheelView wheelView;

    CityWheelListener(ModifyBaseInfoActivity activity, WheelView wheelView) {
        this.activity = activity;
        this.wheelView = wheelView;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Refills the city wheel with the cities of the newly selected province
        this.wheelView.setAdapter(new ArrayWheelAdapter(
                this.activity.cityNames[newValue]));
        this.wheelView.setCurrentItem(this.activity.selectedCity);
    }
}
