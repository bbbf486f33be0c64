/*
 * A two-column GridView with a transparent selector. When given an adapter, it sets its layout
 * height to the rows it needs, measured from the first item.
 */
package com.mitebex.yky.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class IGridView extends GridView {

	public IGridView(Context context) {
		super(context);
		init();
	}

	public IGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setNumColumns(2);
		// between rows
		setVerticalSpacing(5);
		// between columns
		setHorizontalSpacing(16);
		setSelector(new ColorDrawable(0));
	}

	@SuppressLint("NewApi")
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		ListAdapter listAdapter = getAdapter();
		if (listAdapter != null && listAdapter.getCount() != 0) {
			// Only the first item is measured, so every row is assumed to be that item's height.
			// measure(0, 0) passes an unspecified size for both axes.
			View itemView = listAdapter.getView(0, null, this);
			itemView.measure(0, 0);
			int num = 1;
			// Above two items, rows are count / 2 rounded up; one or two items give one row. For
			// example, 5 items give 3 rows and a height of 3 × item height + 10. The vertical
			// spacing is not added separately.
			if (getCount() > 2) {
				if (getCount() % 2 == 0) {
					num = (getCount() / 2);
				} else {
					num = (getCount() / 2) + 1;
				}
			}
			int height = num * itemView.getMeasuredHeight();
			// Layout params must already exist, as they do once the view has been inflated or
			// added to a parent.
			ViewGroup.LayoutParams params = this.getLayoutParams();
			params.height = height + 10;
			this.setLayoutParams(params);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
