/*
 * Routes a tap on a Wanquan item to a screen chosen by an integer type: 0 opens
 * QuanziMemberActivity, 2 opens QuanziYewanActivity and 4 opens QuanZiAblumActivity. For types 0
 * and 4 the user must belong to the Wanquan; otherwise the adapter's HomeActionListener gets code
 * 0 or 1 instead of a new screen. Any other type, and a null Wanquan, does nothing.
 */
package com.zallalin.wanwan.adapter.quanzi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalin.wanwan.activity.circle.QuanZiAblumActivity;
import com.zallalin.wanwan.activity.circle.QuanziMemberActivity;
import com.zallalin.wanwan.activity.circle.QuanziYewanActivity;
import com.zallalin.wanwan.bean.interest.Wanquan;

final class QuanziHomeItemClickListener implements View.OnClickListener {
	final QuanziHomeAdapter adapter;
	private final Wanquan wanquan;
	private final int type;

	QuanziHomeItemClickListener(QuanziHomeAdapter adapter,
			Wanquan wanquan, int type) {
		this.adapter = adapter;
		this.wanquan = wanquan;
		this.type = type;
	}

	@Override
	public final void onClick(View v) {
		if (this.wanquan != null) {
			if (this.type == 0) {// 成员
				// An empty or "0" isInCoterie counts as not a member; any other value opens the
				// member screen with the id, name and hbState extras.
				if (TextUtils.isEmpty(this.wanquan.isInCoterie)
						|| "0".equals(this.wanquan.isInCoterie)) {
					if (this.adapter.listener != null)
						this.adapter.listener
								.onAction(0);
				} else {
					Intent i = new Intent();
					i.putExtra("extra_quanzi_id", this.wanquan.getId());
					i.putExtra("extra_quanzi_name", this.wanquan.getName());
					i.putExtra("extra_hongbao_state", this.wanquan.hbState);
					i.setClass(this.adapter.context, QuanziMemberActivity.class);
					this.adapter.context.startActivity(i);
				}
			} else if (type == 2) {
				Intent i = new Intent();
				i.putExtra("extra_quanzi_id", this.wanquan.getId());
				i.putExtra("extra_user_id", this.wanquan.userId);
				i.setClass(this.adapter.context, QuanziYewanActivity.class);
				this.adapter.context.startActivity(i);
			} else if (this.type == 4) {// 相册
				// Non-members get action 1 here instead of the album.
				if (TextUtils.isEmpty(this.wanquan.isInCoterie)
						|| "0".equals(this.wanquan.isInCoterie)) {
					if (this.adapter.listener != null)
						this.adapter.listener
								.onAction(1);
				} else {
					// A missing or "0" albumId leaves nothing to open, so the tap is ignored even
					// for members.
					if ("0".equals(this.wanquan.albumId)
							|| TextUtils.isEmpty(this.wanquan.albumId)) {
						return;
					}
					Intent intent = new Intent(this.adapter.context,
							QuanZiAblumActivity.class);

					intent.putExtra(
							"quanzi_id", this.wanquan.getId());
					intent.putExtra("quanzi_userid",
							this.wanquan.userId);
					intent.putExtra("quanzi_album_id",
							this.wanquan.albumId);
					this.adapter.context.startActivity(intent);
				}
			}
		}
	}
}
