// Stand-in for the Umeng socialize SDK's SNSPair.
package com.umeng.socialize.bean;

public class SNSPair {
}
