// Stand-in for the Umeng socialize SDK's GooglePlusShareContent.
package com.umeng.socialize.media;

import android.os.Parcel;

public class GooglePlusShareContent {
	public GooglePlusShareContent(Parcel in) {
	}
}
