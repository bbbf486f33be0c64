/*
 * Loads the start page through StartPageTask with a DownloadImageCallback that holds this service.
 * Because the work is in onCreate, it runs once per creation; further start requests while the
 * service is alive do not repeat it.
 */
package com.mitebex.yky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.DownloadImageCallback;
import unnamed.StartPageTask;

public class DownLoadImageService extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		new StartPageTask(new DownloadImageCallback(this)).loadStartPage();
	}

}
