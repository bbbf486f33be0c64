/*
 * Adapter for one page of a paged list of prize images. The constructor copies the slice of prizes
 * for the given page, six per page. Each row shows one prize photo through the base class's
 * imageLoader, and long_loading is passed to the base class.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class SingleImageAdapter extends BaseListAdapter
{
  /**
   * With page 2 and 14 prizes, the constructor copies indexes 12 and 13, and a page past the end
   * yields an empty adapter.
   */
  private final int pageSize = 6;
  private List<PrizeInfo> items;

  // holds the items of one page only
  public SingleImageAdapter(Context context, List<PrizeInfo> prizes, int page)
  {
    super(context, com.mitebex.yky.R.drawable.long_loading);
    // A new list, so later structural changes to prizes don't affect this page.
    this.items = new ArrayList<>();
    for (int i = page * this.pageSize; (i < prizes.size()) && (i < page * this.pageSize + this.pageSize); i++)
      this.items.add(prizes.get(i));
  }

  public final int getCount()
  {
    return this.items == null ? 0 : this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items == null ? null : this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // The position doubles as the id and counts from 0 within this page.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SingleImageViewHolder localSingleImageViewHolder;
    if (paramView == null)
    {
      localSingleImageViewHolder = new SingleImageViewHolder();
      paramView = this.inflater.inflate(com.mitebex.yky.R.layout.singleimage_item, null);
      localSingleImageViewHolder.image = ((ImageView)paramView.findViewById(com.mitebex.yky.R.id.singleSmall_image));
      paramView.setTag(localSingleImageViewHolder);
    }
    else
    {
      localSingleImageViewHolder = (SingleImageViewHolder)paramView.getTag();
    }
    imageLoader.display(localSingleImageViewHolder.image, this.items.get(paramInt).getPhoto());
    return paramView;
  }

  static final class SingleImageViewHolder
  {
    ImageView image;
  }
}
