/*
 * Confirm-button handler for DeletePrizeDialog. It closes the dialog before calling
 * BagDetailActivity.requestDelete, so the dialog is gone whatever requestDelete then does.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.BagDetailActivity;

final class DeletePrizeSureListener implements View.OnClickListener {

	final DeletePrizeDialog holder;
	private final BagDetailActivity activity;

	DeletePrizeSureListener(DeletePrizeDialog holder, BagDetailActivity activity) {
		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		holder.dialog.dismiss();
		activity.requestDelete();
	}
}
