/*
 * Loader callback for business recommendations. It puts the result list into businessRecommend_lv
 * through BusinessRecommendAdapter, passes errors to handleError, and shows or hides the loading
 * indicator.
 */
package unnamed;

import android.widget.ListView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.BusinessRecommendActivity;

/**
 * 商家推荐的加载结果，填入推荐列表
 */
public final class BusinessRecommendCallback implements AsyncLoader.Callback<PrizeInfo> {
	final BusinessRecommendActivity activity;

	public BusinessRecommendCallback(BusinessRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PageResult<PrizeInfo> result) {
		activity.hideLoading();
		((ListView) activity.findViewById(R.id.businessRecommend_lv))
				.setAdapter(new BusinessRecommendAdapter(activity, result.getList()));
	}

	@Override
	public final void onError(String message, int code) {
		activity.hideLoading();
		activity.handleError(code, message);
	}

	@Override
	public final void onLoading(boolean loading) {
		// Both loading states are handled, so the indicator also hides when loading ends.
		if (loading) {
			activity.showLoading();
		} else {
			activity.hideLoading();
		}
	}
}
