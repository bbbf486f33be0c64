/*
 * Builds the confirm-delete dialog for BagDetailActivity and wires its two buttons: sure dismisses
 * and calls requestDelete, cancel only dismisses. The constructor does not show the dialog, so
 * callers must call dialog.show().
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.BagDetailActivity;

public final class DeletePrizeDialog {

	public Dialog dialog;

	public DeletePrizeDialog(BagDetailActivity activity) {
		dialog = new Dialog(activity, R.style.dialog);
		View view = View.inflate(activity, R.layout.suredeleteprize_dailog, null);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		view.findViewById(R.id.sure_bton).setOnClickListener(new DeletePrizeSureListener(this, activity));
		view.findViewById(R.id.cancel_bton).setOnClickListener(new DeletePrizeCancelListener(this));
	}
}
