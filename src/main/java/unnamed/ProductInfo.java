/*
 * Holds a generic record of title, subtitle, description, link, keyword, remark and several int
 * fields. It also serves as a user profile through alias accessors that read and write those same
 * fields. Because the aliases share storage, setting a nickname changes the title, setting sex or
 * age changes pageCount or page, and setting a head image URL changes the subtitle, so one
 * instance cannot hold both roles independently.
 */
package unnamed;

import java.io.Serializable;

public final class ProductInfo implements Serializable {
	private String description;
	private int rank;
	private int level;
	private String title;
	private String subtitle;
	private String link;
	private String remark;
	private String keyword;
	private int pageCount;
	private int page;

	public final int getPage() {
		return this.page;
	}

	public final void setPage(int page) {
		this.page = page;
	}

	public final int getPageCount() {
		return this.pageCount;
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final String getRemark() {
		return this.remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getLink() {
		return this.link;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getLevel() {
		return this.level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getRank() {
		return this.rank;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}
	// 用户资料的别名: 昵称在title, 金币在level, 银币在rank, 性别在pageCount, 年龄在page, 兴趣在remark, 头像在subtitle
	public final String getNickName() {
		return this.title;
	}

	public final void setNickName(String nickName) {
		this.title = nickName;
	}

	/**
	 * Gold and silver have no setter of their own and change only through setLevel and setRank.
	 */
	public final int getGold() {
		return this.level;
	}

	public final int getAg() {
		return this.rank;
	}

	public final int getSex() {
		return this.pageCount;
	}

	public final void setSex(int sex) {
		this.pageCount = sex;
	}

	public final int getAge() {
		return this.page;
	}

	public final void setAge(int age) {
		this.page = age;
	}

	public final String getHobby() {
		return this.remark;
	}

	public final void setHobby(String hobby) {
		this.remark = hobby;
	}

	public final String getHeadUrl() {
		return this.subtitle;
	}

	/**
	 * getHeadUrl and getHeadImagePath both return the subtitle, so they always give the value last
	 * stored by setHeadImageUrl or setSubtitle.
	 */
	public final String getHeadImagePath() {
		return this.subtitle;
	}

	public final void setHeadImageUrl(String headImageUrl) {
		this.subtitle = headImageUrl;
	}
}
