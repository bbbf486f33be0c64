/*
 * Keeps the running Application in a static field set in onCreate; getInstance returns null before
 * that.
 */
package com.mitebex.yky.app;

import android.app.Application;

/**
 * 说明:自定义Application
 */
public class App  extends Application {

	private static App instance = null;
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static App getInstance() {
		return instance;
	}
}
