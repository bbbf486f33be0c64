/*
 * Callback that receives the index of a selected item; BannerClickListener calls it.
 */
package unnamed;

public interface PositionSelectListener {
	void onPositionSelected(int position);
}
