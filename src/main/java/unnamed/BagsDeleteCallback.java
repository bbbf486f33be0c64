/*
 * Tracks the request that deletes the selected bag items. While the request runs, it blocks going
 * back and shows dialog 0. On success or failure it allows going back again, removes the dialog
 * and shows a toast. On success it also refreshes the tab whose text view is visible and clears
 * the selection. Both end callbacks do nothing once the activity is finishing.
 */
package unnamed;

import android.view.View;

import com.mitebex.yky.activity.BagsFragmentActivity;

public final class BagsDeleteCallback
  implements AsyncLoader.Callback<ProductInfo>
{
  final BagsFragmentActivity activity;

  public BagsDeleteCallback(BagsFragmentActivity paramBagsFragmentActivity)
  {
    this.activity = paramBagsFragmentActivity;
  }

  @Override
  public final void onError(String paramString, int paramInt)
  {
    if (!this.activity.isFinishing())
    {
      this.activity.canGoBack = true;
      this.activity.removeDialog(0);
      AppUtils.showToast(this.activity, "删除失败!");
    }
  }

  @Override
  public final void onLoading(boolean paramBoolean)
  {
    // Only the start of loading acts here; the end is handled in onResult and onError.
    if (paramBoolean)
    {
      this.activity.canGoBack = false;
      this.activity.showDialog(0);
    }
  }

  @Override
  public final void onResult(PageResult<ProductInfo> paramPageResult)
  {
    if (!this.activity.isFinishing())
    {
      this.activity.canGoBack = true;
      this.activity.removeDialog(0);
      // Only the visible tab's list reloads.
      if (BagsFragmentActivity.getBagsUsedTextView(this.activity).getVisibility() == View.VISIBLE)
        BagsFragmentActivity.getBagUsedFragment(this.activity).onRefresh();
      else if (BagsFragmentActivity.getBagsDatedTextView(this.activity).getVisibility() == View.VISIBLE)
        BagsFragmentActivity.getBagDatedFragment(this.activity).onRefresh();
      // Cleared only on success, so a failed delete leaves the selection as it was.
      this.activity.selectedItems.clear();
      AppUtils.showToast(this.activity, "删除成功!");
    }
  }
}
