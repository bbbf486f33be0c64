/*
 * On a result, shows a notification that prizes will soon expire. Tapping it opens
 * SoonDatedBagsActivity. It then records that a reminder was sent and stops the owning service. On
 * an error it only stops the service. The result's contents are never read.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.SoonDatedBagsActivity;
import com.mitebex.yky.app.App;
import com.mitebex.yky.service.AlarmActionService;

/**
 * 奖品即将过期提醒回调
 */
public final class SoonDatedNotifyCallback implements AsyncLoader.Callback<PrizeInfo> {
    final AlarmActionService service;

    public SoonDatedNotifyCallback(AlarmActionService service) {
        this.service = service;
    }

    @Override
    public final void onLoading(boolean loading) {
    }

    @Override
    public final void onResult(PageResult<PrizeInfo> result) {
        final NotificationHelper trigger = new NotificationHelper(service);
        String message = service.getString(R.string.bagSoonDated_string);
        // The manager and notification are placed on the helper's fields; the icon comes from the
        // helper.
        trigger.manager = (NotificationManager) trigger.context.getSystemService(Context.NOTIFICATION_SERVICE);
        trigger.notification = new Notification(trigger.icon, App.getInstance().getString(R.string.appName_string),
                System.currentTimeMillis());
        // A custom RemoteViews layout shows the fixed title and the string resource message.
        trigger.notification.contentView = new RemoteViews(trigger.context.getPackageName(),
                R.layout.content_notify_alyout);
        trigger.notification.contentView.setTextViewText(R.id.title_tv, "奖品过期提醒");
        trigger.notification.contentView.setTextViewText(R.id.message_tv, message);
        // Assigning flags replaces any earlier flags, so the notification clears when tapped;
        // sound is added to the defaults.
        trigger.notification.flags = Notification.FLAG_AUTO_CANCEL;
        trigger.notification.defaults |= Notification.DEFAULT_SOUND;
        Intent intent = new Intent(trigger.context, SoonDatedBagsActivity.class);
        // NEW_TASK is needed because the activity is started from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across reminders.
        PendingIntent pendingIntent = PendingIntent.getActivity(trigger.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        trigger.notification.contentIntent = pendingIntent;
        // A fixed tag and id mean a new reminder replaces the previous one instead of stacking.
        trigger.manager.notify(trigger.context.getString(R.string.bagTimeOverRemind_string),
                R.string.bagTimeOverRemind_string, trigger.notification);

        // 记录已提醒次数
        Prefs.getInstance().putInt("alarm_remind_times", 1);
        service.stopSelf();
    }

    @Override
    public final void onError(String message, int statusCode) {
        service.stopSelf();
    }
}
