// Stand-in for the Baidu LBS SDK's LBSAuthManagerListener.
package com.baidu.lbsapi.auth;

public interface LBSAuthManagerListener {
	void onAuthResult(int status, String msg);
}
