/*
 * On a message with what 1000, puts the bitmap that the dialog's ImageLoader holds for the prize
 * photo into prizeImageView.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PrizeImageHandler extends Handler {

	final PrizeWinDialog holder;

	PrizeImageHandler(PrizeWinDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			holder.prizeImageView.setImageBitmap(holder.imageLoader.getBitmap(holder.prize.getPhoto()));
			break;
		}
	}
}
