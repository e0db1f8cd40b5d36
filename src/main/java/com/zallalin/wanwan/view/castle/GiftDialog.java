/*
 * Dialog that shows a gift or reward result. showResult picks the title, image, text and
 * backgrounds for up to four stacked layers by a numeric type, from 1 to 6; any other type changes
 * nothing. Layers are only ever made visible here, never hidden, and the getters hand them out for
 * further changes by callers. The context must be a FragmentActivity because the image loader is
 * obtained from it.
 */
package com.zallalin.wanwan.view.castle;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

public class GiftDialog extends Dialog {

	private ImageLoader imageLoader;
	private ImageView giftImage;
	private TextView titleText;
	private TextView contentText;
	private View topLayer;
	private View middleLayer;
	private View bottomLayer;
	private View extraLayer;
	
	public GiftDialog(Context context) {
	    super(context, R.style.myBackDialog);
	    setContentView(R.layout.view_gift);
	    // A context that is not a FragmentActivity makes this cast throw.
	    imageLoader = ImageLoaderManager.getInstance().getImageLoader((FragmentActivity) context);
	    giftImage = (ImageView) findViewById(R.id.giftImage);
	    titleText = (TextView) findViewById(R.id.titleText);
	    contentText = (TextView) findViewById(R.id.contentText);
	    topLayer = findViewById(R.id.topLayer);
	    middleLayer = findViewById(R.id.middleLayer);
	    bottomLayer = findViewById(R.id.bottomLayer);
	    extraLayer = findViewById(R.id.extraLayer);
    }

	/**
	 * The layer helpers only reveal and never hide, so showing another type later leaves earlier
	 * layers visible.
	 */
	private void setTopBackground(int resId) {
		topLayer.setVisibility(View.VISIBLE);
		topLayer.setBackgroundResource(resId);
	}
	
	private void setTitle(String title) {
		titleText.setText(title);
	}
	
	/**
	 * An empty URL skips loading and leaves the current image. Content over 12 characters shrinks
	 * to 14sp, e.g. a 13-character text, while shorter text keeps the layout size. The text is set
	 * even when empty.
	 */
	private void setGiftInfo(String imageUrl, String content) {
		if (!TextUtils.isEmpty(imageUrl)) {
			imageLoader.loadImage(imageUrl, giftImage);
		}
		if (!TextUtils.isEmpty(content)) {
			if (content.length() > 12) {
				contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
			}
		}
		contentText.setText(content);
	}
	
	private void setMiddleBackground(int resId) {
		middleLayer.setVisibility(View.VISIBLE);
		middleLayer.setBackgroundResource(resId);
	}
	
	public final View getTopLayer() {
		return topLayer;
	}

	public final void showResult(int type, String imageUrl, String content) {
		// Types 1 and 2 differ only in the middle background.
		if (type == 1) {
			setTitle("拆开礼物发现了:");
			setGiftInfo(imageUrl, content);
			
			setTopBackground(R.drawable.title_delicious);			
			setMiddleBackground((R.drawable.col_content_first));
		} else if (type == 2) {
			setTitle("拆开礼物发现了:");
			setGiftInfo(imageUrl, content);
			
			setTopBackground(R.drawable.title_delicious);			
			setMiddleBackground((R.drawable.col_content_other));
		} else if (type == 3) {
			setTitle("恭喜,打开宝盒发现了:");
			setGiftInfo(imageUrl, content);
			
			setTopBackground(R.drawable.col_content_other);			
			setMiddleBackground((R.drawable.bg_reward_gold));
		} else if (type == 4) {// 兑换成功
			setTitle("兑换成功!");
			setGiftInfo(imageUrl, content);
			
			setTopBackground(R.drawable.col_content_other);			
			setMiddleBackground((R.drawable.bg_reward_gold));
		} else if (type == 5) {
			setTitle("领取成功!");
			setGiftInfo(imageUrl, content);
			
			extraLayer.setVisibility(View.VISIBLE);
			extraLayer.setBackgroundResource(R.drawable.title_glamor);
			
		} else if (type == 6) {
			setTitle(imageUrl);
			contentText.setText(content);
			
			bottomLayer.setVisibility(View.VISIBLE);
			bottomLayer.setBackgroundResource(R.drawable.title_delicious);			
		}
	}

	public final View getMiddleLayer() {
		return middleLayer;
	}
	
	public final View getBottomLayer() {
		return bottomLayer;
	}

	public final View getExtraLayer() {
		return extraLayer;
	}
}
