/*
 * Shows AmountInfo items in businessconsumed_item rows, each with an image loaded from getLabel, a
 * name from getRemark and a count from getAmount. Rows are recycled through a ViewHolder kept as
 * the view tag. setItems replaces the list and refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

public final class BusinessConsumedAdapter extends BaseListAdapter {

	private ArrayList<AmountInfo> items;

	public BusinessConsumedAdapter(Context context) {
		super(context, R.drawable.prepareloading_small);
	}

	public final void setItems(ArrayList<AmountInfo> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list reports zero rows, so getView has no row to read.
		return (items == null ? 0 : items.size());
	}

	@Override
	public final Object getItem(int position) {
		// The item returned is the boxed position, not the AmountInfo, so callers that need the
		// data must index their own list.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating against the parent without attaching gives the row the parent's layout
			// parameters and leaves attaching to the list.
			convertView = inflater.inflate(R.layout.businessconsumed_item, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.consumed_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.consumedName_tv);
			holder.countView = (TextView) convertView.findViewById(R.id.consumedCount_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AmountInfo item = items.get(position);
		imageLoader.display(holder.imageView, item.getLabel());
		holder.nameView.setText(item.getRemark());
		holder.countView.setText(item.getAmount());

		return convertView;
	}

	static final class ViewHolder {

		ImageView imageView;
		TextView nameView;
		TextView countView;
	}
}
