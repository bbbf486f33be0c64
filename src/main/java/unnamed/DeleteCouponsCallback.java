/*
 * Callback for exchanging coupons for silver. While the request runs, back is blocked and dialog 0
 * is shown. A result or an error restores both, and a result also stores the new gold and silver
 * counts and drops the exchanged items.
 */
package unnamed;

import com.mitebex.yky.activity.BagsFragmentActivity;

/**
 * 可用优惠券兑换银币的结果：刷新可用列表并保存新的金币、银币数
 */
public final class DeleteCouponsCallback implements AsyncLoader.Callback<ProductInfo> {
	final BagsFragmentActivity activity;

	public DeleteCouponsCallback(BagsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(PageResult<ProductInfo> result) {
		// The counts are saved even when the activity is finishing, so later screens read the new
		// values.
		Prefs.getInstance().putInt("gold_number", result.getData().getLevel());
		Prefs.getInstance().putInt("ag_number", result.getData().getRank());
		if (!activity.isFinishing()) {
			// Back navigation, blocked in onLoading, is allowed again.
			activity.canGoBack = true;
			activity.removeDialog(0);
			// Must run before the clear below, which empties the list removeSelected removes.
			BagsFragmentActivity.getBagFragment(activity).removeSelected();
			activity.selectedItems.clear();
			AppUtils.showToast(activity, result.getExtra());
		}
	}

	@Override
	public final void onError(String message, int code) {
		if (!activity.isFinishing()) {
			activity.canGoBack = true;
			activity.removeDialog(0);
			AppUtils.showToast(activity, message);
		}
	}

	@Override
	public final void onLoading(boolean loading) {
		// Loading false does nothing, because onResult and onError already remove the dialog.
		if (loading) {
			activity.canGoBack = false;
			activity.showDialog(0);
		}
	}
}
