/*
 * Starts or cancels the repeating alarm named by the TIMEOVER_SERVICE action. After boot it resets
 * the alarm_start_tag flag to false and starts the alarm; START_TIMEREMIND starts it,
 * STOP_TIMEREMIND cancels it, and any other action is ignored.
 */
package com.mitebex.yky.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AlarmScheduler;
import unnamed.Prefs;

public class AlarmBroadcastReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// 开机后重置标记并启动定时提醒
		if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			Prefs.getInstance().putBoolean("alarm_start_tag", false);
			AlarmScheduler.getInstance().startRepeating("android.intent.action.TIMEOVER_SERVICE");
		} else if("android.intent.action.START_TIMEREMIND".equals(intent.getAction())) {
			AlarmScheduler.getInstance().startRepeating("android.intent.action.TIMEOVER_SERVICE");
		} else if("android.intent.action.STOP_TIMEREMIND".equals(intent.getAction())) {
			AlarmScheduler.getInstance().cancelRepeating("android.intent.action.TIMEOVER_SERVICE");
		}
	}
}
