/*
 * Shows castle gifts two per list row: addGifts pairs incoming gifts into SparseArray rows keyed 0
 * (left) and 1 (right) and appends them, and getView binds each half through a
 * CastleGiftViewHolder cached on the row view. Each bound half carries its gift as the view tag
 * and uses the adapter itself as click listener, so onClick recovers the gift and passes it to the
 * OnGiftClickListener set through setListener. Images load through one thumbnail loader made in
 * the constructor.
 */
package com.zallalin.wanwan.adapter.castle;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.bean.castle.CastleGift;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class CastleAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Receives gift taps from onClick; while it is null, taps are ignored.
     */
    public OnGiftClickListener listener;
    private Context context;
    /**
     * Each entry is one displayed row; key 0 holds the left gift and key 1 the right gift, which
     * may be null.
     */
    private List<SparseArray<CastleGift>> rows;
    private LayoutInflater inflater;

    private ImageLoader imageLoader;

    public CastleAdapter(Context context) {
        this.rows = new ArrayList<SparseArray<CastleGift>>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        imageLoader = ImageLoaderManager.getInstance().createThumbnailLoader((FragmentActivity) context);
    }

    private SparseArray<CastleGift> getRow(int position) {
        return rows == null ? null : rows.get(position);
    }

    /**
     * Long titles get a smaller font: 10 or more characters give 12sp, shorter ones 15sp, so a
     * 12-character title gets 12sp. An empty or null title leaves the size untouched, so a
     * recycled view keeps whatever size it had.
     */
    private static void setTitleTextSize(String str, TextView textView) {
        if (!TextUtils.isEmpty(str)) {
            if (str.length() >= 10)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            else
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    public final void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    // groups the gifts in rows of two; the second slot of the last row may be null
    public final void addGifts(List<CastleGift> gifts) {
        int i = 0;
        int size = gifts.size();
        // (1 + size) / 2 rounds the row count up: 5 gifts give 3 rows with gift indexes (0,1),
        // (2,3) and (4, none). An empty list adds no rows.
        for (i = 0; i < (1 + size) / 2; i = i + 1) {
            int leftIndex = i * 2;
            int rightIndex = leftIndex + 1;
            CastleGift leftGift = gifts.get(leftIndex);
            CastleGift rightGift = null;
            if (rightIndex < size)
                rightGift = gifts.get(rightIndex);
            SparseArray<CastleGift> row = new SparseArray<CastleGift>();
            row.append(0, leftGift);
            row.append(1, rightGift);
            // Rows are appended, so a second call keeps the earlier rows after them.
            rows.add(row);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CastleGiftViewHolder resultGiftViewHoler = null;
        // Only a null convertView is inflated; any non-null view is taken to carry a
        // CastleGiftViewHolder tag.
        if (convertView == null) {
            resultGiftViewHoler = new CastleGiftViewHolder(this);
            convertView = inflater.inflate(R.layout.castle_gift_item, null);
            resultGiftViewHoler.leftLayout = convertView.findViewById(R.id.left_layout);
            resultGiftViewHoler.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            resultGiftViewHoler.priceView = (TextView) convertView.findViewById(R.id.price_tv);
            resultGiftViewHoler.socialTipView = (TextView) convertView.findViewById(R.id.social_tip_tv);
            resultGiftViewHoler.imageView = (ImageView) convertView.findViewById(R.id.img_iv);
            resultGiftViewHoler.rightLayout = convertView.findViewById(R.id.right_layout);
            resultGiftViewHoler.titleView2 = (TextView) convertView.findViewById(R.id.title_tv2);
            resultGiftViewHoler.priceView2 = (TextView) convertView.findViewById(R.id.price_tv2);
            resultGiftViewHoler.socialTipView2 = (TextView) convertView.findViewById(R.id.social_tip_tv2);
            resultGiftViewHoler.imageView2 = (ImageView) convertView.findViewById(R.id.img_iv2);
            convertView.setTag(resultGiftViewHoler);
        }
        resultGiftViewHoler = (CastleGiftViewHolder) convertView.getTag();
        SparseArray<CastleGift> row = getRow(position);
        // Rows built by addGifts hold both keys, even when the right value is null.
        if (row != null && row.size() > 0) {
            CastleGift leftGift = row.get(0);
            CastleGift rightGift = row.get(1);
            // The left half is never hidden; if the left gift is null its views keep their earlier
            // contents.
            if (leftGift != null) {
                resultGiftViewHoler.leftLayout.setTag(leftGift);
                resultGiftViewHoler.leftLayout.setVisibility(View.VISIBLE);
                resultGiftViewHoler.leftLayout.setOnClickListener(this);
                // With no image URL the default drawable is set, which also replaces any image
                // left from a recycled row.
                if (TextUtils.isEmpty(leftGift.getImage()))
                    resultGiftViewHoler.imageView.setImageResource(R.drawable.gift_default);
                else
                    imageLoader.displayImage(leftGift.getImage(), resultGiftViewHoler.imageView);
                resultGiftViewHoler.titleView.setText(leftGift.getTitle());
                resultGiftViewHoler.priceView.setText(leftGift.getPrice() + "");
                setTitleTextSize(leftGift.getTitle(), resultGiftViewHoler.titleView);
                // The social tip is shown only when the gift's count is exactly 0.
                if (leftGift.getCount() == 0)
                    resultGiftViewHoler.socialTipView.setVisibility(View.VISIBLE);
                else
                    resultGiftViewHoler.socialTipView.setVisibility(View.GONE);
            }
            if (rightGift != null) {
                resultGiftViewHoler.rightLayout.setTag(rightGift);
                resultGiftViewHoler.rightLayout.setVisibility(View.VISIBLE);
                resultGiftViewHoler.rightLayout.setOnClickListener(this);
                if (TextUtils.isEmpty(rightGift.getImage()))
                    resultGiftViewHoler.imageView2.setImageResource(R.drawable.gift_default);
                else
                    imageLoader.displayImage(rightGift.getImage(), resultGiftViewHoler.imageView2);
                resultGiftViewHoler.titleView2.setText(rightGift.getTitle());
                resultGiftViewHoler.priceView2.setText(rightGift.getPrice() + "");
                setTitleTextSize(rightGift.getTitle(), resultGiftViewHoler.titleView2);

                if (rightGift.getCount() == 0)
                    resultGiftViewHoler.socialTipView2.setVisibility(View.VISIBLE);
                else
                    resultGiftViewHoler.socialTipView2.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the slot's space in the layout, unlike GONE; clearing the
                // listener stops a recycled row from forwarding taps for the gift it showed
                // before.
                resultGiftViewHoler.rightLayout.setVisibility(View.INVISIBLE);
                resultGiftViewHoler.rightLayout.setOnClickListener(null);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag was set to the gift when this half was bound, so the view itself tells which
        // gift was tapped.
        CastleGift gift = (CastleGift) view.getTag();
        if (gift != null && listener != null) {
            listener.onGiftClick(gift);
        }
    }

}
