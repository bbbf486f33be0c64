/*
 * Shows the ImageInfo list given at construction as businessenvir_item rows, each loading one
 * picture from getCaption. getItems hands back the same list object the adapter reads from.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitebex.yky.R;
import com.mitebex.yky.beans.ImageInfo;

import java.util.ArrayList;

public final class BusinessEnvirAdapter extends BaseListAdapter {

	private ArrayList<ImageInfo> items;

	@Override
	public final Object getItem(int position) {
		// Returns null when no list was given; an index outside the list throws.
		return (items == null ? null : items.get(position));
	}

	public BusinessEnvirAdapter(Context context, ArrayList<ImageInfo> items) {
		super(context, R.drawable.prepareloading_small);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return (items == null ? 0 : items.size());
	}

	@Override
	public final long getItemId(int index) {
		return 0;
	}

	public final ArrayList<ImageInfo> getItems() {
		return items;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is always replaced by a fresh inflation, so recycled rows are never reused
		// and every bind creates a new view.
		convertView = inflater.inflate(R.layout.businessenvir_item, null);
		ImageView pictureImage = (ImageView) convertView.findViewById(R.id.pic_iv);
		imageLoader.display(pictureImage, items.get(position).getCaption());
		return convertView;
	}
}
