/*
 * Builds a rotation about the view's own centre that lasts 250 ms and, through setFillAfter, keeps
 * the final angle after it ends.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * 下拉刷新箭头的旋转动画
 */
public final class AnimationFactory {
	public AnimationFactory() {
	}

	public static Animation createRotateAnimation(float fromDegrees, float toDegrees) {
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(250);
		animation.setFillAfter(true);
		return animation;
	}
}
