/*
 * Feeds a list of categories to an Android list view, showing each category's name in one text
 * view per row. The list is given once at construction and read on every call. A null list yields
 * zero rows, and rows are recycled through a holder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
    private ArrayList<CategoryInfo> categories;
    private Context context;

    public CategoryAdapter(Context context,
                           ArrayList<CategoryInfo> categories) {
        this.categories = categories;
        this.context = context;
    }

    public int getCount() {
        if (this.categories == null)
            return 0;
        return this.categories.size();
    }

    public Object getItem(int position) {
        return getCategory(position);
    }

    public CategoryInfo getCategory(int position) {
        if (this.categories == null)
            return null;
        return this.categories.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public View getView(int position, View view,
                        ViewGroup parent) {
        CategoryViewHolder holder;
        // A new row is inflated only when no recycled view is passed in. Its text view is looked
        // up once and cached in the tag so later binds skip findViewById.
        if (view == null) {
            holder = new CategoryViewHolder();

            view = LayoutInflater.from(this.context).inflate(R.layout.secondclassfy_item, null);
            holder.contentText = ((TextView) view
                    .findViewById(R.id.content_tv));
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        holder.contentText.setText(this.categories
                .get(position).getName());
        return view;
    }

    static final class CategoryViewHolder {
        TextView contentText;
    }
}
