/*
 * Detects shakes from accelerometer events and calls a Refreshable listener when the change
 * between samples is fast enough. register and unregister attach it to the SensorManager; samples
 * less than 100 ms apart are skipped. Each kept sample is compared with the previous one, and the
 * listener is called under a fair lock unless paused is set.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ShakeDetector implements SensorEventListener {
    private Sensor sensor;
    private long lastTime;
    /**
     * Set by callers to ignore shakes without unregistering from the sensor.
     */
    public boolean paused;
    private SensorManager sensorManager;
    private float lastX;
    private float lastY;
    private float lastZ;
    private Refreshable listener;
    private Lock lock;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // A fair lock hands access to waiting threads in arrival order, so refresh calls made
        // through this detector never overlap.
        lock = new ReentrantLock(true);
    }

    public final void register() {
        // Devices without an accelerometer leave sensor null, so register silently does nothing.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public final void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public final void setListener(Refreshable listener) {
        this.listener = listener;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastTime;
        // Throttles work to at most one sample every 100 ms; skipped events do not move lastTime.
        if (diffTime >= 100L) {
            lastTime = currentTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float diffX = x - lastX;
            float diffY = y - lastY;
            float diffZ = z - lastZ;
            // The size of the change in acceleration, divided by the elapsed ms and scaled by
            // 10000: a change of 30 over 100 ms gives 30 / 100 * 10000 = 3000, exactly the
            // threshold. On the first event lastTime is 0, so diffTime is huge and the speed is
            // near zero.
            double speed = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ) / diffTime * 10000.0D;
            lastX = x;
            lastY = y;
            lastZ = z;
            double speedThreshold = 3000.0D;
            if (speed >= speedThreshold) {
                if ((listener != null) && !paused) {
                    try {
                        lock.lock();
                        listener.refresh();
                    } finally {
                        lock.unlock();
                    }
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }
}
