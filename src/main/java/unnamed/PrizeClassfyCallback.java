/*
 * Receives category load results for the prize classification screen. It shows or hides the
 * loading indicator, passes errors to the activity, and on success fills the first list and loads
 * goods for the first category.
 */
package unnamed;

import com.mitebex.yky.activity.PrizeClassfyListActivity;

public final class PrizeClassfyCallback implements AsyncLoader.Callback<CategoryInfo> {

	public PrizeClassfyCallback(PrizeClassfyListActivity activity) {
		this.activity = activity;
	}

	public final void onError(String message, int code) {
		this.activity.hideLoading();
		this.activity.handleError(code, message);
	}

	public final void onLoading(boolean loading) {
		if (loading)
			this.activity.showLoading();
	}

	public final void onResult(PageResult<CategoryInfo> result) {
		this.activity.hideLoading();
		PrizeClassfyListActivity.getFirstListView(this.activity).setAdapter(
				new ClassifyAdapter(this.activity, result.getList()));
		// Takes element 0, so an empty or null list here throws.
		PrizeClassfyListActivity.getClassifyLoader(this.activity).loadGoodsKind(result.getList().get(0).getId());
	}

	final PrizeClassfyListActivity activity;
}
