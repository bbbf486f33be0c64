/*
 * Shows a red-packet dialog that neither back nor an outside touch closes; a click on the close
 * icon goes to ConfirmClickListener, which receives this dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.SuperRockActivity;
import com.mitebex.yky.views.ScrapeLineTextView;

public final class RedPacketDialog {
	public Dialog dialog;
	public SuperRockActivity activity;

	@SuppressLint("InflateParams")
	public RedPacketDialog(SuperRockActivity activity,PrizeInfo prize) {
		dialog = new Dialog(activity, R.style.dialog);
		this.activity = activity;
		View view = View.inflate(activity, R.layout.redpacket_dailog, null);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);  
		dialog.setCanceledOnTouchOutside(false);
		//红包可领时显示刮奖层，否则提示红包已派发完
		if(prize.getStock()==1){
			ScrapeLineTextView myview = (ScrapeLineTextView)view.findViewById(R.id.lottery_myview);
			myview.setVisibility(View.VISIBLE);
			InputConfig config=new InputConfig((int) prize.getPrice()+"个金币");
			myview.setConfig(config);
		}else{
			((TextView)view.findViewById(R.id.tishi_tv)).setText("您下手慢了,红包已经派发完了");
		}
		
		view.findViewById(R.id.close_iv).setOnClickListener(new ConfirmClickListener(this));
	}
}
