/*
 * List adapter for order records held as ContactInfo objects. Each row shows a state icon chosen
 * by the hosting OrderActivity's orderType, plus four formatted strings filled from the record's
 * getters. setOrders replaces the data only when it is given a non-empty list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.activity.OrderActivity;

import java.util.ArrayList;

public final class OrderAdapter extends BaseListAdapter
{
  /**
   * May be null, in which case getCount reports 0 rows.
   */
  private ArrayList<ContactInfo> orders = null;

  public OrderAdapter(Context paramContext, ArrayList<ContactInfo> paramArrayList)
  {
    super(paramContext, -1);
    this.orders = paramArrayList;
  }

  public final int getCount()
  {
    return this.orders == null ? 0 : this.orders.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.orders.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    OrderViewHolder localOrderViewHolder;
    if (paramView == null)
    {
      localOrderViewHolder = new OrderViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(com.mitebex.yky.R.layout.order_item, null);
      localOrderViewHolder.state = ((ImageView)paramView.findViewById(com.mitebex.yky.R.id.state_iv));
      localOrderViewHolder.orderId = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.orderId_tv));
      localOrderViewHolder.rechargeType = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.rechargeType_tv));
      localOrderViewHolder.payMoney = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.payMoney_tv));
      localOrderViewHolder.payTime = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.payTime_tv));
      paramView.setTag(localOrderViewHolder);
    }
    else
    {
      localOrderViewHolder = (OrderViewHolder)paramView.getTag();
    }
    ContactInfo localContactInfo = this.orders.get(paramInt);
    // The context must be an OrderActivity or the cast throws. Because orderType is read from the
    // activity, every row shows the same icon: recharge_success for 1 and recharge_fail for any
    // other value.
    if (((OrderActivity)this.context).orderType == 1)
      localOrderViewHolder.state.setBackgroundResource(com.mitebex.yky.R.drawable.recharge_success);
    else
      localOrderViewHolder.state.setBackgroundResource(com.mitebex.yky.R.drawable.recharge_fail);
    // Each line uses a resource format string with one argument. The order id line takes the
    // record's name, and the next three take fax, website and zip code in that order.
    localOrderViewHolder.orderId.setText(this.context.getString(com.mitebex.yky.R.string.orderId_string, new Object[] { localContactInfo.getName() }));
    localOrderViewHolder.rechargeType.setText(this.context.getString(com.mitebex.yky.R.string.rechargeType_string, new Object[] { localContactInfo.getFax() }));
    localOrderViewHolder.payMoney.setText(this.context.getString(com.mitebex.yky.R.string.rechargeMoney_string, new Object[] { localContactInfo.getWebsite() }));
    localOrderViewHolder.payTime.setText(this.context.getString(com.mitebex.yky.R.string.rechargeTime_string, new Object[] { localContactInfo.getZipCode() }));
    return paramView;
  }

  /**
   * A null or empty list is ignored without a refresh, so the adapter keeps showing the last
   * non-empty orders.
   */
  public final void setOrders(ArrayList<ContactInfo> paramArrayList)
  {
    if ((paramArrayList != null) && (paramArrayList.size() > 0))
    {
      this.orders = paramArrayList;
      notifyDataSetChanged();
    }
  }

  /**
   * View references found once per inflated row and reused through its tag.
   */
  static final class OrderViewHolder
  {
    TextView orderId;
    TextView payMoney;
    TextView payTime;
    TextView rechargeType;
    ImageView state;
  }
}
