/*
 * A list view with a pull-down refresh header, which sits hidden above the first row behind a
 * negative top padding equal to its own measured height. onTouchEvent turns the finger's downward
 * travel into header padding and moves the inherited state through normal (or no-more),
 * pull-refresh, release-refresh and loading. setState redraws the arrow, text and progress bar for
 * each state. A release past the header's height calls the inherited listener's onRefresh, and the
 * list then refuses touches until the caller invokes onRefreshComplete, which hides the header and
 * returns to normal.
 */
package com.mitebex.yky.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AnimationFactory;

public class PullRefreshAndLoadMoreListView extends BaseListView {
	// 列表头部View
	private View headerView;
	// 箭头
	private ImageView arrowImage;
	// 刷新图标
	private ProgressBar progressBar;
	// 状态
	private TextView statusText;
	// 是否触摸
	private boolean isTouching;
	// 手指按下时的Y坐标
	private int startY;
	// 手指移动时的Y坐标
	private int currentY;
	// 头部View的高度
	private int headerHeight;
	// 是否由释放刷新状态退回下拉刷新状态
	private boolean isBack;
	// 向上的动画
	private Animation flipAnimation;
	// 向下的动画
	private Animation reverseAnimation;
	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public PullRefreshAndLoadMoreListView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化View
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		// 初始化头部View
		headerView = LayoutInflater.from(context).inflate(R.layout.mybar, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		statusText = (TextView) headerView.findViewById(R.id.bar_txt);
		statusText.setText("下拉刷新");
		arrowImage.setVisibility(View.VISIBLE);
		arrowImage.setMinimumWidth(60);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.myProgressBar);
		// 计算头部View大小
		measureView(headerView);
		// 获取头部View的高度
		headerHeight = headerView.getMeasuredHeight();
		// The header is added with no data and is not selectable. Its height is measured before
		// the negative padding below hides it, so the padding moves it exactly off-screen.
		addHeaderView(headerView, null, false);
		// 更新headerView的padding
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		new AnimationFactory();
		// The flip turns the arrow upward on entering release-refresh, and the reverse turns it
		// back when the drag returns to pull-refresh.
		flipAnimation = AnimationFactory.createRotateAnimation(0, -180);
		reverseAnimation = AnimationFactory.createRotateAnimation(-180, 0);
		// The inherited headerCount records the single header row added above.
		headerCount = 1;
	}

	/**
	 * 测量View，未设置布局参数时按宽度填满、高度自适应计算
	 * 
	 * @param child
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so the width stays unconstrained unless
		// the params give a fixed pixel width, which becomes EXACTLY that width.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		// Only a positive pixel height is imposed. WRAP_CONTENT, MATCH_PARENT or 0 measure with
		// UNSPECIFIED, so the header reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a refresh runs, every event is refused without reaching ListView, so neither the
		// header nor the list moves until onRefreshComplete.
		if (state == ListState.LV_LOADING) {
			return false;
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 第一项被显示，当用户屏幕的第一个为手指按下时
				if (!isTouching && firstVisiblePosition == 0) {
					startY = (int) event.getY();
					isTouching = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// 不在刷新状态
				isTouching = false;
				isBack = false;
				if (state != ListState.LV_LOADING) {
					switch (state) {
					case LV_PULL_REFRESH:
						// 下拉刷新状态
						headerView.setPadding(0, -1 * headerHeight, 0, 0);
						setState(ListState.LV_NORMAL);
						break;
					case LV_RELEASE_REFRESH:
						// 释放刷新状态
						headerView.setPadding(0, 0, 0, 0);
						if (loadMoreListener != null) {
							footerProgressBar.setVisibility(View.GONE);
							footerView.setVisibility(View.GONE);
							setState(ListState.LV_LOADING);
							// 刷新最新
							loadMoreListener.onRefresh();
						} else {
							// 没有刷新监听时收起头部
							onRefreshComplete();
						}
						break;
					default:
						break;
					}
				}

				break;
			case MotionEvent.ACTION_CANCEL:
				// 手势被取消时不刷新，收起头部
				isTouching = false;
				isBack = false;
				// A cancelled gesture only collapses the header if it was being pulled. Other
				// states are left as they are.
				if (state == ListState.LV_PULL_REFRESH || state == ListState.LV_RELEASE_REFRESH) {
					onRefreshComplete();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				currentY = (int) event.getY();
				// 第一项被显示，当用户屏幕的第一个为手指按下时
				if (!isTouching && firstVisiblePosition == 0) {
					startY = (int) event.getY();
					isTouching = true;
				}
				if (isTouching && state != ListState.LV_LOADING) {
					// The header moves half the finger's travel. With headerHeight 100, a drag of
					// 160 px gives offset 80 and padding -20, which is still pull-refresh. A drag
					// of 220 px gives offset 110, which passes 100 and becomes release-refresh.
					int offset = (currentY - startY) / 2;
					switch (state) {
					case LV_NOMORE:
					case LV_NORMAL:
						if (offset > 0) {
							// Only downward movement starts a pull, and this applies from the
							// no-more state as well as from normal.
							headerView.setPadding(0, offset - headerHeight, 0, 0);
							setState(ListState.LV_PULL_REFRESH);
						}
						break;
					case LV_PULL_REFRESH:
						// Pinning the selection to row 0 keeps the list at its top while the
						// header stretches.
						setSelection(0);
						headerView.setPadding(0, offset - headerHeight, 0, 0);
						if (offset < 0) {
							setState(ListState.LV_NORMAL);
						} else if (offset > headerHeight) {
							setState(ListState.LV_RELEASE_REFRESH);
						}
						break;
					case LV_RELEASE_REFRESH:
						setSelection(0);
						headerView.setPadding(0, offset - headerHeight, 0, 0);
						// Dropping back to within the header's height sets isBack so that setState
						// plays the reverse animation. Going above the start point resets to
						// normal.
						if(offset >= 0 && offset <= headerHeight){
							isBack = true;
							setState(ListState.LV_PULL_REFRESH);
						}else if(offset < 0){
							setState(ListState.LV_NORMAL);
						}
						break;
					default:
						break;
					}
				}
				break;
			default:
				break;
			}
		}
		// Every event outside loading also reaches ListView, so normal scrolling still works.
		return super.onTouchEvent(event);
	}
	/**
	 * 刷新完成，收起头部View
	 */
	public final void onRefreshComplete() {
		// Called by the listener's owner once a refresh finishes. The header is hidden again, the
		// footer is shown and the state returns to normal.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		footerView.setVisibility(View.VISIBLE);
		setState(ListState.LV_NORMAL);
	}
	/**
	 * 设置状态值
	 * 
	 * @param istate
	 */
	private void setState(ListState istate) {
		// The inherited state field is assigned first, and the header widgets are then updated to
		// match it.
		this.state = istate;
		switch (state) {
		case LV_NORMAL:
			arrowImage.clearAnimation();
			statusText.setText("下拉刷新");
			arrowImage.setImageResource(R.drawable.arrow);
			break;
		case LV_PULL_REFRESH:
			progressBar.setVisibility(View.GONE);
			statusText.setText("下拉刷新");
			arrowImage.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			// isBack is consumed here, so the reverse rotation plays once per return from
			// release-refresh and never when coming from normal.
			if(isBack){
				isBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseAnimation);
			}
			break;
		case LV_RELEASE_REFRESH:
			progressBar.setVisibility(View.GONE);
			statusText.setText("松开刷新");
			arrowImage.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			// The arrow is flipped afresh each time release-refresh is entered.
			arrowImage.startAnimation(flipAnimation);
			break;
		case LV_LOADING:
			progressBar.setVisibility(View.VISIBLE);
			statusText.setText("正在加载...");
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
