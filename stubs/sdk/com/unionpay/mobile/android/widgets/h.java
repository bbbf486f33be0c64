// Stand-in for the UnionPay plugin's input widget with a clear button (obfuscated h).
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.View;

public class h extends View {
	public h(Context context) {
		super(context);
	}

	public interface FocusListener {
		void a(boolean focused);
	}

	public static View a(h widget) {
		return null;
	}

	public static boolean b(h widget) {
		return false;
	}

	public static View c(h widget) {
		return null;
	}

	public static FocusListener d(h widget) {
		return null;
	}

	public static FocusListener e(h widget) {
		return null;
	}

	public static void a(h widget, boolean focused) {
	}

	public void e() {
	}
}
