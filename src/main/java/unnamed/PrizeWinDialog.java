/*
 * Popup shown over SuperRockActivity for a won prize, displaying its name, its expiry text and its
 * photo. show clears the activity's enabled flag, and hide sets it back before dismissing. The
 * close, share and detail buttons and the dismiss listener all go through hide, so every way of
 * closing restores the flag. The photo loads through the dialog's own ImageLoader, whose handler
 * fills prizeImageView.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.SuperRockActivity;

public final class PrizeWinDialog {

	private Dialog dialog;
	private Handler handler;
	SuperRockActivity activity;
	PrizeInfo prize;
	ImageLoader imageLoader;
	ImageView prizeImageView;

	public PrizeWinDialog(SuperRockActivity activity, PrizeInfo prize) {
		// The handler is created first because the ImageLoader below is built with it.
		this.handler = new PrizeImageHandler(this);
		this.activity = activity;
		this.prize = prize;

		dialog = new Dialog(activity, R.style.dialog);
		View view = View.inflate(activity, R.layout.win_dialog, null);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		// Touches outside the dialog do not close it, but the back key still cancels it because it
		// is cancelable.
		dialog.setCanceledOnTouchOutside(false);
		imageLoader = new ImageLoader(activity, handler, R.drawable.prepareloading_small);
		TextView prizeName = (TextView) view.findViewById(R.id.prizeName_tv);
		TextView shuomingTv = (TextView) view.findViewById(R.id.shuoming_tv);
		prizeName.setText(this.prize.getPrizeName());
		shuomingTv.setText("请于" + this.prize.getSummary() + "前使用");
		prizeImageView = (ImageView) view.findViewById(R.id.prize_iv);
		imageLoader.display(prizeImageView, this.prize.getPhoto());
		view.findViewById(R.id.lookDetail_tv).setOnClickListener(new LookDetailClickListener(this));
		view.findViewById(R.id.close_iv).setOnClickListener(new CloseDialogClickListener(this));
		view.findViewById(R.id.share_tv).setOnClickListener(new SharePrizeClickListener(this));
		dialog.setOnDismissListener(new DialogDismissListener(this));
	}

	public final void show() {
		this.activity.enabled = false;
		dialog.show();
	}

	public final void hide() {
		this.activity.enabled = true;
		dialog.dismiss();
	}
}
