/*
 * A row of dot indicators, one per page. setCount rebuilds the dots with the first shown as on,
 * and setCurentView moves the on background from the dot at currentIndex to the given index.
 * currentIndex always names the dot that is currently on. A count of 0 leaves the row empty, and
 * setCurentView then does nothing.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitebex.yky.R;

import java.util.ArrayList;

public class SlipFocusView extends LinearLayout {
	private Context context;
	private int count;
	private int currentIndex;
	private ArrayList<ImageView> dots;
	public SlipFocusView(Context context) {
		super(context);
		this.context = context;
	}
	/**
	 * 焦点视图
	 * @param context
	 * @param attrs
	 */
	public SlipFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	/**
	 * 设置数量
	 * @param count
	 */
	public void setCount(int count){
		this.count = count;
		// Old dots are removed and currentIndex returns to 0 only when a non-empty list exists, so
		// a first call simply builds the row.
		if(dots != null && dots.size() > 0){
			dots.clear();
			this.removeAllViews();
			currentIndex = 0;
		}
		if(this.count != 0){
			// One params object of 18 by 18 pixels with weight 1 is shared by every dot, so the
			// dots split the row's width evenly.
			LayoutParams params = new LayoutParams(18, 18);
			params.setMargins(2, 0, 2, 5);
			params.weight = 1;
			dots = new ArrayList<ImageView>();
			for (int i = 0; i < this.count; i++) {
				ImageView imgView = new ImageView(context);
				imgView.setLayoutParams(params);
				imgView.setImageLevel(0);
				// The first dot starts on, matching a currentIndex of 0.
				if (i == 0){
					imgView.setBackgroundResource(R.drawable.umeng_socialize_follow_on);
				}
				else{
					imgView.setBackgroundResource(R.drawable.umeng_socialize_follow_off);
				}
				dots.add(imgView);
				this.addView(imgView);
			}
		}
	}
	
	
	/**
	 * 设置当前视图
	 * @param index
	 */
	public void setCurentView(int index){
		// index must lie in 0 to count-1, otherwise dots.get throws. The old dot is turned off
		// before the new one is turned on, so passing the current index leaves it on.
		if(dots != null && count > 0){
			dots.get(currentIndex).setBackgroundResource(R.drawable.umeng_socialize_follow_off);
			dots.get(index).setBackgroundResource(R.drawable.umeng_socialize_follow_on);
			currentIndex = index;
		}
	}
}
