/*
 * Pager adapter that shows one full-page guide image for each entry of pageImages, an array of
 * drawable resource ids. Each page inflates view_guide, sets the image on ivImageView and adds the
 * view to the container, and destroyItem removes it again.
 */
package com.zallalin.wanwan.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalin.wanwan.R;

final class GuidePagerAdapter extends PagerAdapter {
    private int[] pageImages;
    final GuideActivity guideActivity;

    public GuidePagerAdapter(GuideActivity activity, int[] pageImages) {
        guideActivity = activity;
        this.pageImages = pageImages;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position,
                                  Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return pageImages.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(guideActivity.context)
                .inflate(R.layout.view_guide, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.ivImageView);
        imageView.setImageResource(pageImages[position]);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity matches because each page's key object is its own view.
        return view == object;
    }
}
