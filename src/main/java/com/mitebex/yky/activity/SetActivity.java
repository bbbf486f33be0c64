/*
 * Settings screen that reads and writes Prefs directly. Every row and switch goes through one
 * onClick switch. The account, feedback and reminder actions treat a non-empty "user_id" as logged
 * in and open LoginActivity otherwise. The voice and reminder switches flip boolean preferences
 * that default to true and swap the on/off image to match. onResume hides the logout button while
 * no "user_id" is stored, and logout clears the id, phone and token before opening the login
 * screen.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitebex.yky.R;

import unnamed.Prefs;
import unnamed.StringUtils;
import unnamed.AppUtils;

public class SetActivity extends BaseActivity implements View.OnClickListener {
	private ImageView voiceSwitch;
	private ImageView alarmSwitch;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.set_activity_layout);

		((TextView) findViewById(R.id.title_tv)).setText(R.string.set_string);

		/* 绑定后退按钮事件 */
		findViewById(R.id.back_iv).setOnClickListener(this);

		findViewById(R.id.mycount_layout).setOnClickListener(this);

		findViewById(R.id.thinks_layout).setOnClickListener(this);

		// Both switch images are set from stored state at the end of onCreate. Each getBoolean
		// defaults to true, so a preference that was never written shows as on.
		voiceSwitch = (ImageView) findViewById(R.id.voice_door_botton);
		voiceSwitch.setOnClickListener(this);

		alarmSwitch = (ImageView) findViewById(R.id.timeRemind_door_botton);
		alarmSwitch.setOnClickListener(this);

		findViewById(R.id.about_layout).setOnClickListener(this);

		findViewById(R.id.lineServer_layout).setOnClickListener(this);

		findViewById(R.id.cleanMedia_layout).setOnClickListener(this);

		findViewById(R.id.quitApp_bton).setOnClickListener(this);

		/* 获取提示音开关状态 */
		if (Prefs.getInstance().getBoolean("voice_opener", true)) {
			voiceSwitch.setBackgroundResource(R.drawable.on_btn);

		} else {
			voiceSwitch.setBackgroundResource(R.drawable.off_btn);
		}

		/* 获取提醒开关状态 */
		if (Prefs.getInstance().getBoolean("alarm_remind_opener", true)) {
			alarmSwitch.setBackgroundResource(R.drawable.on_btn);

		} else {
			alarmSwitch.setBackgroundResource(R.drawable.off_btn);

		}

	}

	/**
	 * 根据登录状态显示或隐藏退出按钮
	 */
	@Override
	protected void onResume() {
		// Runs on every return to this screen, so a login or logout done elsewhere is reflected.
		// This check only tests for null, while the click handlers also treat an empty id as
		// logged out.
		super.onResume();

		/* 获取用户编号 */
		String userID = Prefs.getInstance().getString("user_id", null);

		/* 判断是否已经登录 */
		if (userID == null) {
			findViewById(R.id.quitApp_bton).setVisibility(View.GONE);

		} else {
			findViewById(R.id.quitApp_bton).setVisibility(View.VISIBLE);

		}

	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
			case R.id.back_iv: {
				finish();

				break;
			}

			// A non-empty "user_id" opens the account screen; otherwise LoginActivity opens
			// instead.
			case R.id.mycount_layout: {
				/* 判断是否已经登录 */
				if (StringUtils.isNotEmpty(Prefs.getInstance().getString("user_id", null))) {
					/* 跳转到我的账户 */
					startActivity(new Intent(SetActivity.this, ICountActivity.class));

				} else {
					startActivity(new Intent(SetActivity.this, LoginActivity.class));

				}

				break;
			}

			case R.id.thinks_layout: {
				/* 判断是否已经登录 */
				if (StringUtils.isNotEmpty(Prefs.getInstance().getString("user_id", null))) {
					/* 跳转到意见与建议 */
					startActivity(new Intent(SetActivity.this, ThinksActivity.class));

				} else {
					startActivity(new Intent(SetActivity.this, LoginActivity.class));

				}

				break;
			}

			case R.id.voice_door_botton: {
				/* 获取提示音开关状态 */
				if (Prefs.getInstance().getBoolean("voice_opener", true)) {
					/* 关闭 */
					Prefs.getInstance().putBoolean("voice_opener", false);

					voiceSwitch.setBackgroundResource(R.drawable.off_btn);

				} else {
					/* 打开 */
					Prefs.getInstance().putBoolean("voice_opener", true);

					voiceSwitch.setBackgroundResource(R.drawable.on_btn);

				}

				break;
			}

			// Unlike the voice switch, the reminder switch only toggles when logged in. Otherwise
			// the tap opens login and the stored value stays unchanged.
			case R.id.timeRemind_door_botton: {
				/* 获取用户编号 */
				String userID = Prefs.getInstance().getString("user_id", null);

				/* 判断是否已经登录 */
				if (StringUtils.isEmpty(userID)) {
					/* 跳转登录界面 */
					startActivity(new Intent(SetActivity.this, LoginActivity.class));

				} else {
					/* 获取提醒开关状态 */
					if (Prefs.getInstance().getBoolean("alarm_remind_opener", true)) {
						/* 关闭 */
						Prefs.getInstance().putBoolean("alarm_remind_opener", false);

						alarmSwitch.setBackgroundResource(R.drawable.off_btn);

					} else {
						/* 打开 */
						Prefs.getInstance().putBoolean("alarm_remind_opener", true);

						alarmSwitch.setBackgroundResource(R.drawable.on_btn);

					}

				}

				break;
			}

			case R.id.lineServer_layout: {
				/* 客服电话 */
				final String telephone = "000-00000000";

				// If no app can handle the dial intent, startActivity throws, and the catch shows
				// the tel: text as a long toast instead.
				try {
					/* 尝试拨打 */
					final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} catch (final Exception e) {
					/* 失败提示 */
					Toast.makeText(SetActivity.this, "tel:" + telephone, Toast.LENGTH_LONG).show();

				}

				break;
			}

			case R.id.about_layout: {
				startActivity(new Intent(SetActivity.this, AboutActivity.class));

				break;
			}

			case R.id.cleanMedia_layout: {
				// The toast appears only when deleteDirectory returns true; a false result shows
				// nothing.
				if (AppUtils.deleteDirectory(AppUtils.getCachePath())) {
					AppUtils.showToast(SetActivity.this, "媒体数据已清空!");

				}

				break;
			}

			// Removes only the id, phone and token, so other stored values such as the balances
			// remain. This screen is not finished, so it stays under LoginActivity.
			case R.id.quitApp_bton: {
				/* 删除用户编号 */
				Prefs.getInstance().remove("user_id");

				/* 删除电话号码 */
				Prefs.getInstance().remove("user_phone");

				/* 删除token */
				Prefs.getInstance().remove("reponseToken");

				/* 跳转登录界面 */
				startActivity(new Intent(SetActivity.this, LoginActivity.class));

				break;
			}

		}

	}

}
