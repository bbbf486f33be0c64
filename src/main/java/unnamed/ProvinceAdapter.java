/*
 * Shows province names in a list view, one text view per row. The list comes from the constructor
 * or from setProvinces, which also refreshes the view, and rows are recycled through a holder in
 * each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

public final class ProvinceAdapter extends BaseListAdapter {
    private ArrayList<String> provinces;

    public ProvinceAdapter(Context context, ArrayList<String> provinces) {
        // Passes -1 to the base adapter, where the prize adapters pass a drawable id.
        super(context, -1);
        this.provinces = provinces;
    }

    public final void setProvinces(ArrayList<String> provinces) {
        this.provinces = provinces;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (this.provinces == null)
            return 0;
        return this.provinces.size();
    }

    public Object getItem(int position) {
        // Unlike getCount, this does not check for a null list.
        return this.provinces.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view,
                        ViewGroup parent) {
        ProvinceViewHolder holder;
        if (view == null) {
            holder = new ProvinceViewHolder();
            // Inflated with no parent, so the layout params on the row's root are not applied.
            view = this.inflater.inflate(R.layout.province_item, null);
            holder.provinceName = ((TextView) view
                    .findViewById(R.id.province_tv));
            view.setTag(holder);
        } else {
            holder = (ProvinceViewHolder) view.getTag();
        }
        holder.provinceName.setText(this.provinces
                .get(position));
        return view;
    }

    static final class ProvinceViewHolder {
        TextView provinceName;
    }
}
