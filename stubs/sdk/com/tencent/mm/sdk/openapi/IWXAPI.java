// Stand-in for the WeChat SDK's API object: billing; a pay request comes back to the app's wxapi.WXPayEntryActivity unpaid (errCode -1) unless a test sets answer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class IWXAPI {
	/** The errCode every later pay request answers; set only by tests. */
	public static int answer = -1;
	private final Context context;

	IWXAPI(Context context) {
		this.context = context;
	}

	public void sendReq(PayReq req) {
		context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
	}

	/**
	 * The intent is ignored, where the SDK reads WeChat's answer from it.
	 */
	public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
		BaseResp resp = new BaseResp();
		resp.errCode = answer;
		handler.onResp(resp);
	}
}
