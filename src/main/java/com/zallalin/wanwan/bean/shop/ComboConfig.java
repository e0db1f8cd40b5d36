package com.zallalin.wanwan.bean.shop;

import com.zallalin.wanwan.api.BaseHttpResult;

import java.util.List;

/**
 * Response listing the PackageShop choices and ShopManager entries for one combo. Both lists are
 * held by reference, not copied.
 */
public class ComboConfig extends BaseHttpResult{
	private String title;
	private String image;
	private List<PackageShop> packages;
	private List<ShopManager> managers; 
	public final void setPackages(List<PackageShop> packages) {
		this.packages = packages;
	}
	public final void setManagers(List<ShopManager> managers) {
		this.managers = managers;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	public final String getImage() {
		return image;
	}
	public final void setImage(String image) {
		this.image = image;
	}
	public final List<PackageShop> getPackages() {
		return packages;
	}
	public final List<ShopManager> getManagers() {
		return managers;
	}
	
}
