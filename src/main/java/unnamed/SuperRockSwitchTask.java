/*
 * One animation step for SuperRockActivity's disk image. It moves the frame index one step in the
 * current direction, shows that bitmap and reverses direction at either end. It then reposts the
 * refresh task to run again after 150 ms.
 */
package unnamed;

import com.mitebex.yky.activity.SuperRockActivity;

public final class SuperRockSwitchTask implements Runnable {

	final SuperRockActivity activity;

	public SuperRockSwitchTask(SuperRockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (SuperRockActivity.isRunning(activity)) {
			//计算下一个bitmap的位置
			int nextState = SuperRockActivity.getState(activity) + 1;
			SuperRockActivity.setState(activity, nextState);
		} else {
			//计算下一个bitmap的位置
			int nextState = SuperRockActivity.getState(activity) - 1;
			SuperRockActivity.setState(activity, nextState);
		}

		SuperRockActivity.getDiskView(activity).setImageBitmap(SuperRockActivity.getBitmaps(activity)[SuperRockActivity.getState(activity)]);

		// Reversing at both ends keeps the index inside the array. With 4 bitmaps, running from 2
		// gives 3, the last, so the next steps go 2, 1, 0 and then turn upward again.
		if (SuperRockActivity.getState(activity) == SuperRockActivity.getBitmaps(activity).length - 1) {
			SuperRockActivity.setRunning(activity, false);
		} else if (SuperRockActivity.getState(activity) == 0) {
			SuperRockActivity.setRunning(activity, true);
		}

		//开启下一次转换
		if (SuperRockActivity.getHandler(activity) != null && SuperRockActivity.getRefreshTask(activity) != null) {
			// Removing pending copies first leaves exactly one scheduled refresh task.
			SuperRockActivity.getHandler(activity).removeCallbacks(SuperRockActivity.getRefreshTask(activity));
			SuperRockActivity.getHandler(activity).postDelayed(SuperRockActivity.getRefreshTask(activity), 150L);
		}
	}
}
