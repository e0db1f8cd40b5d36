/*
 * Declares no methods; FollowTask only checks whether one is set.
 */
package com.zallalin.wanwan.view;

public interface FollowStateListener {

}
