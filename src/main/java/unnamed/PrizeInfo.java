/*
 * Holds one prize: the business, the prize name, photo and thumbnail, price, stock and point cost,
 * validity and start time, location, contact phone, and an id and code. Every field is mutable and
 * starts at null or zero. Only setSummary alters its input, and the two adapters here show the
 * photo, business name, prize name and summary.
 */
package unnamed;

import java.io.Serializable;

public final class PrizeInfo implements Serializable {
	private String businessAddress;
	private String businessName;
	private int type;
	private String code;
	private String photo;
	private String summary;
	private double latitude;
	private double longitude;
	private String phone;
	private double price;
	private String remark;
	private String prizeName;
	private String shopName;
	private String startTime;
	private String thumbnail;
	private String validity;
	/**
	 * Stock and point cost are ints stored as given, and nothing here checks them for negatives.
	 */
	private int stock;
	private int pointCost;
	private String imageUrl;
	private String prizeId;

	public final String getPrizeId() {
		return this.prizeId;
	}

	public final void setPrizeId(String prizeId) {
		this.prizeId = prizeId;
	}

	public final String getImageUrl() {
		return this.imageUrl;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getStartTime() {
		return this.startTime;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getValidity() {
		return this.validity;
	}

	public final void setValidity(String validity) {
		this.validity = validity;
	}

	public final String getBusinessAddress() {
		return this.businessAddress;
	}

	public final void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public final int getStock() {
		return this.stock;
	}

	public final void setStock(int stock) {
		this.stock = stock;
	}

	public final int getPointCost() {
		return this.pointCost;
	}

	public final void setPointCost(int pointCost) {
		this.pointCost = pointCost;
	}

	/**
	 * Returns the possibly shortened text. PrizeListAdapter puts a validity label in front of it,
	 * and DatedBagAdapter shows it as it is.
	 */
	public final String getSummary() {
		return this.summary;
	}

	// Longer values are cut at their last space
	public final void setSummary(String summary) {
		// Only text longer than 10 characters is cut. "Valid until end of month", 24 characters,
		// becomes "Valid until end of", while text of 10 characters or fewer is kept whole.
		if ((StringUtils.isNotEmpty(summary)) && (summary.length() > 10)) {
			// When the text has no space, lastIndexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException, leaving the summary unchanged.
			int i = summary.lastIndexOf(" ");
			this.summary = summary.substring(0, i);
		} else {
			this.summary = summary;
		}
	}

	public final String getBusinessName() {
		return this.businessName;
	}

	public final void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public final String getShopName() {
		return this.shopName;
	}

	public final void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public final String getRemark() {
		return this.remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getPrizeName() {
		return this.prizeName;
	}

	public final void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public final String getPhoto() {
		return this.photo;
	}

	public final void setPhoto(String photo) {
		this.photo = photo;
	}

	public final String getThumbnail() {
		return this.thumbnail;
	}

	public final void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final double getPrice() {
		return this.price;
	}

	public final void setPrice(double price) {
		this.price = price;
	}

	public final int getType() {
		return this.type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final double getLatitude() {
		return this.latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final double getLongitude() {
		return this.longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final String getCode() {
		return this.code;
	}

	public final void setCode(String code) {
		this.code = code;
	}
}
