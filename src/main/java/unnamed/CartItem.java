/*
 * Holds a named item with a count and a quantity. Quantity starts at 1 whichever constructor is
 * used, while count stays 0 unless it is passed to the two-argument constructor.
 */
package unnamed;

import java.io.Serializable;

public final class CartItem implements Serializable {
	private int count;
	private String name;
	private int quantity = 1;

	public CartItem() {
	}

	public CartItem(int count, String name) {
		this.count = count;
		this.name = name;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getCount() {
		return this.count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getQuantity() {
		return this.quantity;
	}

	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
