// Stand-in for the Umeng socialize SDK's SnsPlatform.
package com.umeng.socialize.bean;

public class SnsPlatform {
	public String mKeyword;
}
