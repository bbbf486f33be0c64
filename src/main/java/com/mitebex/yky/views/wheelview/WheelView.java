/*
 * A vertical picker that draws the current item in the middle row over the wheel_val highlight.
 * Drags and flings move scrollingOffset through doScroll, which moves the current item one step
 * for each whole row crossed. When the finger lifts or a fling ends, justify animates the rest of
 * the offset to the nearest row, and finishScrolling resets it to 0. Handler messages 0 (fling)
 * and 1 (justify) drive the animations, and static accessors expose the private state to the
 * gesture listener and the scroll handler.
 */
package com.mitebex.yky.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.mitebex.yky.R;

import unnamed.ValueChangeListener;
import unnamed.WheelAdapter;
import unnamed.WheelGestureListener;
import unnamed.WheelScrollHandler;

/**
 * 滚轮选择控件：当前项居中显示在wheel_val上，手势拖动和惯性滚动后对齐到整项
 */
public class WheelView extends View {
	/** 可见的项数 */
	private static final int VISIBLE_ITEMS = 5;

	/**
	 * When true, indexes wrap modulo the item count in setCurrentItem, doScroll, onDraw and
	 * justify, so the wheel has no first or last stop.
	 */
	public boolean isCyclic;
	private WheelAdapter adapter;
	private int currentItem;
	private ValueChangeListener listener;
	private int itemHeight;
	/** 滚过当前项的距离，向下一项为正 */
	private int scrollingOffset;
	/**
	 * Set by startScrolling and cleared only by finishScrolling.
	 */
	private boolean isScrollingPerformed;
	/**
	 * The scroller y already applied, written by justify and through setLastScrollY.
	 */
	private int lastScrollY;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private Handler animationHandler;
	private TextPaint paint;
	private Drawable centerDrawable;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		animationHandler = new WheelScrollHandler(this);
		paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xff333333);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		// Each row is twice the text height. For example, 18sp at a scaled density of 2 gives 36
		// px text and 72 px rows.
		itemHeight = (int) (paint.getTextSize() * 2);
		setBackgroundResource(R.drawable.wheel_bg);
		centerDrawable = getResources().getDrawable(R.drawable.wheel_val);
	}

	/**
	 * 设置数据源，当前项回到第一项
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		scrollingOffset = 0;
		invalidate();
	}

	public void setValueChangeListener(ValueChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * A cyclic wheel wraps an out-of-range index; otherwise it is ignored. The listener hears of
	 * every change.
	 */
	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getItemCount();
		// A missing or empty adapter leaves currentItem unchanged.
		if (count == 0) return;
		if (index < 0 || index >= count) {
			if (!isCyclic) return;
			// Adding count before the second modulo makes negative indexes wrap too. With 10
			// items, -1 becomes 9 and 12 becomes 2.
			index = (index % count + count) % count;
		}
		if (index != currentItem) {
			currentItem = index;
			if (listener != null) listener.onValueChanged(index);
		}
		// Redraws even when the index is unchanged, because doScroll relies on this call after
		// changing scrollingOffset.
		invalidate();
	}

	public void finishScrolling() {
		isScrollingPerformed = false;
		scrollingOffset = 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is five rows unless the spec limits it. With 72 px rows that is 360 px.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The y of the middle row, so the highlight and the current item sit in the vertical
		// centre.
		int top = (getHeight() - itemHeight) / 2;
		centerDrawable.setBounds(0, top, getWidth(), top + itemHeight);
		centerDrawable.draw(canvas);
		if (adapter == null) return;
		int count = adapter.getItemCount();
		// ascent is negative, so this baseline offset centres the glyphs inside a row of
		// itemHeight.
		float textOffset = (itemHeight - paint.ascent() - paint.descent()) / 2;
		// Draws rows -3 to 3, one more than the five visible rows on each side, so rows sliding in
		// while scrolling are already drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			// A non-cyclic wheel passes indexes outside 0..count-1 here, and only a non-null
			// result is drawn.
			if (isCyclic && count > 0) index = (index % count + count) % count;
			String text = adapter.getItem(index);
			if (text != null) canvas.drawText(text, getWidth() / 2f, top + i * itemHeight - scrollingOffset + textOffset, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are still consumed when there is no adapter, so nothing underneath receives
		// them.
		if (adapter == null) return true;
		// 手指抬起且没有惯性滚动时对齐
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) justify(this);
		// Always returns true so this view keeps receiving the rest of the gesture.
		return true;
	}

	/**
	 * These static accessors let other classes, given this wheel, read and change its private
	 * scroll state.
	 */
	public static boolean isScrollingPerformed(WheelView wheel) {
		return wheel.isScrollingPerformed;
	}

	public static Scroller getScroller(WheelView wheel) {
		return wheel.scroller;
	}

	public static void clearMessages(WheelView wheel) {
		// Removes both animation messages so a fling and a justify never run at once.
		wheel.animationHandler.removeMessages(0);
		wheel.animationHandler.removeMessages(1);
	}

	public static void startScrolling(WheelView wheel) {
		wheel.isScrollingPerformed = true;
	}

	/**
	 * Moves the items by delta px (positive is down, towards the previous item). Every whole item
	 * passed changes the current item; a non-cyclic wheel stops at its first and last item.
	 */
	public static void doScroll(WheelView wheel, int delta) {
		// A positive delta lowers the offset, moving towards the previous item.
		wheel.scrollingOffset -= delta;
		int count = wheel.adapter == null ? 0 : wheel.adapter.getItemCount();
		if (count == 0) return;
		// Integer division truncates toward zero, so only whole rows count and the remainder keeps
		// its sign. For example, with 60 px rows, current item 3 and delta -130, the offset
		// becomes 130, steps is 2 and pos is 5.
		int steps = wheel.scrollingOffset / wheel.itemHeight;
		int pos = wheel.currentItem + steps;
		if (wheel.isCyclic) {
			pos = (pos % count + count) % count;
		} else if (pos < 0) {
			// A non-cyclic wheel is clamped to the first item, and steps is cut to the rows
			// actually moved.
			steps = -wheel.currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = count - 1 - wheel.currentItem;
			pos = count - 1;
		}
		// Keeps only the part of a row left over. In the example, 130 - 120 leaves 10 and the
		// current item becomes 5, which notifies the listener.
		wheel.scrollingOffset -= steps * wheel.itemHeight;
		wheel.setCurrentItem(pos);
		wheel.invalidate();
	}

	public static void setLastScrollY(WheelView wheel, int y) {
		wheel.lastScrollY = y;
	}

	public static int getLastScrollY(WheelView wheel) {
		return wheel.lastScrollY;
	}

	public static int getCurrentItem(WheelView wheel) {
		return wheel.currentItem;
	}

	public static int getItemHeight(WheelView wheel) {
		return wheel.itemHeight;
	}

	public static int getScrollingOffset(WheelView wheel) {
		return wheel.scrollingOffset;
	}

	public static WheelAdapter getAdapter(WheelView wheel) {
		return wheel.adapter;
	}

	/**
	 * 惯性滚动：消息0，结束后对齐
	 */
	public static void sendScrollMessage(WheelView wheel) {
		clearMessages(wheel);
		wheel.animationHandler.sendEmptyMessage(0);
	}

	public static Handler getAnimationHandler(WheelView wheel) {
		return wheel.animationHandler;
	}

	/**
	 * Scrolls to the nearest whole item (message 1, which ends in finishScrolling). For example,
	 * with items 60 px high an offset of 40 goes on to the next item and 20 comes back.
	 */
	public static void justify(WheelView wheel) {
		clearMessages(wheel);
		// The distance to scroll back to the current row's rest position.
		int offset = -wheel.scrollingOffset;
		int half = wheel.itemHeight / 2;
		int count = wheel.adapter == null ? 0 : wheel.adapter.getItemCount();
		// Past half a row, the wheel snaps to the neighbouring row instead, unless a non-cyclic
		// wheel is already at that end; then it springs back.
		if (offset > half && (wheel.isCyclic || wheel.currentItem > 0)) {
			offset -= wheel.itemHeight;
		} else if (offset < -half && (wheel.isCyclic || wheel.currentItem < count - 1)) {
			offset += wheel.itemHeight;
		}
		// Already aligned, so it ends without animating.
		if (offset == 0) {
			wheel.finishScrolling();
			return;
		}
		// Reset so it matches the scroller's start y of 0.
		wheel.lastScrollY = 0;
		// The snap takes 300 ms, and the animation handler runs it from message 1.
		wheel.scroller.startScroll(0, 0, 0, offset, 300);
		wheel.animationHandler.sendEmptyMessage(1);
	}
}
