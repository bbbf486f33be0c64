/*
 * Lists a business's consumed records within a chosen date range, with search, pull-to-refresh and
 * load-more. loadState acts as a single-request gate: a request starts only when it is LOAD, and
 * every callback path sets it back to LOAD. Search and refresh request page 0 and replace the
 * list. Load-more requests pageNumber and appends to it, and pageNumber counts the pages received
 * since the last replace.
 */
package com.mitebex.yky.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.mitebex.yky.R;
import com.mitebex.yky.views.BaseListView;
import com.mitebex.yky.views.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.AmountInfo;
import unnamed.AppUtils;
import unnamed.AsyncLoader;
import unnamed.BusinessConsumedAdapter;
import unnamed.CouponsListLoader;
import unnamed.EndDateListener;
import unnamed.LoadTypes.LoadType;
import unnamed.LoadingDialogHelper;
import unnamed.PageResult;
import unnamed.StartDateListener;

/**
 * 已消费记录界面
 */
public class BusinessConsumedRecordActivity extends Activity implements View.OnClickListener {
	// 开始时间
	private TextView startTimeText;
	// 结束时间
	private TextView endTimeText;
	/** 消费的将列表 */
	private PullRefreshAndLoadMoreListView recordList;
	/**
	 * Receives the whole records list after every successful result.
	 */
	private BusinessConsumedAdapter recordAdapter;
	/** 已消费的记录 **/
	private ArrayList<AmountInfo> records = new ArrayList<AmountInfo>();
	/** 日历实例用来得到当前的时间 **/
	private Calendar calendar = Calendar.getInstance();
	/** 加载消费记录的异步任务 */
	private CouponsListLoader recordRequester;
	/** 当前的加载状态: 加载, 刷新, 加载更多, 搜索 **/
	private LoadType loadState = LoadType.LOAD;
	/** 当前获取的消费记录对应的页数 **/
	private int pageNumber;
	// 开始的时间
	private String startTime;
	// 结束时间
	private String endTime;
	/** 选择起始时间的监听 */
	private DatePickerDialog.OnDateSetListener startDateListener = new StartDateListener( this );
	/** 选择截止时间的监听 */
	private DatePickerDialog.OnDateSetListener endDateListener = new EndDateListener( this );

	/**
	 * Date pickers and the search button feed startTime/endTime; RecordCallback handles every
	 * response from recordRequester.
	 */
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView( R.layout.businessconsumedrecord_layout );
		// 已消费历史记录
		recordList = ( PullRefreshAndLoadMoreListView ) findViewById( R.id.consumed_listview );
		startTimeText = ( TextView ) findViewById( R.id.startTime_tv );
		endTimeText = ( TextView ) findViewById( R.id.endTime_tv );

		findViewById( R.id.serach_iv ).setOnClickListener( this );
		findViewById( R.id.back_iv ).setOnClickListener( this );
		startTimeText.setOnClickListener( this );
		endTimeText.setOnClickListener( this );
		recordRequester = new CouponsListLoader( new RecordCallback() );
		recordAdapter = new BusinessConsumedAdapter( this );
		recordList.setAdapter( recordAdapter );
		recordList.setOnLoadMoreAndRefreshListener( new LoadMoreListener() );
		PushAgent.getInstance( this ).onAppStart();//推送统计
	}

	@Override
	public void onClick( View v ) {
		switch ( v.getId() ) {
		case R.id.startTime_tv: // 弹出日期选择框
			showDialog( 0 );
			break;
		case R.id.endTime_tv: // 弹出日期选择框
			showDialog( 1 );
			break;
		case R.id.serach_iv:
			//搜索时间在一段时间内的得消费记录
			startTime = startTimeText.getText().toString();
			endTime = endTimeText.getText().toString();
			// Text that still contains the placeholder label means no date was picked, so the
			// search stops with a prompt.
			if ( startTime.contains( "起始时间" ) ) {
				AppUtils.showToast( this , "请选择起始时间!" );
				return;
			} else if ( endTime.contains( "结束时间" ) ) {
				AppUtils.showToast( this , "请选择结束时间!" );
				return;
			}
			// A tap while a request is in flight is ignored rather than queued.
			if ( loadState == LoadType.LOAD ) {
				loadState = LoadType.LOAD_SERACH;
				recordRequester.load( startTime , endTime , 0 );
			}
			break;
		case R.id.back_iv:
			finish();
			break;
		}
	}

	/**
	 * Id 0 is the start-date picker, 1 the end-date picker and 2 the loading dialog. Managed
	 * dialogs are cached per id until removed, so each picker opens on today only the first time
	 * it is created.
	 */
	protected Dialog onCreateDialog( int id ) {
		calendar.setTimeInMillis( System.currentTimeMillis() );
		switch ( id ) {
		case 0:
			return new DatePickerDialog( this , startDateListener , calendar.get( Calendar.YEAR ) ,
			        calendar.get( Calendar.MONTH ) , calendar.get( Calendar.DAY_OF_MONTH ) );
		case 1:
			return new DatePickerDialog( this , endDateListener , calendar.get( Calendar.YEAR ) ,
			        calendar.get( Calendar.MONTH ) , calendar.get( Calendar.DAY_OF_MONTH ) );
		case 2:
			return LoadingDialogHelper.show( this );
		}

		return null;
	}

	/**
	 * Static accessors for the page fields below; nothing else in this class reads or writes those
	 * fields.
	 */
	public static void setPageStart( BusinessConsumedRecordActivity instance , int value ) {
		instance.pageStart = value;
	}

	public static void setPageEnd( BusinessConsumedRecordActivity instance , int value ) {
		instance.pageEnd = value;
	}

	public static void setPageLimit( BusinessConsumedRecordActivity instance , int value ) {
		instance.pageLimit = value;
	}

	public static int getPageStart( BusinessConsumedRecordActivity instance ) {
		return instance.pageStart;
	}

	public static int getPageEnd( BusinessConsumedRecordActivity instance ) {
		return instance.pageEnd;
	}

	public static int getPageLimit( BusinessConsumedRecordActivity instance ) {
		return instance.pageLimit;
	}

	private int pageStart;
	private int pageEnd;
	private int pageLimit;

	/**
	 * 加载商家消费记录的回调. 如果加载成功, 先重置状态, 再根据返回的消费记录填充列表. 如果加载失败, 重置列表状态或提示错误信息.
	 */
	final class RecordCallback implements AsyncLoader.Callback<AmountInfo> {
		/**
		 * Dismisses the loading dialog first. Load-more only resets the list footer and appends.
		 * Refresh and search clear records and set pageNumber to 0 before appending. Example: a
		 * search returning 10 records leaves records at 10 and pageNumber at 1, so the next
		 * load-more asks for page 1.
		 */
		@Override
		public final void onResult( PageResult<AmountInfo> result ) {
			removeDialog( 2 );
			if ( loadState == LoadType.LOAD_MORE ) {
				recordList.reset();
			} else if ( loadState == LoadType.LOAD_FLRESH ) {
				recordList.onRefreshComplete();
				records.clear();
				pageNumber = 0;
			} else if ( loadState == LoadType.LOAD_SERACH ) {
				records.clear();
				pageNumber = 0;
			}
			ArrayList<AmountInfo> results = result.getList();
			// A null list leaves records, pageNumber and the total count unchanged, but the
			// adapter is still refreshed and the gate reopened.
			if ( results != null ) {
				records.addAll( results );
				pageNumber++;
				recordList.setCount( result.getTotal() );
			}
			recordAdapter.setItems( records );
			loadState = LoadType.LOAD;
		}

		@Override
		public final void onError( String errorMsg , int errorType ) {
			removeDialog( 2 );
			if ( loadState == LoadType.LOAD_MORE ) {
				recordList.reset();
			} else if ( loadState == LoadType.LOAD_FLRESH ) {
				recordList.onRefreshComplete();
			} else {
				AppUtils.showToast( BusinessConsumedRecordActivity.this , errorMsg );
			}
			loadState = LoadType.LOAD;
		}

		@Override
		@SuppressWarnings( "deprecation" )
		public final void onLoading( boolean isLoading ) {
			// The dialog appears only for initial load and search; refresh and load-more rely on
			// the list's own indicators.
			if ( isLoading ) {
				if ( loadState == LoadType.LOAD || loadState == LoadType.LOAD_SERACH )
					showDialog( 2 );
			} else {
				// When loading ends while the list still shows its loading state, the refresh is
				// completed and the gate is reopened.
				if ( recordList.state == BaseListView.ListState.LV_LOADING ) {
					recordList.onRefreshComplete();
					loadState = LoadType.LOAD;
				}
			}
		}
	}

	/**
	 * 已消费列表滑动的监听. 决定是否需要加载更多消费记录数据
	 */
	final class LoadMoreListener implements BaseListView.LoadMoreListener {
		@Override
		public final void onLoadMore() {
			// Reuses the dates stored by the last search; before any search both are null and are
			// passed as such.
			if ( loadState == LoadType.LOAD ) {
				loadState = LoadType.LOAD_MORE;
				recordRequester.load( startTime , endTime , pageNumber );
			}
		}

		@Override
		public final void onRefresh() {
			if ( loadState == LoadType.LOAD ) {
				loadState = LoadType.LOAD_FLRESH;
				// Refresh always restarts at page 0 with the last searched dates.
				recordRequester.load( startTime , endTime , 0 );
			}
		}

		@Override
		public final void onItemClicked( int clickedItemIndex ) {

		}

	}

	/**
	 * Give code that holds only the instance access to the date TextViews.
	 */
	public static TextView getStartTimeText( BusinessConsumedRecordActivity context ) {
		return context.startTimeText;
	}

	public static TextView getEndTimeText( BusinessConsumedRecordActivity context ) {
		return context.endTimeText;
	}

}
