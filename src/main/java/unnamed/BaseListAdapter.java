/*
 * Shared base for list adapters. It gives subclasses a context, a LayoutInflater and an
 * ImageLoader built with the drawable id resId and this adapter's refresh handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

public abstract class BaseListAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	protected Context context;
	protected ImageLoader imageLoader;
	/**
	 * This field initializer runs before the constructor body, so the handler already exists when
	 * it is passed to the ImageLoader.
	 */
	protected Handler handler = new BaseAdapterHandler(this);

	public BaseListAdapter(Context context, int resId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.imageLoader = new ImageLoader(context, handler, resId);
	}
}
