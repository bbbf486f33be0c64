package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.views.ScrapeLineTextView;

/**
 * Samples the mask only after normal dispatch has run, and only for the draw count that is
 * current.
 */
public final class PixelSampleHandler extends Handler {
	final ScrapeLineTextView.DrawThread view;

	public PixelSampleHandler(ScrapeLineTextView.DrawThread view) {
		this.view = view;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// msg.obj must be an Integer. A message whose count no longer matches the view's draw
		// count is dropped, so a queued request from an older draw is not sampled.
		if (((Integer) msg.obj).intValue() == ScrapeLineTextView
				.getDrawCount(ScrapeLineTextView.DrawThread.getView(view))) {
			// Holding the mask bitmap's lock keeps this pixel copy from interleaving with other
			// code that locks the same bitmap.
			synchronized (ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(view))) {
				// The buffer is allocated once, sized width times height of the mask.
				if (ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(view)) == null) {
					ScrapeLineTextView.setColors(ScrapeLineTextView.DrawThread.getView(view),
							new int[ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(view))
									.getWidth()
									* ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(view))
											.getHeight()]);
				}
				ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(view)).getPixels(
						ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(view)), 0,
						ScrapeLineTextView.getMaskWidth(ScrapeLineTextView.DrawThread.getView(view)), 0, 0,
						ScrapeLineTextView.getMaskWidth(ScrapeLineTextView.DrawThread.getView(view)),
						ScrapeLineTextView.getMaskHeight(ScrapeLineTextView.DrawThread.getView(view)));
			}
			// Share of fully transparent (scraped) pixels in the mask.
			int count = 0;
			int length = ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(view)).length;
			for (int i = 0; i < length; i++) {
				if (ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(view))[i] == Color.TRANSPARENT) {
					count++;
				}
			}
			// The ratio is in 0..1. For example, 300 transparent pixels out of 1200 gives 0.25.
			ScrapeLineTextView.getTextItem(ScrapeLineTextView.DrawThread.getView(view)).ratio = (double) count
					/ (double) length;
		}
	}
}
