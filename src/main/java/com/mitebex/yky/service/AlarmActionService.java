/*
 * Runs on every start, but only for a logged-in user, meaning the stored user_id is not empty;
 * otherwise the service stops itself. A stored counter, alarm_remind_times, decides whether this
 * start triggers a coupon check, whose result goes to a SoonDatedNotifyCallback that holds this
 * service.
 */
package com.mitebex.yky.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

import unnamed.CouponCheckRequest;
import unnamed.Prefs;
import unnamed.SoonDatedNotifyCallback;
import unnamed.StringUtils;

public class AlarmActionService extends Service {
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 检查用户是否已经登录
		String userId = Prefs.getInstance().getString("user_id", "");
		if(StringUtils.isEmpty(userId)) {
			stopSelf();
		} else {
			// 计数为0时才发送即将到期提醒, 否则累加计数, 超过21后归零
			int alarmRemindTimes = Prefs.getInstance().getInt("alarm_remind_times");
			// A counter of 0 runs the check and leaves the counter unchanged. Values 1 to 21 are
			// incremented, and anything above 21 returns to 0. For example, 21 becomes 22, and the
			// next start resets it to 0.
			if(alarmRemindTimes == 0) {
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				// Only hours 9 through 21 pass; a start outside them skips the check.
				if(hour > 8 && hour < 22) {
					CouponCheckRequest request = new CouponCheckRequest(new SoonDatedNotifyCallback(this));
					request.checkCoupons();
				}
			} else if(alarmRemindTimes > 21) {
				Prefs.getInstance().putInt("alarm_remind_times", 0);
			} else {
				Prefs.getInstance().putInt("alarm_remind_times", ++alarmRemindTimes);
			}
		}
		
		// Not sticky: if the process is killed, the system does not recreate the service until it
		// is started again.
		return Service.START_NOT_STICKY;
	}

}
