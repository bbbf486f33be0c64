/*
 * Sets bagType to 1, the type BaseFragment sends with each load request.
 */
package com.mitebex.yky.fragment;

/**
 * 说明:已过期 Fragment
 */
public class BagDatedFragment extends BaseFragment {

	@Override
	protected final void initType() {
		bagType = 1;
	}
}
