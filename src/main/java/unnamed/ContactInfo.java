/*
 * Holds contact details for one party: name, address, zip code, phone, fax, email and website,
 * each a mutable string with a plain getter and setter. No field is checked or normalised, so any
 * value, including null or empty text, is stored and returned as given.
 */
package unnamed;

import java.io.Serializable;

public final class ContactInfo implements Serializable {
	private String address;
	private String name;
	private String phone;
	private String email;
	private String zipCode;
	private String website;
	private String fax;

	public final String getFax() {
		return this.fax;
	}

	public final void setFax(String fax) {
		this.fax = fax;
	}

	public final String getWebsite() {
		return this.website;
	}

	public final void setWebsite(String website) {
		this.website = website;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getEmail() {
		return this.email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getZipCode() {
		return this.zipCode;
	}

	public final void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}
}
