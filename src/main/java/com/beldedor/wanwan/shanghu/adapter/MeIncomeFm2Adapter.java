/*
 * Backs a list of income records. addRecords appends to the shared list and replaceRecords resets
 * it, and both refresh the list view. getView inflates or recycles a row, binds a record's fields,
 * colours the status and wires an action icon that opens a detail popup. The inflater, popupWindow
 * and density fields are package-visible because IncomeDetailClickListener reads and writes them
 * to build and place its popup.
 */
package com.beldedor.wanwan.shanghu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallalin.wanwan.R;
import com.zallalin.wanwan.util.CommonUtil;
import com.beldedor.wanwan.shanghu.bean.IncomeRecord;

import java.util.ArrayList;
import java.util.List;

public class MeIncomeFm2Adapter extends BaseAdapter {
    private Context context;
    private List<IncomeRecord> records;
    LayoutInflater inflater;
    PopupWindow popupWindow;
    /**
     * Pixels per dp, taken as an int from CommonUtil.dpToPx(context, 1). The popup multiplies it
     * by its dp offsets.
     */
    int density;

    public MeIncomeFm2Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        records = new ArrayList<IncomeRecord>();
        density = CommonUtil.dpToPx(context, 1.0f);
    }

    /**
     * A null list leaves both the data and the view untouched, while replaceRecords still clears
     * on null.
     */
    public final void addRecords(List<IncomeRecord> incomeRecords) {
        if (incomeRecords != null) {
            records.addAll(incomeRecords);
            notifyDataSetChanged();
        }
    }

    public final void replaceRecords(List<IncomeRecord> incomeRecords) {
        records.clear();
        if (incomeRecords != null) {
            records.addAll(incomeRecords);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeViewHolder holder;
        // A recycled view without a tag is inflated again, so the cast in the else branch relies
        // on the holder tag set at the end of this branch.
        if (convertView == null || convertView.getTag() == null) {
            holder = new IncomeViewHolder(this);

            convertView = inflater.inflate(R.layout.lvitem_income, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvb);
            holder.timeView = (TextView) convertView.findViewById(2131100122);
            holder.amountView = (TextView) convertView.findViewById(R.id.count);

            holder.statusView = (TextView) convertView.findViewById(R.id.tv1);

            holder.actionView = (ImageView) convertView.findViewById(R.id.ivarrow_top);

            convertView.setTag(holder);
        } else {
            holder = (IncomeViewHolder) convertView.getTag();
        }
        IncomeRecord incomeRecord = records.get(position);
        holder.nameView.setText(incomeRecord.getMenu());
        holder.timeView.setText(incomeRecord.getType());
        holder.amountView.setText(incomeRecord.getPrice());
        // 状态为0、2，或状态为1且time为0/1时标红，其余置灰
        if ("0".equals(incomeRecord.getAmount()) || "2".equals(incomeRecord.getAmount()) || "1".equals(incomeRecord.getAmount()) && ("0".equals(incomeRecord.getTime()) || "1".equals(incomeRecord.getTime()))) {
            holder.statusView.setTextColor(Color.parseColor("#FF362F"));
        } else {
            holder.statusView.setTextColor(Color.parseColor("#999999"));
        }
        holder.statusView.setText(incomeRecord.getTitle());
        // 仅状态为2时显示
        holder.actionView.setVisibility(View.INVISIBLE);
        if ("2".equals(incomeRecord.getAmount())) {
            holder.actionView.setVisibility(View.VISIBLE);
        }
        String name = incomeRecord.username;
        // A fresh listener on every bind makes a recycled icon show the current record's username,
        // not the one it showed before.
        holder.actionView.setOnClickListener(new IncomeDetailClickListener(this, name));
        return convertView;
    }

}
