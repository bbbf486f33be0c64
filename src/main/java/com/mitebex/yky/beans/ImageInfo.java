/*
 * Holds one image's URL, caption, source and label, and is Parcelable so it can be passed in
 * Intents and Bundles; ImageInfoCreator supplies the CREATOR.
 */
package com.mitebex.yky.beans;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ImageInfoCreator;

/**
 * 说明:与 图片有关的属性
 * 
 */
public class ImageInfo implements Parcelable {


	/** 图片 url */
	private String url;

	/** 图片描述 */
	private String caption;

	private String source;

	private String label;

	/**
	 * These static setters do the same as the instance setters, for code that holds an ImageInfo
	 * reference.
	 */
	public static void setSource(ImageInfo info, String source) {
		info.source = source;
	}

	public static void setUrl(ImageInfo info, String url) {
		info.url = url;
	}

	public static void setCaption(ImageInfo info, String caption) {
		info.caption = caption;
	}

	public static void setLabel(ImageInfo info, String label) {
		info.label = label;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getCaption() {
		return caption;
	}

	public final void setCaption(String caption) {
		this.caption = caption;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes source, url, caption and label in that order; the creator must read them back in the
	 * same order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(source);
		dest.writeString(url);
		dest.writeString(caption);
		dest.writeString(label);
	}

	public static final Parcelable.Creator<ImageInfo> CREATOR = new ImageInfoCreator();

}
