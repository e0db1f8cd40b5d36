/*
 * Holds one circle's id, name, image, description, owner id and post count, all as strings.
 */
package com.zallalin.wanwan.bean.interest;

public class InterestCircle {//兴趣圈
	private String id;
	private String name;
	private String image;
	private String description;
	private String ownerId;

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getOwnerId() {
		return ownerId;
	}

	public final void setOwnerId(String ownerId) {
		this.ownerId = ownerId;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getImage() {
		return image;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	/**
	 * Prints id, name and image only; description, ownerId and dynCount are left out.
	 */
	@Override
	public String toString() {
		return "InterestCircle [id=" + id + ", name=" + name + ", image="
				+ image + "]";
	}

	private String dynCount;

	/**
	 * Writes name like setName, so the later call wins: setName("A") then setTitle("B") makes
	 * getName() return "B".
	 */
	public final void setTitle(String name) {
		this.name = name;
	}

	/**
	 * Alias of setImage; getImage returns whatever either one stored.
	 */
	public final void setLogo(String image) {
		this.image = image;
	}

	/**
	 * No getter reads the value stored here.
	 */
	public final void setDynCount(String dynCount) {
		this.dynCount = dynCount;
	}
}
