/*
 * Two-level prize category picker. onCreate starts SupplierKindTask for the first-level kinds and
 * prepares GoodsKindRequest for the second level. Clicking a first-level item loads its
 * subcategories into the second list through ClassifyCallback. Clicking a subcategory opens
 * DetailClassfyPrizeListActivity with the ids and names from both levels. Both lists share one
 * item click handler, which tells them apart by the parent view id.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AsyncLoader.Callback;
import unnamed.PageResult;
import unnamed.CategoryAdapter;
import unnamed.ClassifyAdapter;
import unnamed.GoodsKindRequest;
import unnamed.PrizeClassfyCallback;
import unnamed.PrizeClassfyCloseListener;
import unnamed.CategoryInfo;
import unnamed.SupplierKindTask;
import unnamed.AppUtils;

/**
 * 奖品分类
 */
public class PrizeClassfyListActivity extends BaseActivity implements OnItemClickListener {

	/**
	 * Position of the last clicked first-level item, used to label whichever subcategory is
	 * clicked next.
	 */
	private int firstPosition;
	private ListView firstListView;
	private ListView secondListView;
	private GoodsKindRequest classifyLoader;
	
	final class ClassifyCallback implements Callback<CategoryInfo> {

		@Override
		public final void onResult(final PageResult<CategoryInfo> result) {
			hideLoading();
			secondListView.setAdapter(new CategoryAdapter(
					PrizeClassfyListActivity.this, result.getList()));
		}

		@Override
		public final void onError(final String message, final int code) {
			hideLoading();
			handleError(code, message);
		}

		/**
		 * Only the start of loading shows the indicator. A false signal shows a "please wait"
		 * toast, and hiding the indicator is left to onResult and onError.
		 */
		@Override
		public final void onLoading(final boolean loading) {
			if (loading) {
				showLoading();
			} else {
				AppUtils.showToast(PrizeClassfyListActivity.this,
						"亲别着急，让我缓口气");
			}
		}

	}
	
	/**
	 * Static accessors expose the first list and the subcategory loader outside this class.
	 */
	public static ListView getFirstListView(PrizeClassfyListActivity act) {
		return act.firstListView;
	}

	public static GoodsKindRequest getClassifyLoader(PrizeClassfyListActivity act) {
		return act.classifyLoader;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rockclassfy_activity_layout);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.rockPrizeType_string);
		firstListView = (ListView) findViewById(R.id.firstRockType_lv);
		secondListView = (ListView) findViewById(R.id.secondRockType_lv);
		findViewById(R.id.back_iv).setOnClickListener(
				new PrizeClassfyCloseListener(this));
		classifyLoader = new GoodsKindRequest(new ClassifyCallback());
		SupplierKindTask kindTask = new SupplierKindTask(new PrizeClassfyCallback(this));
		kindTask.loadSupplierKinds();
		firstListView.setOnItemClickListener(this);
		secondListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (parent.getId() == R.id.firstRockType_lv) {
			ClassifyAdapter classfyAdapter  = ((ClassifyAdapter) firstListView.getAdapter());
			classfyAdapter.setSelectedIndex(position);
			// The old subcategories are cleared at once, so none can be clicked against the new
			// first-level position while the new ones load.
			secondListView.setAdapter(null);
			firstPosition = position;
			// The id of the clicked first-level item selects which subcategories are loaded.
			classifyLoader.loadGoodsKind(classfyAdapter.getItemAt(position)
					.getId());
		} else {
			ClassifyAdapter firstadapter = (ClassifyAdapter) firstListView.getAdapter();
			CategoryAdapter secondadapter = (CategoryAdapter) secondListView.getAdapter();
			Intent intent = new Intent(this, DetailClassfyPrizeListActivity.class);
			Bundle prizeType = new Bundle();
			// Example: with first-level item 2 selected and subcategory 0 clicked, id1 and name1
			// come from item 2 of the first adapter, and id2 and name2 from item 0 of the second.
			// All four travel in one Bundle under "prizeType".
			prizeType.putString("id1", firstadapter.getItemAt(firstPosition).getId());
			prizeType.putString("name1", firstadapter.getItemAt(firstPosition).getName());
			prizeType.putString("id2", secondadapter.getCategory(position).getId());
			prizeType.putString("name2", secondadapter.getCategory(position).getName());
			intent.putExtra("prizeType", prizeType);
			startActivity(intent);
		}
	}

}
