// Stand-in for the Umeng socialize SDK's SinaShareContent.
package com.umeng.socialize.media;

import android.os.Parcel;

public class SinaShareContent {
	public SinaShareContent(Parcel in) {
	}
}
