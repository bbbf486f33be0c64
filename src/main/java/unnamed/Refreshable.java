/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package unnamed;

public interface Refreshable {

	public abstract void refresh();
}
