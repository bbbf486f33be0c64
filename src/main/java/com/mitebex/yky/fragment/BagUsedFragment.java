/*
 * Sets bagType to 2, which BaseFragment passes to each load request.
 */
package com.mitebex.yky.fragment;

/**
 * 说明:已使用 Fragment
 */
public class BagUsedFragment extends BaseFragment {

	@Override
	protected final void initType() {
		bagType = 2;
	}
}
