// Stand-in for the Umeng socialize SDK's UMVideo.
package com.umeng.socialize.media;

import android.os.Parcel;

public class UMVideo {
	public UMVideo(Parcel in) {
	}
}
