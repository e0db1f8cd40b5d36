/*
 * Callback that receives an article id and type; SearchInputCallback implements it.
 */
package com.zallalin.wanwan.activity.webview;

public interface StringPairCallback {
	public void onInput(String articleId, String articleType);
}
