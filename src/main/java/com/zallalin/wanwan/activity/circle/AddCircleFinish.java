/*
 * Shows the success screen after a circle is created, with a message built from the title extra.
 * It offers two links. Invite passes the circle id to the member invite screen. See opens the
 * circle home screen with the circle id and the current user's id. A title bar callback with
 * position 0 acts as back.
 */
package com.zallalin.wanwan.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.UserUtil;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class AddCircleFinish extends FragmentActivity implements View.OnClickListener, ScrollPositionCallback{
	
	private String title;
	private String circleId;
	
	private TitleLayout titleLayout;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_added_circle);
		
		// Either extra may be absent. A missing title is concatenated as the text "null" in the
		// success message.
		title = getIntent().getStringExtra("extra_title");
		circleId = getIntent().getStringExtra("extra_id");
		
		titleLayout = (TitleLayout) findViewById(R.id.common_title_layout);
		titleLayout.setListener(this);
		
		titleView = (TextView) this.findViewById(R.id.circle_create_result_title_textview);
		String resultText = title + "已经创建成功";
		titleView.setText(resultText);
		
		this.findViewById(R.id.circle_create_result_invite_textview).setOnClickListener(this);
		this.findViewById(R.id.circle_create_result_see_textview).setOnClickListener(this);
	
	}

	@Override
	public final void onPositionChanged(int positon) {
		if (positon == 0) {
			onBackPressed();
		}
	}
	
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
            case R.id.circle_create_result_invite_textview:
                // Starts the invite screen even when circleId is null, passing it through
                // unchanged.
                Intent intent = new Intent();
                intent.setClass(AddCircleFinish.this, InviteMemberActivity.class);
                intent.putExtra("extra_quanzi_id", circleId);
                startActivity(intent);
                break;
            case R.id.circle_create_result_see_textview:
                // Without a circle id this link does nothing.
                if (!TextUtils.isEmpty(circleId)) {
                    final Intent circleIntent = new Intent(this, QuanZiHomeActivity2.class);
                    circleIntent.putExtra("quanzi_id", circleId);
                    circleIntent.putExtra("quanzi_user_id", UserUtil.currentUser.getUserId());
                    startActivity(circleIntent);
                }
                break;
            default:
                break;
        }
	}

}
