// Stand-in for the Umeng socialize SDK's app info response (obfuscated f).
package com.umeng.socialize.net;

import java.util.Map;

public class f {
	public Map<String, String> a;
	public Map<String, Object> b;
	public int mStCode;
}
