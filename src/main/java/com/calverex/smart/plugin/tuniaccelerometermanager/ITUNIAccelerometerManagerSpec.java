package com.calverex.smart.plugin.tuniaccelerometermanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniaccelerometermanager.bean.AccelerometerBean;
import com.calverex.smart.plugin.tuniaccelerometermanager.bean.AccelerometerChangeBean;

/**
 * The accelerometer API a mini-app calls: start and stop the sensor, turn the change events on
 * and off; accelerometerChange sends one reading to the mini-app.
 */
public interface ITUNIAccelerometerManagerSpec {
    void startAccelerometer(AccelerometerBean options, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void stopAccelerometer(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void onAccelerometerChange(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void offAccelerometerChange(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void accelerometerChange(AccelerometerChangeBean options);
}
