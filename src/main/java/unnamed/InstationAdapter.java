/*
 * BaseAdapter for a list of addresses that shows each entry's city as the title text and its
 * district as the time text. setItems swaps the list and refreshes. Rows inflate from
 * instation_item and keep a holder in their tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class InstationAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  /**
   * Null until setItems runs, and getCount returns 0 until then.
   */
  private List<AddressInfo> items;

  public InstationAdapter(Context paramContext)
  {
    this.inflater = LayoutInflater.from(paramContext);
  }

  public final int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    // Always returns null, so no address can be fetched from the adapter by position.
    return null;
  }

  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    InstationViewHolder localInstationViewHolder;
    AddressInfo localAddressInfo;
    if (paramView == null)
    {
      localInstationViewHolder = new InstationViewHolder();
      // Inflating against the parent without attaching the row gives it layout params from that
      // parent.
      paramView = this.inflater.inflate(com.mitebex.yky.R.layout.instation_item, paramViewGroup, false);
      localInstationViewHolder.title = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.title_tv));
      localInstationViewHolder.time = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.time_tv));
      paramView.setTag(localInstationViewHolder);
      // A newly inflated row is filled and returned here; recycled rows take the path below, which
      // binds the same two fields.
      localAddressInfo = this.items.get(paramInt);
      localInstationViewHolder.title.setText(localAddressInfo.getCity());
      localInstationViewHolder.time.setText(localAddressInfo.getDistrict());
      return paramView;
    }
    localInstationViewHolder = (InstationViewHolder)paramView.getTag();
    localAddressInfo = this.items.get(paramInt);
    localInstationViewHolder.title.setText(localAddressInfo.getCity());
    localInstationViewHolder.time.setText(localAddressInfo.getDistrict());
    return paramView;
  }

  public final void setItems(List<AddressInfo> paramList)
  {
    this.items = paramList;
    notifyDataSetChanged();
  }

  static final class InstationViewHolder
  {
    TextView time;
    TextView title;
  }
}
