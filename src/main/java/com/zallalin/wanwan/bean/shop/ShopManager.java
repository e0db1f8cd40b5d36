package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.R;

import java.io.Serializable;

/**
 * One service user (manager) a shop order can be placed with. The parsers fill the user id,
 * name, picture, age, sex, price, score and the amount left; the order screens keep the checked
 * state of the row.
 */
public class ShopManager implements Serializable {

	// the manager's user id: the parsers set it, the recommended entry sets "0"
	private String id;
	private String name;
	private String pict;
	private String age;
	private int sex;
	private String phone;
	private String price;
	private int restAmount;
	private float score;
	private boolean checked;

	public final void setId(String id) {
		this.id = id;
	}

	public final String getId() {
		return id;
	}

	public final void setUserId(String userId) {
		this.id = userId;
	}

	public final String getUid() {
		return id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setPict(String pict) {
		this.pict = pict;
	}

	public final String getImage() {
		return pict;
	}

	public final void setAge(String age) {
		this.age = age;
	}

	public final String getAge() {
		return age;
	}

	public final void setSex(int sex) {
		this.sex = sex;
	}

	public final int getType() {
		return sex;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getPrice() {
		return price;
	}

	/**
	 * The price is shown through this name on the manager list.
	 */
	public final String getAddress() {
		return price;
	}

	public final void setRestAmount(int restAmount) {
		this.restAmount = restAmount;
	}

	public final int getCount() {
		return restAmount;
	}

	public final int getMaxQuantity() {
		return restAmount;
	}

	public final void setScore(float score) {
		this.score = score;
	}

	/**
	 * The score, shown as the rating.
	 */
	public final float getDistance() {
		return score;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final void setSelected(boolean selected) {
		this.checked = selected;
	}

	public final boolean isChecked() {
		return checked;
	}

	/**
	 * The system-recommended entry has user id "0"; the lists show it with a local icon.
	 */
	public final void markRecommended() {
		this.id = "0";
	}

	public final int getDefaultIconRes() {
		return R.drawable.default_icon_user;
	}
}
