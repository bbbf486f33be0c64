/*
 * Item click handler for the monthly prize list that opens PrizeDetailActivity for the clicked
 * entry. The adapter's activity serves both as the intent's context and as the caller of
 * startActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mitebex.yky.activity.PrizeDetailActivity;
import com.mitebex.yky.adapter.MonthGoodestViewPageAdapter;

public final class MonthGoodestItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MonthGoodestViewPageAdapter adapter;

  public MonthGoodestItemClickListener(MonthGoodestViewPageAdapter paramMonthGoodestViewPageAdapter)
  {
    this.adapter = paramMonthGoodestViewPageAdapter;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(MonthGoodestViewPageAdapter.getActivity(this.adapter), PrizeDetailActivity.class);
    Bundle localBundle = new Bundle();
    // The clicked item must be a PrizeInfo or the cast throws. It goes under prizeInfo in a
    // Bundle, with type set to 1, and the bundle is sent as the data extra.
    localBundle.putSerializable("prizeInfo", (PrizeInfo)paramAdapterView.getItemAtPosition(paramInt));
    localBundle.putInt("type", 1);
    localIntent.putExtra("data", localBundle);
    MonthGoodestViewPageAdapter.getActivity(this.adapter).startActivity(localIntent);
  }
}
