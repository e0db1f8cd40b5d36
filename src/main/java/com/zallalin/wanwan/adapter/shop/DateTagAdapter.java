/*
 * Shows a list of DateTag items as cells in a RecyclerView, one of which is highlighted by
 * selectedPosition. setTags replaces the list and redraws everything. onCreateViewHolder caches
 * the root, date and week views in a DateTagHolder. onBindViewHolder writes both texts and applies
 * either the selected style (blue background, 17sp bold date) or the normal style (white
 * background, 13sp regular date). Each cell's root gets a DateTagClickListener that carries the
 * adapter, the position, the holder and the tag.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalin.wanwan.bean.shop.DateTag;

import java.util.List;

public class DateTagAdapter extends RecyclerView.Adapter {

    /**
     * Stays null until setTagClickListener is called; this class never calls it itself.
     */
    OnDateTagSelectedListener tagClickListener;

    DateTagCallback tagChangeListener;

    private LayoutInflater inflater;

    private Resources resources;

    /**
     * Index of the highlighted cell; it starts at 0, so the first tag is highlighted before any
     * click. setTags does not reset it, so after a shorter list is set no cell matches and none is
     * highlighted.
     */
    int selectedPosition = 0;

    private List<DateTag> tags;

    public DateTagAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
    }

    public final void setDateTagScrollListener(DateTagCallback listener) {
        this.tagChangeListener = listener;
    }

    public final void setTagClickListener(OnDateTagSelectedListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Accepts null, and getItemCount then reports 0 rows.
     */
    public final void setTags(List<DateTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tags == null ? 0 : this.tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateTagHolder dateTagHolder = (DateTagHolder)holder;
        DateTag itemData;
        // With a null list getItemCount is 0, so binding is not expected; the guard makes it a
        // no-op if it happens anyway.
        if(this.tags == null) {
            itemData = null;
        } else {
            itemData = this.tags.get(position);
        }

        if(itemData != null) {
            dateTagHolder.dateView.setText(itemData.getDate());
            dateTagHolder.weekView.setText(itemData.getWeek());
            // Both branches set every styled property (both colours, background, both sizes,
            // typeface), so a reused holder never keeps the previous cell's look; the week size is
            // 10sp either way.
            if(this.selectedPosition == position) {
                dateTagHolder.dateView.setTextColor(this.resources.getColor(2131230799));
                dateTagHolder.weekView.setTextColor(this.resources.getColor(2131230799));
                dateTagHolder.rootView.setBackgroundColor(Color.parseColor("#5BA3FF"));
                dateTagHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
                dateTagHolder.weekView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                dateTagHolder.dateView.setTypeface(null, Typeface.BOLD);
            } else {
                dateTagHolder.dateView.setTextColor(this.resources.getColor(2131230846));
                dateTagHolder.weekView.setTextColor(this.resources.getColor(2131230846));
                dateTagHolder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                dateTagHolder.dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
                dateTagHolder.weekView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
                dateTagHolder.dateView.setTypeface(null, Typeface.NORMAL);
            }
            // A new listener per bind keeps the click tied to this cell's current position and
            // tag.
            dateTagHolder.rootView.setOnClickListener(new DateTagClickListener(this, position, dateTagHolder, itemData));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View view = this.inflater.inflate(2130903423, null);
        DateTagHolder dateTagHolder = new DateTagHolder(view);
        dateTagHolder.rootView = view.findViewById(2131100946);
        dateTagHolder.dateView = ((TextView)view.findViewById(2131100870));
        dateTagHolder.weekView = ((TextView)view.findViewById(2131099902));
        return dateTagHolder;
    }
}
