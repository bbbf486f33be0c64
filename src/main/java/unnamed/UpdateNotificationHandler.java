/*
 * Handler on the update service's thread that turns download messages into notification changes.
 * Message 2 stops the service, opens the installer for the APK that ApkDownloadTask wrote to the
 * cache, and switches the notification to a text-only layout with the finished text. Message -2
 * stops the service and shows the failure text. Any other message updates the progress bar from
 * arg1. Every case then reposts the notification with the same tag and id, so it replaces the
 * earlier one.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.mitebex.yky.R;
import com.mitebex.yky.app.App;
import com.mitebex.yky.service.UpdateAPKService;

import java.io.File;

public final class UpdateNotificationHandler extends Handler {
    final UpdateAPKService service;

    public UpdateNotificationHandler(UpdateAPKService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intent intent;
        switch (msg.what) {
            case 2:  // Value of msg = 2, install apk file
                service.stopSelf();
                // NEW_TASK is needed because the activity is started from a service, not from an
                // activity.
                intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The path is the cache directory joined with the same file name the download
                // used.
                intent.setDataAndType(Uri.fromFile(new File(AppUtils.getCachePath() + "together_rock.apk")), "application/vnd.android.package-archive");
                service.startActivity(intent);
                // A new RemoteViews replaces the progress layout, so later updates must target
                // views in notification_only_tv.
                UpdateAPKService.getNotification(service).contentView = new RemoteViews(service.getPackageName(), R.layout.notification_only_tv);
                UpdateAPKService.getNotification(service).contentView.setTextViewText(R.id.onlydown_tv, App.getInstance().getString(R.string.loadFinish_string));
                break;

            case -2: // Failed to download
                service.stopSelf();
                UpdateAPKService.getNotification(service).contentView.setTextViewText(R.id.down_tv, App.getInstance().getString(R.string.loadFail_string));
                break;

            default: // arg1 = download progress
                // arg1 is the percent value from 0 to 100, against a maximum of 100.
                UpdateAPKService.getNotification(service).contentView.setProgressBar(R.id.pb, 100, msg.arg1, false);
                break;
        }
        UpdateAPKService.getNotificationManager(service).notify(service.getString(R.string.appName_EN_string), R.string.appName_string, UpdateAPKService.getNotification(service));
    }
}
