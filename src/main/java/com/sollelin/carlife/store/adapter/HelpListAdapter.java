/*
 * Shows Help entries as rows with a title and content. onChange copies incoming items into the
 * adapter's own list, so later changes to the caller's list do not reach the rows until onChange
 * is called again. Rows are recycled through a ViewHolder kept in the view tag.
 */
package com.sollelin.carlife.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.entity.Help;

import java.util.ArrayList;
import java.util.List;

public class HelpListAdapter extends BaseAdapter {
	public Context mContext;
	private List<Help> groups = new ArrayList<Help>();
	private LayoutInflater mInflater;
	public ListView mListView;

	public HelpListAdapter(Context context, ListView lv) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		// This replaces the list from the field initializer with one of initial capacity 10.
		groups = new ArrayList<Help>(10);
		mListView = lv;
	}

	/**
	 * A null list is ignored, so the old items stay. This method does not notify, so the caller
	 * must call notifyDataSetChanged.
	 */
	public void onChange(List<Help> datas) {
		if (datas != null && groups != null) {
			this.groups.clear();
			this.groups.addAll(datas);
		}
	}

	public List<Help> getDatas() {
		return this.groups;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if (convertView != null) {
			holder=(ViewHolder) convertView.getTag();
		}else{
			convertView = mInflater.inflate(R.layout.activity_help_list_item,parent,false);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// toString is called on both values, so a null title or null content throws here.
		holder.titleTxtv.setText(groups.get(position).getHelpTitle().toString());
		holder.contentTxtv.setText(groups.get(position).getHelpContent().toString());
		return convertView;
	}
	static class ViewHolder {
		@Bind(R.id.txt_help_content)
		TextView contentTxtv;
		@Bind(R.id.txt_help_title)
		TextView titleTxtv;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
