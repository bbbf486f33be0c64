/*
 * Closes the prize dialog through hide, then opens BagDetailActivity from the dialog's activity
 * and passes the prize under the "prizeInfo" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.mitebex.yky.activity.BagDetailActivity;

final class LookDetailClickListener implements View.OnClickListener {
	final PrizeWinDialog holder;

	LookDetailClickListener(PrizeWinDialog holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		holder.hide();
		Intent intent = new Intent(holder.activity, BagDetailActivity.class);
		intent.putExtra("prizeInfo", holder.prize);
		holder.activity.startActivity(intent);
	}
}
