package com.zallalin.wanwan.adapter.castle;

import com.zallalin.wanwan.bean.castle.CastleGift;

/**
 * Told which gift of the castle list was tapped.
 */
public interface OnGiftClickListener {

	void onGiftClick(CastleGift gift);
}
