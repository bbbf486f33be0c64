/*
 * Holds an image's URL, width, height and title as mutable fields. Width and height are ints that
 * stay 0 until set, and no value is checked.
 */
package unnamed;

import java.io.Serializable;

public final class ImageMeta implements Serializable {
	private String url;
	private int width;
	private int height;
	private String title;

	public final int getWidth() {
		return this.width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getHeight() {
		return this.height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}
}
