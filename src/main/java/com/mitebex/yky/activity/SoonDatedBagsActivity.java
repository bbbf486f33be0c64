/*
 * Shows the user's pending prize coupons in a pull-to-refresh list that pages 17 items at a time,
 * and lets the user pick several of them for exchange. ListCallback receives every page result and
 * merges it into prizeList, which the adapter renders. loadState records which kind of request is
 * in flight and stays LOAD while idle, so refresh and load-more are ignored until the current
 * request ends. The edit icon switches taps between selecting coupons and opening
 * BagDetailActivity, whose result can remove one entry locally without a reload.
 */
package com.mitebex.yky.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mitebex.yky.R;
import com.mitebex.yky.views.BaseListView;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.ClientCouponsLoader;
import unnamed.CouponDeleteTask;
import unnamed.DatedBagAdapter;
import unnamed.LoadTypes.LoadType;
import unnamed.PageResult;
import unnamed.PrizeInfo;
import unnamed.SoonDatedBagsCallback;

/**
 * 待兑奖券列表界面
 */
public class SoonDatedBagsActivity extends BaseActivity implements View.OnClickListener, BaseListView.LoadMoreListener {
    protected PullRefreshAndLoadMoreListView listView;//上拉下拉刷新ListView控件
    protected ClientCouponsLoader fetcher;//所有代兑奖券业务逻辑层
    public ArrayList<PrizeInfo> prizeList = new ArrayList<>();

    public DatedBagAdapter adapter;//待兑奖券列表数据适配器
    /**
     * Next page to request; the callback increments it after each page, so after the first load it
     * is 1 and load-more asks for page 1.
     */
    protected int pageIndex;
    private int total;//奖券总数
    /**
     * LOAD means idle; every callback path sets it back to LOAD, otherwise onRefresh and
     * onLoadMore would stay blocked.
     */
    protected LoadType loadState = LoadType.LOAD;
    private ImageView editIcon;
    private CouponDeleteTask exchanger;//删除优惠券业务逻辑层
    private View editBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soondatebags_activity_layout);
        listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.soonDatedbags_lv);
        editBar = findViewById(R.id.changeYB_layout);
        editBar.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        editIcon = (ImageView) findViewById(R.id.edit_iv);
        editIcon.setOnClickListener(this);
        listView.setOnLoadMoreAndRefreshListener(this);//向ListView添加刷新事件监听，以监听该ListView刷新功能
        adapter = new DatedBagAdapter(this);
        listView.setAdapter(adapter);

        fetcher = new ClientCouponsLoader(new ListCallback());
        exchanger = new CouponDeleteTask(new SoonDatedBagsCallback(this));
        // The first load of page 0 runs with loadState LOAD, so onLoading shows the full-screen
        // loading indicator and onResult hides it.
        fetcher.load(0, 17, null);
    }

    @Override
    public final void onLoadMore() {
        // Only one request runs at a time: a pull-up during another load is dropped, not queued.
        if (loadState == LoadType.LOAD) {
            loadState = LoadType.LOAD_MORE;
            fetcher.load(pageIndex, 17, null);
        }
    }

    @Override
    public final void onRefresh() {
        if (loadState == LoadType.LOAD) {
            loadState = LoadType.LOAD_FLRESH;
            fetcher.load(0, 17, null);
        }
    }

    @Override
    public final void onItemClicked(int position) {
        if (adapter != null) {
            PrizeInfo bag = adapter.getBag(position);
            // A visible edit bar marks selection mode; a tap toggles the coupon in the adapter's
            // selection set and redraws.
            if (editBar.getVisibility() == View.VISIBLE) {
                if (adapter.getSelectedBags().contains(bag)) {
                    adapter.getSelectedBags().remove(bag);
                } else {
                    adapter.getSelectedBags().add(bag);
                }
                adapter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent(this, BagDetailActivity.class);
                intent.putExtra("prizeInfo", bag);
                intent.putExtra("position", position);
                // Request code 36; onActivityResult checks the result code instead.
                startActivityForResult(intent, 36);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {//后退按钮
            finish();
        } else if (v.getId() == R.id.edit_iv) {
            if (editBar.getVisibility() != View.VISIBLE) {
                adapter.setSelectable(true);
                editBar.setVisibility(View.VISIBLE);
                editIcon.setBackgroundResource(R.drawable.umeng_update_close_bg_normal);
            } else {
                adapter.getSelectedBags().clear();
                adapter.setSelectable(false);
                editBar.setVisibility(View.GONE);
                editIcon.setBackgroundResource(R.drawable.edit_btn_bg_pressed);
            }
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.changeYB_layout) {//兑换奖券按钮
            // Builds a comma-separated list of codes: for codes A and B the builder holds ",A,B",
            // and replaceFirst drops only the leading comma, giving "A,B".
            if (adapter.getSelectedBags().size() != 0) {
                StringBuilder builder = new StringBuilder();
                for (PrizeInfo bag : adapter.getSelectedBags()) {
                    builder.append(",");
                    builder.append(bag.getCode());
                }
                exchanger.deleteCoupons(builder.toString().replaceFirst(",", ""));
            } else {
                AppUtils.showToast(this, "请选择您要兑换的奖品");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen reports a removed coupon with result code 36 and its list position;
        // the entry is dropped locally and total lowered so the list view's count matches without
        // a reload.
        if (resultCode == 36) {
            // 取得用户删除的优惠券position,然后在集合中删除该优惠券
            int position = data.getIntExtra("position", -1);
            if (position != -1 && prizeList.size() > 0 && !isFinishing()) {
                listView.setCount(--total);
                prizeList.remove(position);
                adapter.setBags(prizeList);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 待兑优惠券列表回调
     *
     */
    final class ListCallback implements AsyncLoader.Callback<PrizeInfo> {

        @Override
        public final void onResult(PageResult<PrizeInfo> result) {
            // A refresh restarts from page 0 and discards old rows before the new page is
            // appended, after which pageIndex becomes 1; load-more keeps the existing rows and
            // appends.
            if (loadState == LoadType.LOAD_FLRESH) {
                listView.onRefreshComplete();
                pageIndex = 0;
                prizeList.clear();
            } else if (loadState == LoadType.LOAD_MORE) {
                listView.reset();
            } else {
                hideLoading();
            }
            ArrayList<PrizeInfo> list = result.getList();
            pageIndex++;
            prizeList.addAll(list);
            // The total comes from the server on every page, replacing any local decrement.
            listView.setCount(total = result.getTotal());
            adapter.setBags(prizeList);
            loadState = LoadType.LOAD;
        }

        @Override
        public final void onError(String message, int errorCode) {
            if (loadState == LoadType.LOAD_FLRESH) {
                listView.onRefreshComplete();
            } else if (loadState == LoadType.LOAD_MORE) {
                listView.reset();
            } else {
                hideLoading();
            }
            // Reset before handleError so later refresh or load-more calls are accepted.
            loadState = LoadType.LOAD;
            handleError(errorCode, message);
        }

        @Override
        public final void onLoading(boolean isBeginLoading) {
            if (isBeginLoading) {
                if (loadState == LoadType.LOAD) {
                    showLoading();
                }
            } else {
                // If loading ends while the list view still reports LV_LOADING, the refresh header
                // is closed and loadState returns to LOAD so further requests are not blocked.
                if (listView.state == BaseListView.ListState.LV_LOADING) {
                    listView.onRefreshComplete();
                    loadState = LoadType.LOAD;
                }
            }
        }
    }


}
