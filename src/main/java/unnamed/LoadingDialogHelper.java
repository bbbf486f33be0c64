/*
 * Creates, shows and returns a loading dialog that a touch outside cannot close; the caller keeps
 * the returned Dialog to dismiss it when its work ends.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mitebex.yky.R;

/**
 * 加载中弹窗
 */
public final class LoadingDialogHelper {
	public static Dialog show(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_maybar, null);
		Dialog dialog=new Dialog(context, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(v);
		dialog.show();
		return dialog;
	}
}
