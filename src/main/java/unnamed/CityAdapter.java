/*
 * List adapter for city groups that marks one selected row. Rows inflate from citys_item and keep
 * a cached holder in their tag. The selected row gets one background with the red_color text, and
 * the other rows get another background with white_color text. setCities swaps the data and
 * refreshes, while setSelectedIndex only stores the index.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class CityAdapter extends BaseListAdapter
{
  /**
   * May be null, in which case getCount reports 0 and no row is requested.
   */
  private ArrayList<CityGroup> cities = null;
  /**
   * Defaults to 0, so the first row shows as selected until another index is set.
   */
  private int selectedIndex;

  public CityAdapter(Context paramContext, ArrayList<CityGroup> paramArrayList)
  {
    super(paramContext, -1);
    this.cities = paramArrayList;
  }

  public final int getCount()
  {
    return this.cities == null ? 0 : this.cities.size();
  }

  public final Object getItem(int paramInt)
  {
    // A non-null list throws for a position outside its range.
    return this.cities == null ? null : this.cities.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CityViewHolder localCityViewHolder;
    if (paramView == null)
    {
      localCityViewHolder = new CityViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(com.mitebex.yky.R.layout.citys_item, null);
      localCityViewHolder.cityName = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.cityName_tv));
      localCityViewHolder.cityLayout = ((LinearLayout)paramView.findViewById(com.mitebex.yky.R.id.city_layout));
      paramView.setTag(localCityViewHolder);
    }
    else
    {
      localCityViewHolder = (CityViewHolder)paramView.getTag();
    }
    // Both branches set the background and the text colour, so a recycled row never keeps the look
    // of the row it showed before.
    if (this.selectedIndex == paramInt)
    {
      localCityViewHolder.cityLayout.setBackgroundResource(com.mitebex.yky.R.drawable.tag_btn_unselected_normal);
      localCityViewHolder.cityName.setTextColor(this.context.getResources().getColor(com.mitebex.yky.R.color.red_color));
    }
    else
    {
      localCityViewHolder.cityLayout.setBackgroundResource(com.mitebex.yky.R.drawable.tag_btn_unselected_pressed);
      localCityViewHolder.cityName.setTextColor(this.context.getResources().getColor(com.mitebex.yky.R.color.white_color));
    }
    localCityViewHolder.cityName.setText(this.cities.get(paramInt).getCode());
    return paramView;
  }

  public final void setCities(ArrayList<CityGroup> paramArrayList)
  {
    this.cities = paramArrayList;
    notifyDataSetChanged();
  }

  /**
   * No refresh is triggered here; the new highlight appears only when the list next redraws, for
   * example after notifyDataSetChanged.
   */
  public final void setSelectedIndex(int paramInt)
  {
    this.selectedIndex = paramInt;
  }

  /**
   * Holds the row's two views so that recycled rows skip findViewById.
   */
  static final class CityViewHolder
  {
    LinearLayout cityLayout;
    TextView cityName;
  }
}
