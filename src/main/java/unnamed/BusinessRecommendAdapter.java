/*
 * Binds the PrizeInfo list supplied at construction to businessrecommend_item rows and recycles
 * them through a ViewHolder stored as the view tag. Each row loads an image from getPhoto and
 * shows name, price and type behind fixed prefixes; the type text comes from getImageUrl. The
 * adapter has no setter, so content changes come through the caller's list reference followed by
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitebex.yky.R;

import java.util.ArrayList;

public final class BusinessRecommendAdapter extends BaseListAdapter {

	private ArrayList<PrizeInfo> items;

	@Override
	public final Object getItem(int index) {
		// A null list yields null; an out-of-range index throws.
		return (items == null ? null : items.get(index));
	}

	public BusinessRecommendAdapter(Context context, ArrayList<PrizeInfo> items) {
		super(context, R.drawable.prepareloading_small);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.businessrecommend_item, null);
			holder.prizeImage = (ImageView) convertView.findViewById(R.id.prize_iv);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_tv);
			holder.priceView = (TextView) convertView.findViewById(R.id.price_tv);
			holder.typeView = (TextView) convertView.findViewById(R.id.type_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the list directly and relies on getCount having reported zero rows when the list
		// is null.
		PrizeInfo item = items.get(position);
		imageLoader.display(holder.prizeImage, item.getPhoto());
		holder.nameView.setText("名称:" + item.getPrizeName());
		holder.priceView.setText("价格:" + item.getPrice());
		holder.typeView.setText("类型:" + item.getImageUrl());

		return convertView;
	}

	static final class ViewHolder {

		ImageView prizeImage;
		TextView nameView;
		TextView priceView;
		TextView typeView;
	}
}
