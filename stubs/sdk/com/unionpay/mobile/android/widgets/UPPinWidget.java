// Stand-in for the UnionPay plugin's UPPinWidget (PIN pad).
package com.unionpay.mobile.android.widgets;

public class UPPinWidget {
	public Text n;

	/** The masked text field shown above the pad. */
	public static class Text {
		public CharSequence b() {
			return null;
		}

		public void b(String text) {
		}

		public void b(int selection) {
		}
	}

	public static int b(UPPinWidget widget) {
		return 0;
	}

	public static void c(UPPinWidget widget) {
	}

	public static Object d(UPPinWidget widget) {
		return null;
	}

	public static void e(UPPinWidget widget) {
	}

	public static void f(UPPinWidget widget) {
	}

	public void deleteOnce(Object pin) {
	}

	public void appendOnce(Object pin, String digit) {
	}
}
