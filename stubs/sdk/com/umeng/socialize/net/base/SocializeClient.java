// Stand-in for the Umeng socialize SDK's SocializeClient: no server, so no response.
package com.umeng.socialize.net.base;

import com.umeng.socialize.net.e;

public class SocializeClient {
	public Object execute(e request) {
		return null;
	}
}
