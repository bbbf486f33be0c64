/*
 * Shows prizes as rows with an image, a business name, a prize name and a summary, and can mark
 * which rows are selected. Callers replace the data through setBags, which refreshes the view, and
 * switch selection mode with setSelectable. The selected set is a list the caller reads and
 * changes through getSelectedBags; getView only reads it to pick each mark's image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

public final class DatedBagAdapter extends BaseListAdapter {
	private ArrayList<PrizeInfo> bags;
	/**
	 * Starts empty and is never cleared here. Membership is tested with contains, so it depends on
	 * PrizeInfo equality, which is object identity because PrizeInfo does not override equals.
	 */
	private ArrayList<PrizeInfo> selectedBags = new ArrayList<PrizeInfo>();
	private boolean selectable;

	public DatedBagAdapter(Context context) {
		super(context, R.drawable.prepareloading_small);
	}

	public final void setBags(ArrayList<PrizeInfo> bags) {
		this.bags = bags;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return bags == null ? 0 : bags.size();
	}

	@Override
	public Object getItem(int position) {
		return getBag(position);
	}

	public PrizeInfo getBag(int index) {
		return bags == null ? null : bags.get(index);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

    public View getView(final int position, View convertView, ViewGroup parent) {
        DatedBagViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new DatedBagViewHolder();
            convertView = inflater.inflate(R.layout.soondatedbags_item, parent, false);
            viewHolder.bagImage = (ImageView) convertView.findViewById(R.id.bag_image);
            viewHolder.selectedMark = (ImageView) convertView.findViewById(R.id.selected_image);
            viewHolder.businessName = (TextView) convertView.findViewById(R.id.businessName_tv);
            viewHolder.prizeName = (TextView) convertView.findViewById(R.id.prizeName_tv);
            viewHolder.valueTime = (TextView) convertView.findViewById(R.id.prizeValueTime_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DatedBagViewHolder) convertView.getTag();
        }

        // Reads bags directly, so rows can be bound only after setBags has supplied a list.
        // getCount reports 0 while the list is null, so no rows are requested then.
        PrizeInfo bagItem = bags.get(position);

        // In selection mode every row shows the mark, with the selected icon for items in
        // selectedBags and the disabled icon for the rest. Outside selection mode the mark is
        // removed from layout with GONE.
        if (selectable) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
            if (selectedBags.contains(bagItem)) {
                viewHolder.selectedMark.setBackgroundResource(R.drawable.purpose_select_icon);
            } else {
                viewHolder.selectedMark.setBackgroundResource(R.drawable.purpose_disabled_icon);
            }
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }

        imageLoader.display(viewHolder.bagImage, bagItem.getPhoto());
        viewHolder.businessName.setText(bagItem.getBusinessName());
        viewHolder.prizeName.setText(bagItem.getPrizeName());
        viewHolder.valueTime.setText(bagItem.getSummary());

        return convertView;
    }

	public ArrayList<PrizeInfo> getSelectedBags() {
		return this.selectedBags;
	}

	/**
	 * Does not call notifyDataSetChanged, so rows already on screen keep their old mark until the
	 * list is redrawn.
	 */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	static final class DatedBagViewHolder {
		ImageView bagImage;
		ImageView selectedMark;
		TextView businessName;
		TextView prizeName;
		TextView valueTime;
	}
}
