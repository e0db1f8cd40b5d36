/*
 * Holds two circle lists, wanquans and joined, with no other state.
 */
package com.zallalin.wanwan.bean.interest;

import java.util.List;

public class WanquanResult { // 圈子列表

	public List<Wanquan> wanquans;

	public List<Wanquan> joined;

}
