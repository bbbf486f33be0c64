/*
 * Lets the user pick a service area from two lists. The left list holds CityGroup entries and the
 * right list holds the names of the selected group. CityListRequest fills both on load, starting
 * with the first group's names. A tap on the left list swaps the right list's contents. A tap on
 * the right list saves the choice to Prefs and leaves: from the launch flow it goes on to
 * MainActivity or GuideActivity, otherwise it returns result code 11 to the caller.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

import unnamed.AsyncLoader;
import unnamed.PageResult;
import unnamed.CityAdapter;
import unnamed.CityGroup;
import unnamed.CityListRequest;
import unnamed.Prefs;
import unnamed.ProvinceAdapter;
import unnamed.ServiceCityCloseListener;
import unnamed.AppUtils;

public class ServiceCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private CityAdapter cityAdapter;
	private ProvinceAdapter provinceAdapter;
	/**
	 * These lists are shared with the adapters; they are changed in place and then passed back
	 * through setCities and setProvinces.
	 */
	private ArrayList<CityGroup> cityItems = new ArrayList<CityGroup>();
	private ArrayList<String> provinceNames = new ArrayList<String>();

	private ListView cityListView;
	private ListView provinceListView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.servicecity_activity_layout);

		((TextView) findViewById(R.id.title_tv)).setText(R.string.serviceCitys_string);

		/* 获取城市列表视图 */
		cityListView = (ListView) findViewById(R.id.citys_lv);

		/* 获取省份列表视图 */
		provinceListView = (ListView) findViewById(R.id.province_lv);

		// One listener serves both lists, and onItemClick tells them apart by the parent id. A tap
		// on the already selected left row is ignored.
		cityListView.setOnItemClickListener(this);

		provinceListView.setOnItemClickListener(this);

		/* 创建城市列表适配器 */
		cityAdapter = new CityAdapter(this, cityItems);

		/* 创建省份列表适配器 */
		provinceAdapter = new ProvinceAdapter(this, provinceNames);

		cityListView.setAdapter(cityAdapter);

		provinceListView.setAdapter(provinceAdapter);

		findViewById(R.id.back_iv).setOnClickListener(new ServiceCityCloseListener(this));

		/* 加载服务城市 */
		new CityListRequest(new CityListCallback()).loadCities();

	}

	/**
	 * 城市&省份点击事件<br>
	 * 城市点击事件:选中城市,等待选择省份<br>
	 * 省份点击事件:选中省份,保存城市&省份
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		/* 点击城市列表 */
		if (parent.getId() == R.id.citys_lv && position != cityAdapter.getSelectedIndex()) {

			/* 设置城市选中下标 */
			cityAdapter.setSelectedIndex(position);

			/* 刷新视图 */
			cityAdapter.notifyDataSetChanged();

			/* 清空省份列表内容 */
			provinceNames.clear();

			/* 获取某个城市的内容 */
			final CityGroup cityItem = cityItems.get(position);

			/* 填充该选中城市的所有省份 */
			provinceNames.addAll(cityItem.getItems());

			/* 刷新省份列表 */
			provinceAdapter.setProvinces(provinceNames);

			/* 点击省份列表 */
		} else if (parent.getId() == R.id.province_lv) {
			/* 获取选中城市名 */
			String citySelected = provinceNames.get(0);

			/* 获取选中省份名 */
			String provinceSelected = "";

			/* 保存城市 */
			Prefs.getInstance().putString("city", citySelected);

			// Entry 0 of the right list is always saved as "city". Tapping position 0 removes
			// "province"; any other position stores that entry as "province". For example, with
			// ["X","Y","Z"] a tap on 2 saves city "X" and province "Z".
			if (position == 0) {
				/* 删除省份 */
				Prefs.getInstance().remove("province");

			} else {
				/* 获取选中省份名 */
				provinceSelected = provinceNames.get(position);

				/* 保存省份 */
				Prefs.getInstance().putString("province", provinceSelected);

			}

			/* 显示当前城市的城市与省份 */
			AppUtils.showToast(ServiceCityActivity.this, "您选择的摇奖区域:" + citySelected + provinceSelected);

			/* 判断是否是在初始化程序时进入该界面的 */
			boolean isInit = getIntent().getBooleanExtra("fromFlashActivity", false);
			// "fromFlashActivity" marks the launch path, where "readed_guide" picks the next
			// screen; otherwise the caller gets a result.
			if (isInit) {
				/* 判断是否已经看过引导页面了 */
				if (Prefs.getInstance().getBoolean("readed_guide", false)) {
					/* 直接启动主界面 */
					startActivity(new Intent(ServiceCityActivity.this, MainActivity.class));

				} else {
					/* 判断为第一次初始化,跳转到引导页面 */
					startActivity(new Intent(ServiceCityActivity.this, GuideActivity.class));

				}

				/* 销毁当前界面 */
				finish();

			} else {
				// Result code 11 is set with no data intent, so the caller can only read the saved
				// choice back from Prefs.
				setResult(11);

				/* 销毁这个界面 */
				ServiceCityActivity.this.finish();
			}

		}

	}

	/**
	 * Loads the city list; onResult and onError skip all work once the activity is finishing.
	 */
	final class CityListCallback implements AsyncLoader.Callback<CityGroup> {

		@Override
		public final void onResult(final PageResult<CityGroup> result) {
			/* 判断Activity是已经否关闭 */
			if (!isFinishing()) {
				/* 停止等待 */
				hideLoading();

				/* 添加到城市列表 */
				cityItems.addAll(result.getList());

				/* 填充当前城市所拥有的省份 */
				if (!cityItems.isEmpty()) {
					// Fills the right list with the first group's names before any tap; an empty
					// result leaves both lists empty.
					provinceNames.addAll(cityItems.get(0).getItems());
				}

				/* 刷新城市列表 */
				cityAdapter.setCities(cityItems);

				/* 刷新省份列表 */
				provinceAdapter.setProvinces(provinceNames);

			}

		}

		@Override
		public final void onError(final String message, final int errorCode) {
			/* 判断Activity是已经否关闭 */
			if (!isFinishing()) {
				/* 停止等待 */
				hideLoading();

				/* 错误处理 */
				handleError(errorCode, message);

			}

		}

		@Override
		public final void onLoading(final boolean isRun) {
			// Only the start of loading shows the waiting view. hideLoading runs in onResult and
			// onError, and is skipped when the activity is finishing.
			if (isRun) {
				/* 显示等待视图 */
				showLoading();

			}

		}

	}

}
