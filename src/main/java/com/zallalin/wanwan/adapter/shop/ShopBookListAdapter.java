/*
 * Keeps its own ArrayList of ShopBook entries for a ListView. setBooks replaces its contents,
 * addBooks appends, and removeBook deletes one entry; each of these refreshes the list when it
 * changes. getView reuses a ShopTakeOrderHolder from the view tag, loads the cover through a list
 * ImageLoader and writes the text fields. It then attaches a ShopBookLongClickListener (carrying
 * the row divider and the book) and a ShopBookClickListener (carrying the book) to the row root.
 */
package com.zallalin.wanwan.adapter.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.wanwan.bean.shop.ShopBook;
import com.zallalin.wanwan.img.ImageLoader;
import com.zallalin.wanwan.util.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class ShopBookListAdapter extends BaseAdapter {
    private List<ShopBook> books;
    Context context;

    OnShopBookLongClickListener listener;

    private LayoutInflater inflater;

	private ImageLoader imageLoader;

    public ShopBookListAdapter(Context context) {
        // The list is created here and only cleared or appended later, so callers' lists are
        // copied into it and never held directly.
        this.books = new ArrayList();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The cast needs the context to be a FragmentActivity, otherwise construction throws
        // ClassCastException.
        imageLoader = ImageLoaderManager.getInstance().getListLoader((FragmentActivity) this.context);
    }

    public final ShopBook getBook(int position) {
        // The position must be within range or List.get throws.
        return this.books.get(position);
    }

    public final void setListener(OnShopBookLongClickListener listener) {
        this.listener = listener;
    }

    public final void removeBook(ShopBook shopBook) {
        if(this.books != null && shopBook != null) {
            // remove(Object) drops only the first entry equal to the book; the refresh runs even
            // if nothing was removed.
            this.books.remove(shopBook);
        }
        notifyDataSetChanged();
    }

    public final void setBooks(List<ShopBook> shopBooks) {
        // Clearing before copying means a null argument leaves the list empty rather than
        // unchanged.
        this.books.clear();
        if(shopBooks != null) {
            this.books.addAll(shopBooks);
        }
        notifyDataSetChanged();
    }

    public final void addBooks(List<ShopBook> shopBooks) {
        // A null list is ignored and causes no refresh.
        if(shopBooks != null) {
            this.books.addAll(shopBooks);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        int count;
        if(this.books == null) {
            count = 0;
        } else {
            count = this.books.size();
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        return getBook(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ShopTakeOrderHolder holder;
        if(view == null) {
            holder = new ShopTakeOrderHolder();
            view = this.inflater.inflate(2130903458, null);
            holder.itemRoot = view.findViewById(2131100613);
            holder.divider = view.findViewById(2131100992);
            holder.coverImage = ((ImageView)view.findViewById(2131100993));
            holder.titleText = ((TextView)view.findViewById(2131100991));
            holder.priceText = ((TextView)view.findViewById(2131099926));
            holder.timeText = ((TextView)view.findViewById(2131100995));
            holder.statusText = ((TextView)view.findViewById(2131100994));
            view.setTag(holder);
        } else {
            holder = (ShopTakeOrderHolder)view.getTag();
        }

        ShopBook shopBook = getBook(position);
        View divider = holder.divider;
        if(shopBook != null) {
            imageLoader.loadImage(shopBook.getImage(), holder.coverImage);
            // As the code maps them, titleText shows getData, priceText shows getName and
            // statusText shows getAddress.
            holder.titleText.setText(shopBook.getData());
            holder.priceText.setText(shopBook.getName());
            holder.statusText.setText(shopBook.getAddress());
            // Arrival date, arrival time and persons are joined with three spaces each, e.g. "A",
            // "B", "4" gives "A   B   4".
            holder.timeText.setText(shopBook.getArriveDate() + "   " + shopBook.getArriveTime() + "   " + shopBook.getPers());
            // New listeners are made per bind, so a reused row acts on the book it now shows.
            holder.itemRoot.setOnLongClickListener(new ShopBookLongClickListener(this,divider, shopBook));
            holder.itemRoot.setOnClickListener(new ShopBookClickListener(this, shopBook));
        }

        return view;
    }
}
