// Stand-in for the Umeng socialize SDK's TencentWbShareContent.
package com.umeng.socialize.media;

import android.os.Parcel;

public class TencentWbShareContent {
	public TencentWbShareContent(Parcel in) {
	}
}
