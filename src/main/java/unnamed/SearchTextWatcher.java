/*
 * Text watcher for the owning BaseFragment's search field. It acts only when the text becomes
 * empty: it resets the fragment's keyword, list and page index, rebinds the adapter and loads page
 * 0 for the current bagType. Non-empty edits are ignored here.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.mitebex.yky.fragment.BaseFragment;

public final class SearchTextWatcher implements TextWatcher {

	final BaseFragment fragment;

	public SearchTextWatcher(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable keyword) {
		if (StringUtils.isEmpty(keyword.toString())) {
			// The keyword is cleared before the load call so that the load receives a null
			// keyword.
			this.fragment.keyword = null;
			this.fragment.items.clear();
			this.fragment.pageIndex = 0;
			this.fragment.adapter.setItems(this.fragment.items);
			this.fragment.dataLoader.load(0, this.fragment.bagType, this.fragment.keyword);
		}
	}
}
