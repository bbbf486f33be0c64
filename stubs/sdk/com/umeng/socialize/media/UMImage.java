// Stand-in for the Umeng socialize SDK's UMImage: keeps its url and caches nothing.
package com.umeng.socialize.media;

import android.content.Context;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;

public class UMImage implements UMediaObject {
	private String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	/**
	 * url stays null here, where the SDK reads the image back from the parcel.
	 */
	public UMImage(Parcel in) {
	}

	public static String a() {
		return "UMImage";
	}

	public static File a(UMImage image, String name) {
		return null;
	}

	public static void a(UMImage image, File file) {
	}

	public static void a(UMImage image) {
	}

	public static File a(byte[] data, File file) throws IOException {
		return file;
	}

	public static int b(UMImage image) {
		return 0;
	}

	public static byte[] c(UMImage image) {
		return null;
	}

	public String getFileName() {
		return null;
	}

	public String getImageCachePath() {
		return null;
	}

	public String toUrl() {
		return url;
	}
}
