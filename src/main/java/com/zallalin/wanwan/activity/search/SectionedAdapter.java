/*
 * Adapts the sorted city list, grouping rows by the first character of each item's sort letter.
 * getSectionForPosition returns that character as an int section code. getPositionForSection scans
 * from the top for the first row whose upper-cased first character matches the code. getView uses
 * that row to decide where section titles appear. The list must stay sorted, so that each
 * section's rows are contiguous.
 */
package com.zallalin.wanwan.activity.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zallalin.wanwan.R;

import java.util.List;

public class SectionedAdapter extends BaseAdapter implements SectionIndexer{

	private Context context;
	/**
	 * Held by reference; setItems swaps the list and notifies observers so the rows are redrawn.
	 */
	private List<GroupMemberBean> items = null; 

	public SectionedAdapter(Context context, List<GroupMemberBean> items) {
		this.context = context; 
		this.items = items; 
	}
	
	public final void setItems(List<GroupMemberBean> items) {
		this.items = items; 
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}
	
	@Override
	public final int getPositionForSection(int section) {
		for(int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getSortLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			
			// The section is a char code. For example, 66 ('B') returns the index of the first row
			// whose sort letter starts with B, and the method returns -1 when no row matches.
			if(firstChar == section) {
				return i;
			}
		}
		
		return -1 ;
	}

	@Override
	public final int getSectionForPosition(int position) {
		// Returns the character itself as the code, so sort letter "0" gives 48; every sort letter
		// must be non-empty or charAt throws.
		return items.get(position).getSortLetter().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final GroupMemberBean member = items.get(position);
		ViewHolder viewHolder = null ;
		int section = getSectionForPosition(position);
		if(view == null){
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.adapter_city_item, null);
			viewHolder.nameText = (TextView) view.findViewById(R.id.name);
			viewHolder.sectionTitle = (TextView) view.findViewById(R.id.section_title);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		int pos = getPositionForSection(section);
		//如果当前位置 ==该分类首次出现的位置 ，则显示分类标题
		if(position == pos) {
			viewHolder.sectionTitle.setVisibility(View.VISIBLE);
			// Sort letter "0" marks the hot-city group, which is titled "热门城市" instead of showing
			// the letter.
			if(member.getSortLetter().equals("0")){
				viewHolder.sectionTitle.setText("热门城市");
			}else{
				viewHolder.sectionTitle.setText(member.getSortLetter());
			}
		} else {
			viewHolder.sectionTitle.setVisibility(View.GONE);
		}

		// The row shows the item's pinyin field, which ItemClickListener also takes as the last
		// keyword.
		viewHolder.nameText.setText(items.get(position).getPinyin());
		
		return view;
	}
}
