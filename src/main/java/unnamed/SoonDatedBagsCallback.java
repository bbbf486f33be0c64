/*
 * AsyncLoader callback for SoonDatedBagsActivity. On success it stores two counters in Prefs,
 * drops the selected bags from the activity's list, rebinds the adapter and toasts the result's
 * extra text. On error it hides the loading indicator and passes the status code and message to
 * handleError.
 */
package unnamed;

import com.mitebex.yky.activity.SoonDatedBagsActivity;

public final class SoonDatedBagsCallback implements AsyncLoader.Callback<ProductInfo> {

	final SoonDatedBagsActivity activity;

	public SoonDatedBagsCallback(SoonDatedBagsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PageResult<ProductInfo> result) {
		// These writes happen before the isFinishing check, so the values are saved even while the
		// activity is closing.
		Prefs.getInstance().putInt("gold_number", result.getData().getLevel());
		Prefs.getInstance().putInt("ag_number", result.getData().getRank());

		if (!activity.isFinishing()) {
			activity.hideLoading();
			// removeAll must run before the selection is cleared, otherwise nothing would be
			// removed.
			activity.prizeList.removeAll(activity.adapter.getSelectedBags());
			activity.adapter.getSelectedBags().clear();
			activity.adapter.setBags(activity.prizeList);
			AppUtils.showToast(activity, result.getExtra());
		}
	}

	@Override
	public final void onError(String message, int statusCode) {
		if (!activity.isFinishing()) {
			activity.hideLoading();
			activity.handleError(statusCode, message);
		}
	}

	@Override
	public final void onLoading(boolean flag) {
		// Only the start of loading is handled here; onResult and onError hide the loading
		// indicator.
		if (flag) {
			activity.showDialog(0);
		}
	}
}
