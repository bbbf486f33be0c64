// Stand-in for the Umeng socialize SDK's UMediaObject.
package com.umeng.socialize.media;

public interface UMediaObject {
	interface FetchMediaDataListener {
		void onComplete(byte[] data);
	}
}
