/*
 * Binds RecordInfo items to businessarea_item rows. Instead of a holder object, each child view is
 * cached on the row as a keyed tag under its own view id, and every bind reads the views back from
 * those tags. setItems replaces the list and refreshes, and the banner image loads through the
 * inherited imageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

public final class BusinessAreaAdapter extends BaseListAdapter {

	private ArrayList<RecordInfo> items;

	@Override
	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	public BusinessAreaAdapter(Context context) {
		super(context, R.drawable.prepare_loading_big);
	}

	public final void setItems(ArrayList<RecordInfo> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return (this.items == null ? 0 : this.items.size());
	}

	public final RecordInfo getItemAt(int position) {
		// Returns null when no list is set; an index outside the list throws
		// IndexOutOfBoundsException.
		return (this.items == null ? null : this.items.get(position));
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent, the layout root's own layout parameters are not applied to the
			// row.
			convertView = this.inflater.inflate(R.layout.businessarea_item, null);
			// Keyed view tags require resource ids as keys, which these R.id values are.
			convertView.setTag(R.id.name_tv, convertView.findViewById(R.id.name_tv));
			convertView.setTag(R.id.banner_iv, convertView.findViewById(R.id.banner_iv));
			convertView.setTag(R.id.description_tv, convertView.findViewById(R.id.description_tv));
			convertView.setTag(R.id.time_tv, convertView.findViewById(R.id.time_tv));
		}

		TextView nameTv = (TextView) convertView.getTag(R.id.name_tv);
		ImageView bannerIv = (ImageView) convertView.getTag(R.id.banner_iv);
		TextView descriptionTv = (TextView) convertView.getTag(R.id.description_tv);
		TextView timeTv = (TextView) convertView.getTag(R.id.time_tv);

		RecordInfo item = this.items.get(position);
		// The name view shows getImageUrl, the description view shows getStatus, and the banner
		// image is loaded from getDate below.
		nameTv.setText(item.getImageUrl());
		descriptionTv.setText(item.getStatus());
		// Joins code and remark around "至": for code "A" and remark "B" the time text reads "A至B".
		timeTv.setText(new StringBuilder(String.valueOf(item.getCode())).append("至").append(item.getRemark()).toString());

		this.imageLoader.display(bannerIv, item.getDate());

		return convertView;
	}
}
