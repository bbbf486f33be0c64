/*
 * Binds a list of PrizeInfo rows to the bags_fragment_item layout and reuses recycled rows through
 * a ViewHolder stored as the view's tag. Each bind reads editMode and selectedItems from the
 * owning BagsFragmentActivity to decide whether a row shows a selection icon and which one. After
 * changing either of those, the caller must call notifyDataSetChanged for the visible rows to
 * follow. setItems swaps in a new list and refreshes, and row images go through the inherited
 * imageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;
import com.mitebex.yky.activity.BagsFragmentActivity;

import java.util.ArrayList;

public final class BagsFragmentAdapter extends BaseListAdapter {

	private BagsFragmentActivity activity;
	private ArrayList<PrizeInfo> items;

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	public BagsFragmentAdapter(Context context) {
		super(context, R.drawable.prepareloading_small);
		// The context must be a BagsFragmentActivity, otherwise this cast throws
		// ClassCastException.
		activity = (BagsFragmentActivity) context;
	}

	public final void setItems(ArrayList<PrizeInfo> items) {
		// The list is kept by reference, so later changes the caller makes to it show after the
		// next refresh.
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null list reports zero rows, so getView has no row to bind from it.
		return (items == null ? 0 : items.size());
	}

	public final PrizeInfo getItemAt(int index) {
		// Returns null when no list is set; an index outside the list throws
		// IndexOutOfBoundsException.
		return (items == null ? null : items.get(index));
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bags_fragment_item, parent, false);
			holder.bagImage = (ImageView) convertView.findViewById(R.id.bag_image);
			holder.selectedImage = (ImageView) convertView.findViewById(R.id.selected_image);
			holder.businessNameView = (TextView) convertView.findViewById(R.id.businessName_tv);
			holder.prizeNameView = (TextView) convertView.findViewById(R.id.prizeName_tv);
			holder.prizeDateView = (TextView) convertView.findViewById(R.id.prizeDate_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		PrizeInfo item = items.get(position);

		// In edit mode every row shows the icon: purpose_select_icon if the item is in
		// selectedItems, purpose_disabled_icon otherwise.
		if (activity.editMode) {
			holder.selectedImage.setVisibility(View.VISIBLE);
			if (activity.selectedItems.contains(item)) {
				holder.selectedImage.setBackgroundResource(R.drawable.purpose_select_icon);
			} else {
				holder.selectedImage.setBackgroundResource(R.drawable.purpose_disabled_icon);
			}
		} else {
			holder.selectedImage.setVisibility(View.GONE);
		}

		imageLoader.display(holder.bagImage, item.getPhoto());
		holder.businessNameView.setText(item.getBusinessName());
		holder.prizeNameView.setText(item.getPrizeName());
		holder.prizeDateView.setText("有效期:" + item.getSummary());

		return convertView;
	}

	static final class ViewHolder {

		ImageView bagImage;
		ImageView selectedImage;
		TextView businessNameView;
		TextView prizeNameView;
		TextView prizeDateView;
	}
}
