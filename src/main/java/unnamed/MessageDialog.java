/*
 * Shows a general prompt whose text comes from a string resource id; its OK button closes it and
 * sets the given Prefs key to true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitebex.yky.R;

/**
 * 通用提示弹窗
 * 
 */
public final class MessageDialog {

	public Dialog dialog;

	@SuppressLint("InflateParams")
	public MessageDialog(Context context,String key,int content) {
		dialog = new Dialog(context, R.style.dialog);
		// Outside touches are ignored, yet back still cancels, and cancelling leaves the key
		// unset.
		dialog.setCanceledOnTouchOutside(false);
		View view = View.inflate(context, R.layout.ikonw_dialog_layout, null);
		TextView contentTv=(TextView)view.findViewById(R.id.showContent_tv);
		contentTv.setText(context.getString(content));
		dialog.setCancelable(true);
		dialog.setContentView(view);
		
		view.findViewById(R.id.sure_bton).setOnClickListener(new MessageOkListener(this,key));
		
	}
}
