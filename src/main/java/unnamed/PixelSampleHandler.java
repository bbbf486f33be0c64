/*
 * After each message is handled normally, works out how much of a scratch-card view's mask has
 * been scraped away. Messages whose Integer payload does not match the view's current draw count
 * are skipped. For a matching message, the mask's pixels are copied under a lock on the mask
 * bitmap, and the share of fully transparent pixels is stored as the text item's ratio.
 */
package unnamed;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.mitebex.yky.views.ScrapeLineTextView;

public final class PixelSampleHandler extends Handler {
	final ScrapeLineTextView.DrawThread drawThread;

	public PixelSampleHandler(ScrapeLineTextView.DrawThread drawThread) {
		this.drawThread = drawThread;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		// The payload must be an Integer, or the cast throws.
		if (((Integer) msg.obj).intValue() == ScrapeLineTextView
				.getDrawCount(ScrapeLineTextView.DrawThread.getView(drawThread))) {
			synchronized (ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(drawThread))) {
				// The pixel buffer is allocated once, sized width times height of the mask, and
				// reused on later samples.
				if (ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(drawThread)) == null) {
					ScrapeLineTextView.setColors(ScrapeLineTextView.DrawThread.getView(drawThread),
							new int[ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(drawThread))
									.getWidth()
									* ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(drawThread))
											.getHeight()]);
				}
				// The mask width is used as the row stride, so rows are packed with no padding.
				ScrapeLineTextView.getMaskBitmap(ScrapeLineTextView.DrawThread.getView(drawThread)).getPixels(
						ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(drawThread)), 0,
						ScrapeLineTextView.getMaskWidth(ScrapeLineTextView.DrawThread.getView(drawThread)), 0, 0,
						ScrapeLineTextView.getMaskWidth(ScrapeLineTextView.DrawThread.getView(drawThread)),
						ScrapeLineTextView.getMaskHeight(ScrapeLineTextView.DrawThread.getView(drawThread)));
			}
			// Share of fully transparent (scraped) pixels in the mask.
			int count = 0;
			int length = ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(drawThread)).length;
			for (int i = 0; i < length; i++) {
				if (ScrapeLineTextView.getColors(ScrapeLineTextView.DrawThread.getView(drawThread))[i] == Color.TRANSPARENT) {
					count++;
				}
			}
			// For example, 100 transparent pixels out of 400 gives a ratio of 0.25. A zero-size
			// mask gives 0.0/0.0, which is NaN.
			ScrapeLineTextView.getTextItem(ScrapeLineTextView.DrawThread.getView(drawThread)).ratio = (double) count
					/ (double) length;
		}
	}
}
