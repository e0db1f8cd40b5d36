/*
 * Single-method callback through which an implementer receives a boolean loading flag.
 */
package com.zallalin.wanwan.activity;

public interface LoadStateListener {
	public void setLoading(final boolean isLoading);
}
