// Stand-in for the UnionPay plugin's text input widget (obfuscated n).
package com.unionpay.mobile.android.widgets;

import android.text.Editable;

public class n {
	public int n;

	public interface TextListener {
		void a(int id, String text);
	}

	public static TextListener a(n widget) {
		return null;
	}

	public void a(Editable text) {
	}
}
