/*
 * Callback that receives a single true-or-false result from an operation.
 */
package com.zallalin.wanwan.view;

public interface BooleanCallback {

	void onResult(boolean value);

}
