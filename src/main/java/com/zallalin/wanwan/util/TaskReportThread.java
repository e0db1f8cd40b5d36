/*
 * Thread that posts a signed request to Constant.updateTaskUrl with the current user's id, type
 * "1" and tasknum "2".
 */
package com.zallalin.wanwan.util;

import com.zallalin.wanwan.common.Constant;

import java.util.HashMap;
import java.util.Map;

final class TaskReportThread extends Thread {
   public final void run() {
      String url = Constant.updateTaskUrl;
      Map<String, Object> params = new HashMap<String, Object>();
      // UserUtil.currentUser must be set before the thread starts, or this line throws.
      params.put("userid", UserUtil.currentUser.getUserId());
      params.put("type", "1");
      params.put("tasknum", "2");
      CommonUtil.sendSignedPostRequest(url, params);
   }
}
