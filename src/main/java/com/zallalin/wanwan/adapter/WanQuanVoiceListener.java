/*
 * Starts voice playback for the tapped icon. It first stops any running animation, then makes the
 * tapped view the adapter's playing image. It then gives the view the animated voice drawable,
 * starts the animation and calls togglePlay with the url.
 */
package com.zallalin.wanwan.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.view.ThemeImageLoader;

final class WanQuanVoiceListener implements ThemeImageLoader {
    final WanQuanListAdapter adapter;

    WanQuanVoiceListener(WanQuanListAdapter wanQuanListAdapter) {
        adapter = wanQuanListAdapter;
    }

    @Override
    public final void loadImage(ImageView target, String url) {
        // Stopping first lets the previous icon be reset before playingImage is pointed at the new
        // view.
        adapter.stopAnimation();
        adapter.playingImage = target;
        adapter.playingImage.setImageResource(R.drawable.voice_play_up_animation);
        // The cast needs the drawable set just above to load as an AnimationDrawable.
        adapter.animation = ((AnimationDrawable) adapter.playingImage.getDrawable());
        adapter.animation.start();
        adapter.togglePlay(url);
    }
}
