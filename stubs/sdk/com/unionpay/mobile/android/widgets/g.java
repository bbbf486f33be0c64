// Stand-in for the UnionPay plugin's divider line view (obfuscated g).
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.View;

public class g extends View {
	public g(Context context, int color) {
		super(context);
	}

	public g(Context context, int color, int orientation) {
		super(context);
	}
}
