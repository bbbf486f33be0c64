// Stand-in for the Umeng socialize SDK's SocializeEntity.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

public class SocializeEntity {
	public String getShareContent() {
		return null;
	}

	public UMediaObject getMedia() {
		return null;
	}

	public void incrementSc() {
	}
}
