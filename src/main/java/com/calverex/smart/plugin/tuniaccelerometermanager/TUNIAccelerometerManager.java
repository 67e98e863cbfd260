/*
 * Bridges the device accelerometer to the plugin container's event bus. startAccelerometer
 * registers this object as the sensor listener, and stopAccelerometer or container destruction
 * unregisters it. onAccelerometerChange and offAccelerometerChange only toggle a flag. Readings
 * become events only while that flag is set, so both a start and an on call are needed before
 * events flow. The SensorManager is fetched on the first start and reused afterwards.
 */
package com.calverex.smart.plugin.tuniaccelerometermanager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniaccelerometermanager.bean.AccelerometerBean;
import com.calverex.smart.plugin.tuniaccelerometermanager.bean.AccelerometerChangeBean;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;

public class TUNIAccelerometerManager extends ThingBaseUniPlugin implements ITUNIAccelerometerManagerSpec, SensorEventListener {

    /**
     * Stays null until the first startAccelerometer; while null, stopAccelerometer reports the
     * init error.
     */
    private SensorManager mSensorManager;
    /**
     * Checked on every sensor callback, so a registered listener sends nothing until this is true.
     */
    private boolean isOnListener;

    public TUNIAccelerometerManager(TUNIContext uniContext) {
        super(uniContext);
    }

    @Override
    public void startAccelerometer(AccelerometerBean options, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (mSensorManager == null) {
            mSensorManager = (SensorManager) getUniContext().getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        Sensor sensor = null;
        if (null != mSensorManager) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }

        int rate;
        // For example, ui maps to SENSOR_DELAY_UI and game to SENSOR_DELAY_GAME; any other
        // interval falls back to SENSOR_DELAY_NORMAL.
        switch (options.interval) {
            case ui:
                rate = SensorManager.SENSOR_DELAY_UI;
                break;
            case game:
                rate = SensorManager.SENSOR_DELAY_GAME;
                break;
            default:
                rate = SensorManager.SENSOR_DELAY_NORMAL;
                break;
        }

        // Success needs both the system service and a default accelerometer; if either is missing,
        // nothing is registered and the error callback gets BASEKIT_SENSORS_INIT_ERROR.
        if (null != mSensorManager && null != sensor) {
            mSensorManager.registerListener(this, sensor, rate);
            TUNIResultUtil.success(callback);
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.BASEKIT_SENSORS_INIT_ERROR);
        }
    }

    @Override
    public void stopAccelerometer(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (null != mSensorManager) {
            // Succeeds whenever the manager exists, even if no listener was ever registered; the
            // isOnListener flag is left unchanged.
            mSensorManager.unregisterListener(this);
            TUNIResultUtil.success(callback);
        } else {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.BASEKIT_SENSORS_INIT_ERROR);
        }

    }

    @Override
    public void onAccelerometerChange(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // Starts no sensor itself; events arrive only after startAccelerometer has registered the
        // listener.
        isOnListener = true;
        TUNIResultUtil.success(callback);

    }

    @Override
    public void offAccelerometerChange(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        isOnListener = false;
        TUNIResultUtil.success(callback);
    }

    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();
        // Drops the sensor registration when the container goes away, so no further callbacks
        // reach this object.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (isOnListener) {
            AccelerometerChangeBean accelerometerChangeBean = new AccelerometerChangeBean();
            // Android's accelerometer reports acceleration along the x, y and z axes in m/s² at
            // indices 0, 1 and 2.
            accelerometerChangeBean.x = event.values[0];
            accelerometerChangeBean.y = event.values[1];
            accelerometerChangeBean.z = event.values[2];
            accelerometerChange(accelerometerChangeBean);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void accelerometerChange(AccelerometerChangeBean options) {
        // Sends nothing when there is no container context; listeners subscribe by the event name
        // given here.
        if (getUniContext() != null) {
            TUNIEventBus.sendEvent(getUniContext(), "TUNIAccelerometerManager.accelerometerChange", options);
        }
    }
}
