/*
 * Keeps the SlipFocusView indicator on the page just selected by passing each selected position
 * straight to setCurentView.
 */
package unnamed;

import com.mitebex.yky.activity.BrowseBigImageActivity;
import com.mitebex.yky.listener.IViewPageChangeListener;
import com.mitebex.yky.views.SlipFocusView;

public final class BigImagePageChangeListener extends IViewPageChangeListener {
	final BrowseBigImageActivity activity;
	final SlipFocusView slipFocusView;

	public BigImagePageChangeListener(BrowseBigImageActivity activity, SlipFocusView slipFocusView) {
		this.activity = activity;
		this.slipFocusView = slipFocusView;
	}

	@Override
	public final void onPageSelectedAt(int position) {
		// Keeps the slip-point indicator at the same index as the page just selected.
		slipFocusView.setCurentView(position);
	}
}
