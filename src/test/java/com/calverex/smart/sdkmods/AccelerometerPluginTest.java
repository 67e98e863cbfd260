/*
 * Drives the accelerometer plugin through MiniAppContainer.invoke, with a Robolectric
 * SensorManager standing in for the phone's sensor. The first test walks the call order start,
 * onAccelerometerChange, offAccelerometerChange, stop, and checks what reaches the container's
 * event list after each step. The second registers no sensor and checks that stop and start both
 * fail, with start giving its init message.
 */
package com.calverex.smart.sdkmods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniaccelerometermanager.TUNIAccelerometerManager;
import com.calverex.smart.standin.MiniAppContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** The accelerometer mini-app plugin, called by the mini-app container with the phone's sensor. */
@RunWith(RobolectricTestRunner.class)
public class AccelerometerPluginTest {

    /**
     * Builds a three-axis event; the timestamp is fixed at 1 because the tests read only x, y and
     * z.
     */
    private static SensorEvent reading(Sensor sensor, float x, float y, float z) {
        return SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).setTimestamp(1L).build();
    }

    @Test
    public void startedPluginReportsReadingsWhileListening() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registering the sensor on the shadow lets the plugin find an accelerometer; without it,
        // start fails as in the second test.
        shadowOf(sensors).addSensor(accelerometer);
        MiniAppContainer container = new MiniAppContainer(context);
        container.addPlugin(TUNIAccelerometerManager.class);

        assertTrue(container.invoke("TUNIAccelerometerManager.startAccelerometer", "{\"interval\":\"game\"}").isSuccess());
        // Start on its own already registers a sensor listener, even though no events are passed
        // on yet.
        assertFalse(shadowOf(sensors).getListeners().isEmpty());
        // readings before onAccelerometerChange are dropped
        shadowOf(sensors).sendSensorEventToListeners(reading(accelerometer, 0f, 0f, 9.8f));
        assertTrue(container.getEvents().isEmpty());

        assertTrue(container.invoke("TUNIAccelerometerManager.onAccelerometerChange", null).isSuccess());
        shadowOf(sensors).sendSensorEventToListeners(reading(accelerometer, 1.5f, -2f, 9.5f));
        // One reading gives exactly one event, named after the plugin's accelerometerChange
        // channel.
        assertEquals(1, container.getEvents().size());
        MiniAppContainer.Event event = container.getEvents().get(0);
        assertEquals("TUNIAccelerometerManager.accelerometerChange", event.name);
        JSONObject data = JSON.parseObject(event.data);
        // A zero delta asks for exact values; 1.5, -2 and 9.5 are exactly representable as floats.
        assertEquals(1.5f, data.getFloatValue("x"), 0f);
        assertEquals(-2f, data.getFloatValue("y"), 0f);
        assertEquals(9.5f, data.getFloatValue("z"), 0f);

        assertTrue(container.invoke("TUNIAccelerometerManager.offAccelerometerChange", null).isSuccess());
        shadowOf(sensors).sendSensorEventToListeners(reading(accelerometer, 3f, 3f, 3f));
        // After off, the count stays at 1, so this reading is dropped even if the listener is
        // still registered.
        assertEquals(1, container.getEvents().size());

        assertTrue(container.invoke("TUNIAccelerometerManager.stopAccelerometer", null).isSuccess());
        // Only stop removes the sensor listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        container.destroy();
    }

    @Test
    public void withoutAccelerometerStartAndStopAnswerInitError() {
        MiniAppContainer container = new MiniAppContainer(RuntimeEnvironment.getApplication());
        container.addPlugin(TUNIAccelerometerManager.class);

        // No sensor is added in this test, so stop is called with nothing started and nothing to
        // stop.
        ThingPluginResult stop = container.invoke("TUNIAccelerometerManager.stopAccelerometer", null);
        assertFalse(stop.isSuccess());
        ThingPluginResult start = container.invoke("TUNIAccelerometerManager.startAccelerometer", "{\"interval\":\"ui\"}");
        assertFalse(start.isSuccess());
        assertEquals("Sensor initialization failed", start.errorMsg);
    }
}
