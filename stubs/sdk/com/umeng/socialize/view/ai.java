// Stand-in for the Umeng socialize SDK's share board dialog helper (obfuscated ai).
package com.umeng.socialize.view;

import android.app.Dialog;
import android.content.Context;

public class ai {
	public static Context a(Dialog dialog) {
		return dialog.getContext();
	}
}
