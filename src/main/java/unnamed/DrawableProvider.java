/*
 * Every lookup returns null, so callers of PromptDialogBuilder must cope with having no drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Drawables by id for the UnionPay prompt dialog pieces; it has none.
 */
public final class DrawableProvider {
	public static DrawableProvider getInstance(Context context) {
		// Each call returns a new instance.
		return new DrawableProvider();
	}

	public final Drawable getDrawable(int id) {
		return null;
	}

	public final Drawable getScaledDrawable(int id, int width, int height) {
		return null;
	}
}
