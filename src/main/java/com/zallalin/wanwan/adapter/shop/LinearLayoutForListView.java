/*
 * Makes a LinearLayout act like a list by building every row of a BaseShopAdapter as a child view
 * up front, with no view reuse. setAdapter removes existing children and adds getView(j) for each
 * index. Each child is wrapped in a ListItemClickListener that carries this layout, the item
 * object and its index. clickListener holds the callback given to setClickListener.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
    private BaseShopAdapter adapter;

    OnListItemClickListener clickListener;

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setClickListener(OnListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Children are rebuilt only here, so later changes to the adapter's data show only after
     * setAdapter is called again; passing null stores null but leaves the current children in
     * place.
     */
    public final void setAdapter(BaseShopAdapter adapter) {
        this.adapter = adapter;
        if(this.adapter != null) {
            if(getChildCount() > 0) {
                removeAllViews();
            }
            int i = this.adapter.getCount();
            for(int j = 0; j < i; ++j) {
                View view = this.adapter.getView(j);
                Object object = this.adapter.getItem(j);
                view.setOnClickListener(new ListItemClickListener(this,object, j));
                addView(view);
            }
        }
    }
}
