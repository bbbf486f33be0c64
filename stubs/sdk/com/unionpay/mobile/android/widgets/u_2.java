// Stand-in for the UnionPay plugin's clickable element widget (obfuscated u).
package com.unionpay.mobile.android.widgets;

public class u_2 {
	public interface ClickListener {
		void b(Object element);
	}

	public static ClickListener a(u_2 element) {
		return null;
	}

	public static Object b(u_2 element) {
		return null;
	}
}
