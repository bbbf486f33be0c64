/*
 * Schedules a repeating hourly start of a service identified by an action string and cancels it
 * again, keeping a stored boolean flag in Prefs in step with whether the alarm is set.
 * startRepeating and cancelRepeating build matching PendingIntents, with the same action, the app
 * package and request code 0, so the cancel call finds the alarm that was set. The single shared
 * instance is dropped on cancel, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.mitebex.yky.app.App;

public final class AlarmScheduler {
    private AlarmManager alarmManager;
    private static AlarmScheduler instance;
    private final int intervalMillis = 3600000; // one hour

    private AlarmScheduler() {
        alarmManager = (AlarmManager) App.getInstance().getSystemService(Context.ALARM_SERVICE);
    }

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            instance = new AlarmScheduler();
        }
        return instance;
    }

    public final void startRepeating(String startAction) {
        // The stored flag makes repeated calls harmless: once an alarm is set, later calls do
        // nothing until cancelRepeating clears the flag.
        if (!Prefs.getInstance().getBoolean("alarm_start_tag", false)) {
            // Clears any leftover alarm and running service for this action before scheduling, so
            // only one repeating alarm exists.
            cancelRepeating(startAction);
            Intent i = new Intent(startAction).setPackage(App.getInstance().getPackageName());
            PendingIntent pending = PendingIntent.getService(App.getInstance(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
            long currentMillis = SystemClock.elapsedRealtime();
            // The first start fires right away, then roughly every hour; the inexact interval lets
            // the system batch alarms, and ELAPSED_REALTIME does not wake a sleeping device.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, currentMillis, intervalMillis, pending);
            Prefs.getInstance().putBoolean("alarm_start_tag", true);
        }
    }

    public final void cancelRepeating(String startAction) {
        Intent i = new Intent(startAction).setPackage(App.getInstance().getPackageName());
        PendingIntent pending = PendingIntent.getService(App.getInstance(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pending);
        // Besides removing the alarm, this stops the service if it is already running.
        App.getInstance().stopService(new Intent(startAction).setPackage(App.getInstance().getPackageName()));
        Prefs.getInstance().putBoolean("alarm_start_tag", false);
        // Drops the singleton so the next getInstance creates a new scheduler.
        instance = null;
    }
}
