// Stand-in for the UnionPay plugin's card number widget (obfuscated s).
package com.unionpay.mobile.android.widgets;

public class s {
	public UPPinWidget.Text n;
}
