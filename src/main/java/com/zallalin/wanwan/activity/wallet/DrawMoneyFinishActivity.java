/*
 * Shows the withdrawal-finished layout and closes when the title layout reports position 1.
 */
package com.zallalin.wanwan.activity.wallet;

import android.os.Bundle;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.activity.ZallalinFragmentActivity;
import com.zallalin.wanwan.view.ScrollPositionCallback;
import com.zallalin.wanwan.view.TitleLayout;

public class DrawMoneyFinishActivity extends ZallalinFragmentActivity implements ScrollPositionCallback{
	private TitleLayout titleLayout;

	@Override
	public final void onPositionChanged(int position) {
		// The other wallet screens react to position 0, but this one goes back on position 1.
		if (position == 1) {
			onBackPressed();
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_bank_draw_finish);
		titleLayout = (TitleLayout) findViewById(R.id.title_my_wallet);
		titleLayout.setPositionCallback(this);
	}

	
}
