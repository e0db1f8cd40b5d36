/*
 * Callback interface that returns a single String result to whoever supplied it.
 */
package com.zallalin.wanwan.adapter;

public interface StringCallback
{
	void onResult(String result);
}
