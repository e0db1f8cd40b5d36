/*
 * Shows the "more" tab for a user who is not signed in; its single login entry hands off to
 * CommonUtil.startLogin with the host activity.
 */
package com.zallalin.wanwan.activity.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.HomeTabActivity;
import com.zallalin.wanwan.util.CommonUtil;

public class TabMoreUnLoginFm extends Fragment implements OnClickListener {

    private HomeTabActivity activity;

    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires a HomeTabActivity host.
        this.activity = (HomeTabActivity) getActivity();
        // rootView was set by onCreateView, which runs before this callback; only login_tv gets a
        // listener.
        rootView.findViewById(R.id.login_tv).setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_tab_more_unlogin_fm, container, false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_tv) {
            CommonUtil.startLogin(activity);
        }
    }

}
