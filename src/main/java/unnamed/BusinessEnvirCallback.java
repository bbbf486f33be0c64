/*
 * Loader callback for the business environment images. A result fills environment_gv with a
 * BusinessEnvirAdapter and makes the activity the grid's item-click handler. Errors go to the
 * activity's handleError, and the loading flag shows or hides the indicator.
 */
package unnamed;

import android.widget.GridView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.BusinessEnvirActivity;
import com.mitebex.yky.beans.ImageInfo;

/**
 * 商家环境图片的加载结果，填入图片网格，点击由界面处理
 */
public final class BusinessEnvirCallback implements AsyncLoader.Callback<ImageInfo> {
	final BusinessEnvirActivity activity;

	public BusinessEnvirCallback(BusinessEnvirActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PageResult<ImageInfo> result) {
		activity.hideLoading();
		GridView grid = (GridView) activity.findViewById(R.id.environment_gv);
		grid.setAdapter(new BusinessEnvirAdapter(activity, result.getList()));
		// The activity must implement AdapterView.OnItemClickListener for this call to compile.
		grid.setOnItemClickListener(activity);
	}

	@Override
	public final void onError(String message, int code) {
		activity.hideLoading();
		activity.handleError(code, message);
	}

	@Override
	public final void onLoading(boolean loading) {
		// Unlike some callbacks, it also hides the indicator when loading turns false.
		if (loading) {
			activity.showLoading();
		} else {
			activity.hideLoading();
		}
	}
}
