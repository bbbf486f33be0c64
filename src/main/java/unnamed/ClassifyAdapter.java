/*
 * List adapter for category entries that shows each entry's icon and name and marks one selected
 * row. Rows come from fristclassfy_item with a cached holder. The selected row gets the
 * lowhite_color background with its right line hidden, and the other rows get white_color with the
 * line shown. Icons load through the base class's imageLoader, and setSelectedIndex stores the
 * index and refreshes at once.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ClassifyAdapter extends BaseListAdapter
{
  /**
   * May be null, in which case getCount is 0.
   */
  private ArrayList<CategoryInfo> items;
  /**
   * Starts at 0, so the first row is selected by default.
   */
  private int selectedIndex;

  public ClassifyAdapter(Context paramContext, ArrayList<CategoryInfo> paramArrayList)
  {
    super(paramContext, -1);
    this.items = paramArrayList;
  }

  public final int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }

  /**
   * Typed access that getItem delegates to; it returns null only when there is no list.
   */
  public final CategoryInfo getItemAt(int paramInt)
  {
    return this.items == null ? null : this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0L;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ClassifyViewHolder localClassifyViewHolder;
    if (paramView == null)
    {
      localClassifyViewHolder = new ClassifyViewHolder();
      paramView = LayoutInflater.from(this.context).inflate(com.mitebex.yky.R.layout.fristclassfy_item, null);
      localClassifyViewHolder.logo = ((ImageView)paramView.findViewById(com.mitebex.yky.R.id.typeLogo_iv));
      localClassifyViewHolder.content = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.content_tv));
      localClassifyViewHolder.rightLine = ((TextView)paramView.findViewById(com.mitebex.yky.R.id.rightLine));
      localClassifyViewHolder.itemLayout = paramView.findViewById(com.mitebex.yky.R.id.item_layout);
      paramView.setTag(localClassifyViewHolder);
    }
    else
    {
      localClassifyViewHolder = (ClassifyViewHolder)paramView.getTag();
    }
    // Both branches set the colour and the line visibility, so recycled rows don't keep an old
    // selection.
    if (this.selectedIndex == paramInt)
    {
      localClassifyViewHolder.itemLayout.setBackgroundColor(this.context.getResources().getColor(com.mitebex.yky.R.color.lowhite_color));
      localClassifyViewHolder.rightLine.setVisibility(View.GONE);
    }
    else
    {
      localClassifyViewHolder.itemLayout.setBackgroundColor(this.context.getResources().getColor(com.mitebex.yky.R.color.white_color));
      localClassifyViewHolder.rightLine.setVisibility(View.VISIBLE);
    }
    imageLoader.display(localClassifyViewHolder.logo, this.items.get(paramInt).getImageUrl());
    localClassifyViewHolder.content.setText(this.items.get(paramInt).getName());
    return paramView;
  }

  public final void setSelectedIndex(int paramInt)
  {
    this.selectedIndex = paramInt;
    // The refresh redraws the visible rows, so the highlight moves to the new index right away.
    notifyDataSetChanged();
  }

  /**
   * The four views found once per inflated row and then reused through the view's tag.
   */
  static final class ClassifyViewHolder
  {
    TextView content;
    View itemLayout;
    ImageView logo;
    TextView rightLine;
  }
}
