package com.mitebex.yky.fragment;

/**
 * 说明:已领取 Fragment
 */
public class BagFragment extends BaseFragment {

	@Override
	protected final void initType() {
		// Type 0 is the only tab that shows and hides loading dialog 0.
		bagType = 0;
	}

	/**
	 * 删除条目
	 */
	public final void removeSelected2() {
		if (!activity.isFinishing()) {
			items.removeAll(activity.selectedItems);
			adapter.setItems(items);
		}
	}
}
