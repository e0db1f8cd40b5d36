/*
 * Declares the callback ListLoadTask uses to hand back a loaded UserZan list with its index.
 */
package com.zallalin.wanwan.task;

import com.zallalin.wanwan.bean.UserZan;

import java.util.List;

public interface UserZanCallback {
	public void onUserZanListLoaded(int index,List<UserZan> list);
}
