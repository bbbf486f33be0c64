/*
 * Sends the prize click count update through PrizeClickRequest with an UploadStatisticCallback
 * that holds this service. Because this happens in onCreate, it runs once per creation of the
 * service, not on each start request.
 */
package com.mitebex.yky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.PrizeClickRequest;
import unnamed.UploadStatisticCallback;

public class UploadStatisticService extends Service {

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		PrizeClickRequest request = new PrizeClickRequest(new UploadStatisticCallback(this));
		request.updatePrizeClickNum();
	}

}
