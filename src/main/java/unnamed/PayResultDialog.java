/*
 * Shows the payment result: a success key, compared without case, sets the success text and image
 * and reveals an extra tip view, while any other key shows the failure text and image. The key
 * must be non-null and is passed on to the confirm listener, so its choice matches the one made
 * here.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;

/**
 * 支付结果弹窗
 */
public final class PayResultDialog {
	public Dialog dialog;

	public PayResultDialog(Activity activity, String key) {
		this.dialog = new Dialog(activity, R.style.dialog);
		View view = View.inflate(activity, R.layout.payresult_dialog_layout, null);
		dialog.setCancelable(true);
		dialog.setContentView(view);
		TextView tip = (TextView) view.findViewById(R.id.tip_tv);
		ImageView result = (ImageView) view.findViewById(R.id.result_iv);
		if (key.equalsIgnoreCase("success")) {
			tip.setText("恭喜您！支付成功");
			view.findViewById(R.id.wenxinTip_tv).setVisibility(View.VISIBLE);
			result.setBackgroundResource(R.drawable.recharge_success);
		} else {
			tip.setText("对不起！支付失败");
			result.setBackgroundResource(R.drawable.recharge_fail);
		}
		view.findViewById(R.id.sure_bton).setOnClickListener(new PayResultClickListener(this, key, activity));
	}
}
