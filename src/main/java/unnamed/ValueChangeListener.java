/*
 * Callback that receives a new integer value.
 */
package unnamed;

public interface ValueChangeListener {
	void onValueChanged(int value);
}
