/*
 * Receives a user and the string action code requested for them.
 */
package com.zallalin.wanwan.adapter.quanzi;

import com.zallalin.wanwan.bean.User;

public interface UserActionListener {
    void onUserAction(User user, String action);
}
