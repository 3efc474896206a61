/*
 * Shows a list of Active entries as ListView rows. Each row has the type name in brackets, the
 * name, the creation date as year-month-day, an image loaded with Picasso, and an indented
 * description. The caller supplies data through onDataChange, and getCount reports zero until a
 * list has been set. Rows are recycled by keeping a ViewHolder in each row view's tag, so a reused
 * row skips inflation and lookups and is only refilled.
 */
package com.sollelin.carlife.store.adapter;

import com.sollelin.carlife.store.http.CarLifeRestClient;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.util.DateUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ActiveListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Active> mList;
	public ActiveListAdapter(Context mContext){
		this.mContext=mContext;
		mInflater=LayoutInflater.from(mContext);
	}
	/**
	 * Keeps the caller's list reference as is and does not call notifyDataSetChanged, so the
	 * caller must trigger the redraw.
	 */
	public void onDataChange(List<Active> list){
		this.mList=list;
	}
	public List<Active> getData(){
		return this.mList;
	}
	@Override
	public int getCount() {
		return this.mList==null?0:this.mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Has no null guard; the ListView only asks for positions below getCount, which is zero
		// while the list is null.
		return this.mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag set below, so the views need not be
		// looked up again.
		if(convertView !=null){
			holder=(ViewHolder) convertView.getTag();
		}else{
			convertView=mInflater.inflate(R.layout.activity_active_item,parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.tv_active_type.setText("["+mList.get(position).getActiveType().getTypeName()+"]");
		holder.tv_active_name.setText(mList.get(position).getActiveName());
        holder.tv_active_date.setText(DateUtils.dateToStr(mList.get(position).getCreateTime(), DateUtils.ymd));
		// The image path is the base from CarLifeRestClient.url plus the active id plus ".png",
		// for example id 7 gives ".../carsay_app/active/7.png".
		String activeImgUrl = CarLifeRestClient.url("/carsay_app/active/")+mList.get(position).getActiveId()+".png";
		// skipMemoryCache makes each bind bypass Picasso's memory cache; the default drawable
		// shows while loading and also when the load fails.
		Picasso.with(mContext)
                .load(activeImgUrl)
                .skipMemoryCache()
                .placeholder(R.drawable.ic_active_default)
                .error(R.drawable.ic_active_default)
                .into(holder.img_active);
		// The four leading spaces indent the first line of the description.
		holder.tv_active_remark.setText("    "+mList.get(position).getActiveIllustrate());
		return convertView;
	}
	class ViewHolder{
		@Nullable @Bind(R.id.img_active)
		ImageView img_active;
		@Nullable @Bind(R.id.tv_active_name)
		TextView tv_active_name;
		@Nullable @Bind(R.id.tv_active_date)
		TextView tv_active_date;
		@Nullable @Bind(R.id.tv_active_remark)
		TextView tv_active_remark;
		@Nullable @Bind(R.id.tv_active_type)
		TextView tv_active_type;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
