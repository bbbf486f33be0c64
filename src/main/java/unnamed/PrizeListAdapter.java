/*
 * Shows prizes one row each, with the photo, the business name, the prize name and a validity line
 * built from the summary. setPrizes replaces the list and refreshes the view. Rows are recycled
 * through a holder cached in each view's tag, and images load through the base adapter's
 * imageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

public final class PrizeListAdapter extends BaseListAdapter {
	private ArrayList<PrizeInfo> prizes;

	public PrizeListAdapter(Context context) {
		super(context, R.drawable.prepareloading_small);
	}

	public final void setPrizes(ArrayList<PrizeInfo> prizes) {
		this.prizes = prizes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return prizes == null ? 0 : prizes.size();
	}

	@Override
	public Object getItem(int index) {
		return getPrize(index);
	}

	public PrizeInfo getPrize(int i) {
		return prizes == null ? null : prizes.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrizeViewHolder holder;
		if (convertView == null) {
			holder = new PrizeViewHolder();
			// Inflating with the parent but attachToRoot false keeps the row's layout params
			// without adding the row to the parent here.
			convertView = inflater.inflate(R.layout.prize_item, parent, false);
			holder.image = (ImageView) convertView
					.findViewById(R.id.przie_image);
			holder.businessName = (TextView) convertView
					.findViewById(R.id.businessName_tv);
			holder.prizeName = (TextView) convertView
					.findViewById(R.id.prizeName_tv);
			holder.prizeDate = (TextView) convertView
					.findViewById(R.id.prizeDate_tv);
			convertView.setTag(holder);
		} else {
			holder = (PrizeViewHolder) convertView.getTag();
		}
		PrizeInfo prize = prizes.get(position);
		imageLoader.display(holder.image, prize.getPhoto());
		holder.businessName.setText(prize.getBusinessName());
		holder.prizeName.setText(prize.getPrizeName());
		// The summary has already been shortened by PrizeInfo.setSummary. A null summary prints as
		// the label followed by "null".
		holder.prizeDate.setText("有效期:" + prize.getSummary());
		return convertView;
	}

	static final class PrizeViewHolder {
		ImageView image;
		TextView businessName;
		TextView prizeName;
		TextView prizeDate;

	}

}
