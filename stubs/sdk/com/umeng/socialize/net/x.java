// Stand-in for the Umeng socialize SDK's platform info response (obfuscated x).
package com.umeng.socialize.net;

import java.util.Map;

public class x {
	public int mStCode;
	public Map<String, Object> a;
}
