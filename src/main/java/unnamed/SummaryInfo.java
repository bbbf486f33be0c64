/*
 * Holds a code, a name and an int status as mutable fields. Status stays 0 until set, and no value
 * is checked or converted.
 */
package unnamed;

import java.io.Serializable;

public final class SummaryInfo implements Serializable {
	private String code;
	private String name;
	private int status;

	public final String getName() {
		return this.name;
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

	public final int getStatus() {
		return this.status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}
}
