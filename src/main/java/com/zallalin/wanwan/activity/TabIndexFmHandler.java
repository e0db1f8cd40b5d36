package com.zallalin.wanwan.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 1: a voice item of the feed was tapped; obj is its play icon, whose tag holds the audio address.
 * The previous icon stops, the tapped one plays or stops.
 */
final class TabIndexFmHandler extends Handler {

	final TabIndexFm fragment;

	TabIndexFmHandler(TabIndexFm fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 1 || !(msg.obj instanceof ImageView)) {
			return;
		}
		ImageView icon = (ImageView) msg.obj;
		if (fragment.playIcon != icon) {
			fragment.stopPlaying();
		}
		fragment.playIcon = icon;
		if (icon.getDrawable() instanceof AnimationDrawable) {
			fragment.animation = (AnimationDrawable) icon.getDrawable();
		}
		fragment.togglePlay(String.valueOf(icon.getTag()));
	}
}
