// Stand-in for the Umeng socialize SDK's BitmapUtils: loads nothing.
package com.umeng.socialize.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
	public static Bitmap getBitmapFromFile(String path, int width, int height) {
		return null;
	}
}
