// Stand-in for the Umeng socialize SDK's UMComment.
package com.umeng.socialize.bean;

public class UMComment {
}
