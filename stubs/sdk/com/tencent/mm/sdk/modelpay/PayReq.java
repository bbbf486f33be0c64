// Stand-in for the WeChat SDK's pay request, filled from the server's prepaid order.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String prepayId, packageValue, nonceStr, timeStamp, sign;
}
