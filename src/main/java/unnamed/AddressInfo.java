/*
 * Holds a postal address split into province, city, district and street as mutable strings. It is
 * Serializable, and every setter stores its value unchecked, null included.
 */
package unnamed;

import java.io.Serializable;

public final class AddressInfo implements Serializable {
	private String city;
	private String province;
	private String district;
	private String street;

	public final String getDistrict() {
		return this.district;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final void setStreet(String street) {
		this.street = street;
	}

	public final String getCity() {
		return this.city;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getProvince() {
		return this.province;
	}

	public final void setProvince(String province) {
		this.province = province;
	}
}
