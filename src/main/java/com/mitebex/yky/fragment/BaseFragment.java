/*
 * Shows one bag type's PrizeInfo entries in a pull-to-refresh, load-more list with keyword search.
 * onCreate builds a ClientCouponsLoader whose results go to LoadCallback, and calls initType so
 * the subclass fixes bagType. onActivityCreated wires the search bar and list, then either starts
 * the first load or reuses entries already held. loadState lets only one refresh or load-more
 * start at a time, and LoadCallback sets it back to LOAD. Selection in edit mode lives in the
 * hosting BagsFragmentActivity's selectedItems and editMode.
 */
package com.mitebex.yky.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.BagDetailActivity;
import com.mitebex.yky.activity.BagsFragmentActivity;
import com.mitebex.yky.activity.LoginActivity;
import com.mitebex.yky.views.BaseListView;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.BagsFragmentAdapter;
import unnamed.ClientCouponsLoader;
import unnamed.LoadTypes;
import unnamed.PageResult;
import unnamed.PrizeInfo;
import unnamed.Prefs;
import unnamed.SearchTextWatcher;
import unnamed.StringUtils;

/**
 * 说明:红包Fragment
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener,BaseListView.LoadMoreListener{


    /**数据异步加载 */
    public ClientCouponsLoader dataLoader;

    /**数据集合对象 */
    public ArrayList<PrizeInfo> items = new ArrayList<PrizeInfo>();

    /**listView对象 */
    protected PullRefreshAndLoadMoreListView listView;

    /**请求页 */
    public int pageIndex;

    /** 数据列表适配器*/
    public BagsFragmentAdapter adapter;

    /** 红包分页总数*/
    protected int totalCount;

    /** 红包类型*/
    public int bagType;

    /** 搜索关键字 **/
    public String keyword;

    /**
     * Host activity, set in onActivityCreated; the callbacks check it for null and isFinishing
     * before they touch the view.
     */
    protected BagsFragmentActivity activity;

    /**加载状态 */
    protected LoadTypes.LoadType loadState = LoadTypes.LoadType.LOAD;

    /** 搜索栏**/
    private View searchLayout;

    /**搜索编辑框**/
    private EditText searchEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataLoader = new ClientCouponsLoader(new LoadCallback());
        // Must run here, before onActivityCreated makes the first load, because bagType goes into
        // every load call.
        initType();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bags_fragment,container,false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a BagsFragmentActivity, or this cast throws.
        activity = (BagsFragmentActivity) getActivity();

        searchLayout = getView().findViewById(R.id.serach_layout);

        listView = (PullRefreshAndLoadMoreListView)getView().findViewById(R.id.bagsListView);

        searchEdit = (EditText)getView().findViewById(R.id.serach_edit);
        searchEdit.addTextChangedListener(new SearchTextWatcher(BaseFragment.this));

        getView().findViewById(R.id.serach_iv).setOnClickListener(this);

        listView.setOnLoadMoreAndRefreshListener(this);

        adapter = new BagsFragmentAdapter(activity);
        listView.setAdapter(adapter);

        // items belongs to the fragment, not to its view, so when the view is rebuilt with entries
        // already loaded, the list count and adapter are restored without a new request.
        if(items.size() == 0){
            dataLoader.load(pageIndex,bagType,keyword);
        }else{
            listView.setCount(totalCount);
            adapter.setItems(items);
        }
    }


    protected abstract void initType();

    /**
     * Ignored while any request is running. Requests page pageIndex, which onResult has already
     * moved past the last page received: after the first result pageIndex is 1, so this asks for
     * page 1.
     */
    @Override
    public final void onLoadMore() {
        if(loadState == LoadTypes.LoadType.LOAD){
            loadState = LoadTypes.LoadType.LOAD_MORE;
            dataLoader.load(pageIndex,bagType,keyword);
        }
    }

    /**
     * Always requests page 0; onResult then clears items and the selection and sets pageIndex to 0
     * before raising it to 1.
     */
    @Override
    public final void onRefresh() {
        if(loadState == LoadTypes.LoadType.LOAD){
            loadState = LoadTypes.LoadType.LOAD_FLRESH;
            dataLoader.load(0,bagType,keyword);
        }
    }



    /**
     * In edit mode a click toggles the entry in the activity's selection and redraws the list;
     * otherwise it opens BagDetailActivity with the entry and its position under request code 36.
     */
    @Override
    public final void onItemClicked(int position) {

        if(adapter!= null){
            PrizeInfo item = adapter.getItemAt(position);
            if(activity.editMode){
                if(activity.selectedItems.contains(item)){
                    activity.selectedItems.remove(item);
                }else {
                    activity.selectedItems.add(item);
                }
                adapter.notifyDataSetChanged();
            }else{
                Intent intent = new Intent(getActivity(),BagDetailActivity.class);
                intent.putExtra("prizeInfo", item);
                intent.putExtra("position",position);
                startActivityForResult(intent, 36);
            }
        }
    }


    /**
     * Code -99 clears the stored user id, phone and token and opens LoginActivity; any other code
     * shows errStr, or a default message when errStr is null.
     */
    protected final void handleError(int errCode,String errStr){
        if(errCode == -99){
            Prefs prefs = Prefs.getInstance();
            prefs.remove("user_id");
            prefs.remove("user_phone");
            prefs.remove("reponseToken");
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);
        }else{
            AppUtils.showToast(getActivity(),errStr == null ? "数据请求失败!" : errStr);
        }
    }


    /**
     * 一个数据加载回调函数+异常处理回调
     */
    final class LoadCallback implements AsyncLoader.Callback<PrizeInfo> {
        /**
         * Dropped when the host is gone or finishing. The branch follows the kind of request: a
         * refresh stops the pull header and resets paging, a load-more resets the footer, and a
         * plain load of type 0 closes dialog 0. Results are then appended and pageIndex advanced,
         * so two load-mores after a first page leave pageIndex at 3.
         */
        @Override
        public final void onResult(PageResult<PrizeInfo> result) {
            if(activity != null && !activity.isFinishing()){
                if(loadState == LoadTypes.LoadType.LOAD_FLRESH){
                    listView.onRefreshComplete();
                    pageIndex = 0;
                    items.clear();
                    activity.selectedItems.clear();
                }else if(loadState == LoadTypes.LoadType.LOAD_MORE){
                    listView.reset();
                }else{
                    if(bagType == 0) activity.removeDialog(0);
                }
                ArrayList<PrizeInfo> resule = result.getList();
                pageIndex ++;
                items.addAll(resule);

                // The server's total, not items.size(), tells the list how many entries exist.
                totalCount = result.getTotal();
                listView.setCount(totalCount);
                adapter.setItems(items);
                // Back to LOAD so the next refresh or load-more is accepted.
                loadState = LoadTypes.LoadType.LOAD;
            }
        }

        /**
         * Does the same per-kind UI cleanup as onResult but leaves items and pageIndex alone, so a
         * failed load-more asks for the same page next time.
         */
        @Override
        public final void onError(String error, int errCode) {
            if(activity != null && !activity.isFinishing()){
                if(loadState == LoadTypes.LoadType.LOAD_FLRESH){
                    listView.onRefreshComplete();
                }else if(loadState == LoadTypes.LoadType.LOAD_MORE){
                    listView.reset();
                }else{
                    if(bagType == 0) activity.removeDialog(0);
                }
                loadState = LoadTypes.LoadType.LOAD;
                handleError(errCode,error);
            }
        }

        /**
         * On start, only a plain load of type 0 shows dialog 0; on finish, a list still in
         * LV_LOADING is completed and loadState is reset.
         */
        @Override
        public final void onLoading(boolean loading) {
            if(loading){
                if (loadState == LoadTypes.LoadType.LOAD) {
                    if(bagType == 0) activity.showDialog(0);
                }
            }else{
                if (listView.state == BaseListView.ListState.LV_LOADING) {
                    listView.onRefreshComplete();
                    loadState = LoadTypes.LoadType.LOAD;
                }
            }
        }
    }

    /**
     * A search keeps the trimmed text in keyword, which later refreshes and load-mores also send.
     * A blank entry only shows a toast. Otherwise the list is emptied and page 0 is requested
     * without changing loadState, so the result is handled as a plain load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.serach_iv://搜索按钮
                keyword =searchEdit.getText().toString().trim();
                if(StringUtils.isEmpty(keyword)){
                    AppUtils.showToast(getActivity(),"请输入你查询的商家名");
                }else{
                    items.clear();
                    pageIndex = 0;
                    adapter.setItems(items);
                    dataLoader.load(0,bagType,keyword);
                }
                break;
        }
    }

    /**
     * Checks resultCode, not requestCode, against 36; a valid position removes that entry and
     * lowers totalCount by one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 36) {
            int postion = data.getIntExtra("position",-1);
            if(postion != -1){
                if (items.size() > 0 && !activity.isFinishing()) {
                    listView.setCount(--totalCount);
                    items.remove(postion);
                    adapter.setItems(items);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 设置搜索栏是否可见
     * @param hidden
     */
    public final void setSearchHidden(boolean hidden) {
        // searchLayout is only set in onActivityCreated, so this must be called after it.
        if (hidden) {
            searchLayout.setVisibility(View.GONE);
        } else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        if(adapter!=null)adapter.notifyDataSetChanged();
    }

    /**
     * 删除条目
     */
    public final void removeSelected(){
        // Removes every entry equal to one in the activity's selection.
        if(!activity.isFinishing()){
            items.removeAll(activity.selectedItems);
            adapter.setItems(items);
        }
    }
}
