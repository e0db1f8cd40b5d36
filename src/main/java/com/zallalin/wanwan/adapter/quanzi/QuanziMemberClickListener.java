/*
 * Click handler that opens QuanziMemberActivity for one Wanquan when the user belongs to it, and
 * otherwise reports action 0 to the adapter's HomeActionListener so the caller can react.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.circle.QuanziMemberActivity;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class QuanziMemberClickListener implements View.OnClickListener {
	final QuanziHomeAdapter adapter;
	private final Wanquan quanzi;

	QuanziMemberClickListener(QuanziHomeAdapter adapter,
			Wanquan quanzi) {
		this.adapter = adapter;
		this.quanzi = quanzi;
	}

	@Override
	public final void onClick(View v) {
		// An empty or "0" isInCoterie means not a member; quanzi must be non-null or this check
		// throws.
		if (TextUtils.isEmpty(this.quanzi.isInCoterie)
				|| "0".equals(this.quanzi.isInCoterie)) {
			if (this.adapter.listener != null)
				this.adapter.listener.onAction(0);
		} else {
			Intent i = new Intent();
			i.putExtra("extra_quanzi_id", this.quanzi.getId());
			i.setClass(this.adapter.context, QuanziMemberActivity.class);
			this.adapter.context.startActivity(i);
		}
	}
}
