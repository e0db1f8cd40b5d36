package com.open.waterfallview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Small working replacement of the waterfall grid view: its adapter's items in two columns,
 * below the header views added with a(View). A tap on an item goes to the item click listener
 * with the item's position counted after the headers (as in a ListView).
 */
public class StaggeredGridView extends ListView {
    private static final int COLUMNS = 2;

    private ListAdapter items;
    private OnItemClickListener itemClickListener;

    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Adds a header view above the grid. */
    public void a(View header) {
        addHeaderView(header, null, false);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.items = adapter;
        super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
    }

    /** Puts COLUMNS items of the item adapter side by side in each row. */
    private final class RowAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return (adapter.getCount() + COLUMNS - 1) / COLUMNS;
        }

        @Override
        public Object getItem(int row) {
            return adapter.getItem(row * COLUMNS);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        /**
         * The cells of one row share a line and its height, so the columns do not stagger here,
         * unlike a waterfall view, where each column stacks its items at their own heights.
         */
        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            LinearLayout line = new LinearLayout(parent.getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < COLUMNS; column++) {
                final int index = row * COLUMNS + column;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                if (index < adapter.getCount()) {
                    final View cell = adapter.getView(index, null, line);
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(StaggeredGridView.this, cell,
                                        getHeaderViewsCount() + index, adapter.getItemId(index));
                            }
                        }
                    });
                    line.addView(cell, params);
                } else {
                    line.addView(new View(parent.getContext()), params);
                }
            }
            return line;
        }
    }
}
