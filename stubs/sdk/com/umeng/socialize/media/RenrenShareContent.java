// Stand-in for the Umeng socialize SDK's RenrenShareContent.
package com.umeng.socialize.media;

import android.os.Parcel;

public class RenrenShareContent {
	public RenrenShareContent(Parcel in) {
	}
}
