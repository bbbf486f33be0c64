/*
 * Holds input text with a fixed limit of 15 and a mutable ratio.
 */
package unnamed;

public final class InputConfig {
	public final int limit;
	public double ratio;
	public String text;

	public InputConfig(String text) {
		this.limit = 15;
		this.text = text;
	}
}
