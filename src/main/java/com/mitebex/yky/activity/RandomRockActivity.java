/*
 * Runs a shake-to-draw prize screen. startGame builds one PrizeDrawTask and fires a notice
 * request, and each later performShake reuses that task to draw, passing two category ids from the
 * launching intent when they are present. Two callback classes react to the async results. Both
 * set shakeSensor.paused to true when loading starts and back to false on result or error, so
 * shakes are ignored while a request is running. The draw callback saves the returned balances,
 * then shows a red-packet, prize or no-balance dialog, or passes the error to handleError.
 */
package com.mitebex.yky.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mitebex.yky.R;

import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.SummaryInfo;
import unnamed.BiggestPrizeTask;
import unnamed.NoMoneyDialog;
import unnamed.Notifier;
import unnamed.PrizeDrawTask;
import unnamed.PrizeInfo;
import unnamed.PrizeWinDialog;
import unnamed.RedPacketDialog;
import unnamed.AppUtils;

public class RandomRockActivity extends SuperRockActivity {
	/**
	 * Created once in startGame and reused for every draw, so performShake depends on startGame
	 * having run first.
	 */
	private PrizeDrawTask rockRequest;

	/**
	 * 设置交互视图
	 */
	@Override
	public final void setupLayout() {
		this.setContentView(R.layout.randomrock_activity_layout);
	}

	/**
	 * 开始摇奖
	 */
	@Override
	public final void startGame() {
		/* 设置标题 */
		((TextView) this.findViewById(R.id.title_tv)).setText(R.string.randomRock_string);

		/* 创建摇奖请求 */
		rockRequest = new PrizeDrawTask(new RandomRockResultCallback());

		/* 加载摇奖公告信息 */
		new BiggestPrizeTask(new RockNoticeCallback()).loadBiggestPrize();
	}

	/**
	 * 执行摇奖动作
	 */
	@Override
	public final void performShake() {

		/* 发送摇奖请求，分类摇奖时带上分类 */
		Bundle prizeType = getIntent().getBundleExtra("prizeType");
		// With no "prizeType" bundle both ids are null; otherwise whatever is stored under "id1"
		// and "id2" is passed as it is.
		rockRequest.drawPrize(prizeType == null ? null : prizeType.getString("id1"), prizeType == null ? null : prizeType.getString("id2"));
	}

	/**
	 * 摇奖结果回调
	 */
	final class RandomRockResultCallback implements AsyncLoader.Callback<PrizeInfo> {

		/**
		 * The notifier call, resuming shakes and saving balances all happen before the isFinishing
		 * check, so they run even after the screen has closed.
		 */
		@Override
		public final void onResult(final PageResult<PrizeInfo> result) {
			/* 触发主振动/通知 */
			Notifier.getInstance().notifyPrimary();

			/* 恢复摇晃感应 */
			shakeSensor.paused = false;

			// 保存剩余的摇奖点数/摇一摇币
			String numbers = result.getExtra();
			// The extra holds two comma-separated values: "12,3" becomes saveBalances("12", "3"),
			// and a value without a comma saves nothing.
			if (numbers.contains(",")) {
				final String[] pair = numbers.split(",");
				saveBalances(pair[0], pair[1]);
			}

			/* 判断界面是否关闭 */
			if (!isFinishing()) {
				/* 停止等待 */
				hideLoading();

				final PrizeInfo prize = result.getData();

				// Only a point cost of exactly 100 opens the red-packet dialog, with its activity
				// flag set to false; any other cost opens the ordinary prize dialog.
				if (prize.getPointCost() == 100) {
					/* 封装红包对象 */
					final RedPacketDialog redPacket = new RedPacketDialog(RandomRockActivity.this, prize);
					redPacket.activity.enabled = false;
					/* 显示领取红包页面 */
					redPacket.dialog.show();

				} else {
					/* 显示获奖弹窗 */
					new PrizeWinDialog(RandomRockActivity.this, prize).show();

				}

			}

		}

		@Override
		public final void onError(final String message, final int errorCode) {
			/* 判断界面是否关闭 */
			if (!isFinishing()) {
				/* 停止等待 */
				hideLoading();

				/* 恢复摇晃感应 */
				shakeSensor.paused = false;

				// Error code -2 stores the balances as "0" and "" and shows the no-balance dialog;
				// every other code goes to the shared handleError.
				if (errorCode == -2) {
					saveBalances("0", "");
					new NoMoneyDialog(RandomRockActivity.this).dialog.show();

				} else {
					handleError(errorCode, message);

				}

			}

		}

		@Override
		public final void onLoading(final boolean isRun) {
			// Only the start of loading is acted on; hiding the loading view and resuming shakes
			// are done in onResult and onError.
			if (isRun) {
				/* 请求期间暂停摇晃感应 */
				shakeSensor.paused = true;

				/* 触发等待振动/通知 */
				Notifier.getInstance().vibrateOrNotify();

				/* 显示等待视图 */
				showLoading();

			}

		}

	}

	/**
	 * 摇奖公告回调
	 */
	final class RockNoticeCallback implements AsyncLoader.Callback<SummaryInfo> {

		@Override
		public final void onResult(final PageResult<SummaryInfo> result) {
			/* 停止等待 */
			hideLoading();

			/* 获取摇奖公告 */
			final SummaryInfo biggestPrize = result.getData();

			final TextView tvGonggao = (TextView) findViewById(R.id.gonggao_tv);
			final TextView tvPeoples = (TextView) findViewById(R.id.howmachpepole_tv);

			// The notice line is filled from the prize name and code, and the count line from
			// getStatus passed through Integer.valueOf.
			tvGonggao.setText(AppUtils.formatHtml(RandomRockActivity.this, R.string.congratulation_spann, biggestPrize.getName(), biggestPrize.getCode()));
			tvPeoples.setText(AppUtils.formatHtml(RandomRockActivity.this, R.string.winCount_spann, Integer.valueOf(biggestPrize.getStatus())));

			/* 恢复摇晃感应 */
			shakeSensor.paused = false;

		}

		/**
		 * The notice error is not reported; only the loading view and shake sensing are restored.
		 */
		@Override
		public final void onError(final String message, final int errorCode) {
			/* 停止等待 */
			hideLoading();

			/* 恢复摇晃感应 */
			shakeSensor.paused = false;

			/* 错误信息这里不处理 */

		}

		@Override
		public final void onLoading(final boolean isRun) {
			if (isRun) {
				/* 请求期间暂停摇晃感应 */
				shakeSensor.paused = true;

				/* 显示等待视图 */
				showLoading();

			}

		}

	}

}
