/*
 * Posts a phone number and feedback text to the feedback URL as a signed request and wraps the
 * reply in a BaseHttpResult.
 */
package com.zallalin.wanwan.api;

import com.zallalin.wanwan.common.Constant;
import com.zallalin.wanwan.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class CommitSuggestionApi {

    public static BaseHttpResult submitSuggestion(String phone, String content) {
        BaseHttpResult baseResult = null;
        String url = Constant.addFeedbackUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phonecode", phone);
        params.put("content", content);

        String responseDataString = CommonUtil.sendSignedPostRequest(url, params);
        // Null is returned only when the request gives no reply text; an empty reply is still
        // parsed and gets code 0.
        if (responseDataString != null) {
            baseResult = BaseHttpResult.fromJson(responseDataString);
        }
        return baseResult;
    }
}
