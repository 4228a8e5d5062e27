/*
 * Watches the orientation sensor and reports its first value to an OnShakeListener whenever it
 * moves more than 1 from the previous reading. start looks up the sensor service and registers at
 * UI rate. onSensorChanged compares each reading with lastValue, and stop unregisters.
 */
package com.beltetec.zhangxunbao.master.trace;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private OnShakeListener listener;
    private Sensor sensor;
    /**
     * Starts at 0, so the first event fires whenever its value differs from 0 by more than 1.
     */
    private float lastValue;

    public ShakeDetector(Context context) {
        this.context = context;
    }

    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void stop() {
        // Requires start to have run first, since sensorManager is set only there.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ORIENTATION) {
            float value = event.values[0];
            // lastValue is updated on every event, so a slow turn of under 1 per event never
            // fires. The listener must be set before readings arrive, because it is called without
            // a null check.
            if (Math.abs(value - this.lastValue) > 1) {
                listener.onValueChanged(value);
            }
            lastValue = value;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignored
    }

    public interface OnShakeListener {
        void onValueChanged(float value);
    }
}
