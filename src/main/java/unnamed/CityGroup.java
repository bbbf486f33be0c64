/*
 * Groups a list of string items under a code and a name. The list is stored and returned by
 * reference, so changes made through getItems show in the group.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class CityGroup implements Serializable {
	private String code;
	private String name;
	private ArrayList<String> items;

	public final ArrayList<String> getItems() {
		return this.items;
	}

	public final void setItems(ArrayList<String> items) {
		this.items = items;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCode() {
		return this.code;
	}

	public final void setCode(String code) {
		this.code = code;
	}
}
