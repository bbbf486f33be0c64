/*
 * Callback that receives a selected key and its value as two strings.
 */
package unnamed;

public interface PairSelectListener {
	void onPairSelected(String key, String value);
}
