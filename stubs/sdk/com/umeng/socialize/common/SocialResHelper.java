// Stand-in for the Umeng socialize SDK's SocialResHelper: fetches and binds nothing.
package com.umeng.socialize.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class SocialResHelper {
	public static boolean RESUTIL_V2_DUBUG;
	public static String TAG = "SocialResHelper";

	public static Object getResource(Context context, String url) {
		return null;
	}

	public static File getCachedFile(Context context, String url) throws IOException {
		return null;
	}

	public enum FetchLocale {
		FETCH_FROM_NETWORK, FETCH_FROM_LOCALE_CACHE
	}

	public interface BindListener {
		void onFetchStart(FetchLocale locale);
	}

	public static class Builder {
		public Context mContext;
		public ImageView mImageView;
		public String mUrl;
		public boolean isBackground;
		public BindListener mBindListener;
		public Animation mBindAnimation;
		public boolean mTransRoundCorner;
		public int mDefaultRid;

		public void doBind(Context context, ImageView view, Drawable drawable, boolean background,
				BindListener listener, Animation animation, boolean roundCorner, int defaultRid) {
		}
	}
}
