/*
 * Sets bagType to 0, the only type for which BaseFragment shows its loading dialog.
 */
package com.mitebex.yky.fragment;

/**
 * 说明:已领取 Fragment
 */
public class BagFragment extends BaseFragment {

	@Override
	protected final void initType() {
		bagType = 0;
	}
}
