/*
 * Generic response wrapper carrying a status code, a message, extra text, a single data item, a
 * total count and a list of items. The list setter makes its own copy, while the other setters
 * store what they are given.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PageResult<T> implements Serializable {
	private int code;
	private String message;
	private String extra;
	private T data;
	private int total;
	private ArrayList<T> list;

	public final int getTotal() {
		return this.total;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	public final T getData() {
		return this.data;
	}

	public final void setData(T data) {
		this.data = data;
	}

	public final String getExtra() {
		return this.extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	public final String getMessage() {
		return this.message;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final int getCode() {
		return this.code;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final ArrayList<T> getList() {
		return this.list;
	}

	public final void setList(List<T> list) {
		// Because of the copy, later changes to the caller's list do not show here. Null stays
		// null.
		this.list = list == null ? null : new ArrayList<T>(list);
	}

}
