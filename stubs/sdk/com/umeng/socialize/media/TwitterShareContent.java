// Stand-in for the Umeng socialize SDK's TwitterShareContent.
package com.umeng.socialize.media;

import android.os.Parcel;

public class TwitterShareContent {
	public TwitterShareContent(Parcel in) {
	}
}
