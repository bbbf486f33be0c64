/*
 * Read-only view of a wheel's items by index, plus the current index.
 */
package unnamed;

public interface WheelAdapter {
	public int getItemCount();

	public String getItem(int index);

	public int getCurrentIndex();
}
