package unnamed;

public final class ArrayWheelAdapter<T> implements WheelAdapter {
	private T[] items;
	private int index;

	public String getItem(int index) {
		// Out-of-range indexes return null instead of throwing.
		if (index >= 0 && index < items.length) return items[index].toString();
		return null;
	}

	public int getItemCount() {
		return items.length;
	}

	@Override
	public int getCurrentIndex() {
		// index is only ever set to -1, so this returns -1.
		return index;
	}

	private ArrayWheelAdapter(T[] items) {
		this.items = items;
		index = -1;
	}

	// Overload kept for callers outside this class; the byte is ignored.
	public ArrayWheelAdapter(T[] items, byte marker) {
		this(items);
	}
}
