/*
 * Turns accelerometer readings into shake events. The constructor registers for the default
 * accelerometer at game rate. Each reading at least 70 ms after the last accepted one is compared
 * with the previous x, y and z values. A large enough change per millisecond calls the listener's
 * onShake.
 */
package com.valrivex.ui.renmai;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Time of the last accepted reading. Because it starts at 0, the first diffTime is huge and
     * the first reading cannot count as a shake.
     */
    private long lastTime;
    private float lastX;
    private float lastY;
    private float lastZ;
    private ShakeListener listener;

    public ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    public void register() {
        // 获取加速度传感器
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        // With no sensor service or no accelerometer, nothing is registered and no shakes are ever
        // reported.
        if (sensorManager != null) {
            sensor = sensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // 注册事件
        if (sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    /**
     * Stops all readings; register() must run again before shakes can be detected afterwards.
     */
    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long moment = System.currentTimeMillis();
        long diffTime = moment - lastTime;
        if (diffTime >= 70) {
            lastTime = moment;
            // 获取 x y z
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;

            lastX = x;
            lastY = y;
            lastZ = z;
            // This is the change in acceleration per ms, scaled by 10000. A change of 21 on one
            // axis over 70 ms gives 21 / 70 * 10000 = 3000, just enough to trigger; the same
            // change over 140 ms gives only 1500.
            double speed = (Math.sqrt(deltaX * deltaX + deltaY * deltaY
                    + deltaZ * deltaZ) / diffTime) * 10000;
            // 达到速度 触发事件
            if (speed >= 3000) {
                // listener is used without a null check, so setListener must be called before a
                // qualifying reading arrives.
                listener.onShake();
            }
        }

    }
}
