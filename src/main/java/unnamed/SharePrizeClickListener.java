/*
 * Hides the prize dialog, then shares the prize photo together with a link whose query takes the
 * prize code as %s and the point cost as %d.
 */
package unnamed;

import android.view.View;

final class SharePrizeClickListener implements View.OnClickListener {

	final PrizeWinDialog holder;

	SharePrizeClickListener(PrizeWinDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		holder.hide();
		holder.activity.share(holder.prize.getPhoto(),
				String.format("http://api.example/amd/viewSharePrize_shareCoupons.action?coupons.couponsId=%s&coupons.type=%d",
						holder.prize.getCode(), Integer.valueOf(holder.prize.getPointCost())));
	}
}
