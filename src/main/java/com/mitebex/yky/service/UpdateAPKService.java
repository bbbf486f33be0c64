/*
 * Shows an update notification with a progress bar and downloads the APK in the background.
 * onCreate posts the notification with progress 0 of 100 and a hint text; tapping it opens
 * together_rock.apk in the cache path for installation. onStartCommand takes the URL from the
 * first start intent and submits one ApkDownloadTask to HttpRequester.executor. The static getters
 * expose the manager, notification, URL and handler to classes built with this service, such as
 * that task and UpdateNotificationHandler.
 */
package com.mitebex.yky.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.mitebex.yky.R;
import com.mitebex.yky.app.App;

import java.io.File;

import unnamed.ApkDownloadTask;
import unnamed.AppUtils;
import unnamed.HttpRequester;
import unnamed.UpdateNotificationHandler;

public class UpdateAPKService extends Service {
	private String apkUrl;
	
	private final String apkFileName = "together_rock.apk";
	
	private NotificationManager notificationManager;
	
	private Notification notification;

	/**
	 * Created together with the service object, before onCreate runs.
	 */
	private Handler handler = new UpdateNotificationHandler(this);

	public static NotificationManager getNotificationManager(UpdateAPKService service) {
		return service.notificationManager;
	}

	public static Notification getNotification(UpdateAPKService service) {
		return service.notification;
	}

	public static String getApkUrl(UpdateAPKService service) {
		return service.apkUrl;
	}

	public static Handler getHandler(UpdateAPKService service) {
		return service.handler;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.icon,
				App.getInstance().getString(R.string.appName_string),
				System.currentTimeMillis());
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.notification_layout);
		notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
		// Clears any earlier notification posted under the same tag and id before the new one is
		// posted with that tag and id.
		notificationManager.cancel(
				getString(R.string.appName_EN_string),
				R.string.appName_string);
		notification.contentView.setTextViewText(R.id.down_tv, App.getInstance()
				.getString(R.string.updataTishi_string));
		// 点击通知时安装下载好的apk
		Intent it = new Intent();
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		it.setAction(Intent.ACTION_VIEW);
		// The intent only names the cache path plus together_rock.apk; nothing here checks that
		// the file exists.
		it.setDataAndType(
				Uri.fromFile(new File(AppUtils.getCachePath() + apkFileName)),
				"application/vnd.android.package-archive");
		// Request code 0 with FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and
		// replaces its extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, it,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		notificationManager.notify(getString(R.string.appName_EN_string), R.string.appName_string, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null) {
			// Only the first start that carries an intent sets the URL and submits a download.
			// Later starts while the service lives are ignored, so a second URL never replaces the
			// first. A null intent is skipped.
			if(this.apkUrl == null) {
				this.apkUrl = intent.getStringExtra("versionUpdataUrl_Key");
				HttpRequester.executor.submit(new ApkDownloadTask(this));
			}
		}
		return Service.START_NOT_STICKY;
	}

}
