/*
 * Holds one category's id, display name and image URL. CategoryAdapter shows the name, and
 * PrizeClassfyCallback passes the first category's id on to load its goods.
 */
package unnamed;

import java.io.Serializable;

public final class CategoryInfo implements Serializable {
	private String id;
	private String name;
	private String imageUrl;

	public final String getId() {
		return this.id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
