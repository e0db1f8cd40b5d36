/*
 * Collects many lists under one object: HomeItem lists for banner, shops, tabs, tonight, entries
 * and themes, plus strategies, videos, users, JingxuanContent bars, huodong and wanquan lists, two
 * single items and a NearMsg. Several fields have a second accessor under another name, such as
 * getAdverts for banner or setJiubas for barList, and both reach the same field. setJsonStr keeps
 * the raw JSON and passes it to the inherited fillFromJson.
 */
package com.zallalin.wanwan.bean;

import com.zallalin.wanwan.api.BaseHttpResult;
import com.zallalin.wanwan.bean.huodong.HuodongList;
import com.zallalin.wanwan.bean.interest.Wanquan;
import com.zallalin.wanwan.bean.video.Video;

import java.util.List;

public class Home extends BaseHttpResult {

	private List<HomeItem> banner;
	private List<HomeItem> shopList;
	private List<HomeItem> tabsList;
	private List<HomeItem> tonightList;
	private List<HomeItem> enterList;
	private List<Strategy> strategyList;
	private List<Video> videoList;
	private List<User> wanyouList;
	private List<HomeItem> themeList;
	private List<JingxuanContent> barList;
	private HomeItem leftItem;
	private HomeItem rightItem;
	/**
	 * huodongList and wanquanList are public and have no accessors.
	 */
	public List<HuodongList> huodongList;
	public List<Wanquan> wanquanList;
	private NearMsg nearMsg;
	
	public final void setNearMsg(NearMsg nearMsg) {
		this.nearMsg = nearMsg;
	}
	
	public final void setBanner(List<HomeItem> banner) {
		this.banner = banner;
	}

	public final void setShopList(List<HomeItem> shopList) {
		this.shopList = shopList;
	}

	public final void setEnterList(List<HomeItem> enterList) {
		this.enterList = enterList;
	}

	public final void setTabsList(List<HomeItem> tabsList) {
		this.tabsList = tabsList;
	}

	public final void setStrategyList(List<Strategy> strategyList) {
		this.strategyList = strategyList;
	}

	public final List<HomeItem> getBanner() {
		return banner;
	}

	public final void setWanyouList(List<User> wanyouList) {
		this.wanyouList = wanyouList;
	}

	public final List<HomeItem> getTabsList() {
		return tabsList;
	}

	public final void setThemeList(List<HomeItem> themeList) {
		this.themeList = themeList;
	}

	public final List<HomeItem> getEnterList() {
		return enterList;
	}

	public final void setBarList(List<JingxuanContent> barList) {
		this.barList = barList;
	}

	public final List<Strategy> getStrategyList() {
		return strategyList;
	}

	public final List<User> getWanyouList() {
		return wanyouList;
	}

	public final List<HomeItem> getThemeList() {
		return themeList;
	}

	public final List<JingxuanContent> getBarList() {
		return barList;
	}
	
	/**
	 * Prints nearMsg under the label mer, and leaves out huodongList, wanquanList and jsonStr.
	 */
	@Override
	public String toString() {
		return "Home [banner=" + banner + ", shopList=" + shopList
				+ ", tabsList=" + tabsList + ", tonightList=" + tonightList
				+ ", enterList=" + enterList + ", strategyList=" + strategyList
				+ ", videoList=" + videoList + ", wanyouList=" + wanyouList
				+ ", themeList=" + themeList + ", barList=" + barList
				+ ", leftItem=" + leftItem + ", rightItem=" + rightItem
				+ ", mer=" + nearMsg + "]";
	}

	private String jsonStr;

	/**
	 * setBanners and setBanner write the same banner list, and getAdverts reads it back, as
	 * getBanner does.
	 */
	public final void setBanners(List<HomeItem> banner) {
		this.banner = banner;
	}

	public final List<HomeItem> getAdverts() {
		return banner;
	}

	/**
	 * setTabsList, setTabData and setTabItems all write tabsList, and getTabItems and getTabsList
	 * both read it.
	 */
	public final void setTabData(List<HomeItem> tabsList) {
		this.tabsList = tabsList;
	}

	public final void setTabItems(List<HomeItem> tabsList) {
		this.tabsList = tabsList;
	}

	public final List<HomeItem> getTabItems() {
		return tabsList;
	}

	/**
	 * setStrNodes writes enterList, and setZtItems writes themeList.
	 */
	public final void setStrNodes(List<HomeItem> enterList) {
		this.enterList = enterList;
	}

	public final void setZtItems(List<HomeItem> themeList) {
		this.themeList = themeList;
	}

	/**
	 * setWanyous, setJiubas and setStrategies write wanyouList, barList and strategyList, the same
	 * fields as their setWanyouList, setBarList and setStrategyList counterparts.
	 */
	public final void setWanyous(List<User> wanyouList) {
		this.wanyouList = wanyouList;
	}

	public final void setJiubas(List<JingxuanContent> barList) {
		this.barList = barList;
	}

	public final void setStrategies(List<Strategy> strategyList) {
		this.strategyList = strategyList;
	}

	/**
	 * The raw string is stored before parsing, so it stays set even if fillFromJson throws.
	 */
	public final void setJsonStr(String jsonStr) {
		this.jsonStr = jsonStr;
		fillFromJson(jsonStr);
	}

	/**
	 * getFirstItem and getSecondItem return leftItem and rightItem.
	 */
	public final HomeItem getFirstItem() {
		return leftItem;
	}

	public final HomeItem getSecondItem() {
		return rightItem;
	}

	/**
	 * getMessages returns nearMsg, the field setNearMsg writes.
	 */
	public final NearMsg getMessages() {
		return nearMsg;
	}
}
