/*
 * A RelativeLayout that, in each of its three constructors, inflates video_loading_layout into
 * itself and keeps the loading_image view found in it. Measuring is passed unchanged to
 * RelativeLayout.
 */
package com.zallalin.wanwan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallalin.wanwan.R;

public class VideoLoadingView extends RelativeLayout {
    
	private ImageView loadingImage;
	
	public VideoLoadingView(Context context) {
        super(context);
        init(context);
    }
	
    public VideoLoadingView(Context context, AttributeSet attam) {
        super(context, attam);
        init(context);
    }
    
    public VideoLoadingView(Context context, AttributeSet attam, int defStyle) {
        super(context, attam, defStyle);
        init(context);
    }

    private void init(Context context) {
    	
    	// Passing this as the root attaches the inflated children to this view, so findViewById on
    	// the returned root finds loading_image among them.
    	loadingImage = (ImageView) LayoutInflater.from(context).inflate(R.layout.video_loading_layout, this)
    			.findViewById(R.id.loading_image);
    	
    }

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
    }
}
