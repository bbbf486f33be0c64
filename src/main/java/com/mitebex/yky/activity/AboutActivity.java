/*
 * Builds the about screen: it sets the title, shows the app name joined to the version name with "
 * V", and gives each tappable row its own listener object that is handed this activity, so every
 * row's action runs in that listener rather than here.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AboutCloseListener;
import unnamed.AboutHandler;
import unnamed.AppInfo;
import unnamed.FunctionIntroClickListener;
import unnamed.MarketRateClickListener;
import unnamed.NewsListClickListener;
import unnamed.RuleClickListener;
import unnamed.UpdateCheckListener;

public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_activity_layout);
		((TextView) this.findViewById(R.id.title_tv))
				.setText(R.string.about_string);
		findViewById(R.id.back_iv).setOnClickListener(
				new AboutCloseListener(this));
		// The version label is the app-name string, then " V", then whatever
		// AppInfo.getVersionName returns, joined with no checks.
		String version = getString(R.string.appName_string) + " V"
				+ AppInfo.getVersionName();
		((TextView) findViewById(R.id.version_tv)).setText(version);
		findViewById(R.id.checkUpdate_layout).setOnClickListener(
				new UpdateCheckListener(this));
		findViewById(R.id.systemNews_layout).setOnClickListener(
				new NewsListClickListener(this));
		findViewById(R.id.toScore_layout).setOnClickListener(
				new MarketRateClickListener(this));
		findViewById(R.id.fouction_layout).setOnClickListener(
				new FunctionIntroClickListener(this));
		findViewById(R.id.actionRule_layout).setOnClickListener(
				new RuleClickListener(this));
	}

	private Handler handler = new AboutHandler(this);

}
