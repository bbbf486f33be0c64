/*
 * Click handler for one banner page. It keeps the position given at construction and reports it on
 * each click to the listener from BannerAdapter.getListener.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.adapter.BannerAdapter;

public final class BannerClickListener implements View.OnClickListener {

	final BannerAdapter adapter;
	private final int position;

	public BannerClickListener(BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		BannerAdapter.getListener(adapter).onPositionSelected(position);
	}
}
