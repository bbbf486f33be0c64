// Stand-in for the Umeng socialize SDK's DoubanShareContent.
package com.umeng.socialize.media;

import android.os.Parcel;

public class DoubanShareContent {
	public DoubanShareContent(Parcel in) {
	}
}
