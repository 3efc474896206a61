/*
 * Shows a list of StoreGrabItemVO records as rows with a driver's name, car series, head image,
 * message, distance, time, read marker and status text. The list arrives through onDataChange,
 * which only replaces the reference; getCount reports 0 until a list is set. getView reuses a
 * recycled row and its tagged ViewHolder, or inflates a new row. It then rewrites every field from
 * the record at that position. Picasso loads the head image from a URL built from the account id,
 * showing no_data_icon while loading and on failure.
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
import com.sollelin.carlife.store.model.StoreGrabItemVO;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.widget.circleimage.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreGrabItemListAdapter  extends BaseAdapter{
	private Context mContext;
	private List<StoreGrabItemVO> mList;
	ViewHolder holder =null;
	public List<StoreGrabItemVO> getData() {
		return mList;
	}
	public StoreGrabItemListAdapter(Context mContext) {
		this.mContext = mContext;
	}

	
	/**
	 * Only swaps the reference and does not call notifyDataSetChanged. Callers must trigger the
	 * refresh themselves for the list to redraw.
	 */
	public void onDataChange(List<StoreGrabItemVO> list) {
		this.mList = list;
	}
	
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Like getView, this needs onDataChange to have set a list and the position to be in
		// range.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			// A new row's holder is stored as its tag so the next reuse of this row skips the
			// binding.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_storegrabitem_list_item, parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		StoreGrabItemVO storeGrabItemVO= mList.get(position);
		holder.tv_driver_name.setText(storeGrabItemVO.getNickname());
		holder.tv_driver_car.setText(storeGrabItemVO.getSeriesName());
		holder.tv_driver_car.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
		// For account 42, this loads the URL from CarLifeRestClient.url("/app/head/") followed by
		// 42.png.
		Picasso.with(mContext).load(CarLifeRestClient.url("/app/head/")+storeGrabItemVO.getAccountId()+".png").placeholder(R.drawable.no_data_icon).error(R.drawable.no_data_icon).into(holder.img_driver_head);
		holder.tv_driver_message.setText(storeGrabItemVO.getMessage());
		holder.tv_driver_message.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
		// A distance of 3.5 reads 3.5公里.
		holder.tv_bo_distnce.setText(storeGrabItemVO.getDistance()+"公里");
		holder.tv_bo_distnce.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
		// The modify time is formatted with the DateUtils.ymdhms pattern.
		holder.tv_bo_time.setText(DateUtils.dateToStr(storeGrabItemVO.getModifyTime(),DateUtils.ymdhms));
		holder.tv_driver_message.setText(storeGrabItemVO.getMessage());
		// Reset to the closed icon and dark text first, then switched only when flag is 1, so a
		// recycled row does not keep the previous row's look.
		holder.tv_driver_message.setTextColor(mContext.getResources().getColor(R.color.gray_black_color));
		holder.img_read_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fault_close_icon));
		if(storeGrabItemVO.getFlag()==1){
			holder.tv_driver_message.setTextColor(mContext.getResources().getColor(R.color.gray_color));
			holder.img_read_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fault_open_icon));
		}
		// Statuses 1 to 5, -1 and -2 each map to a label. Any other value sets no text, so a
		// recycled row keeps the previous row's status label.
		if(storeGrabItemVO.getStatus()==1){
			holder.tv_bo_status.setText("等待接单");
		}else if(storeGrabItemVO.getStatus()==2){
			holder.tv_bo_status.setText("正在接单");
		}else if(storeGrabItemVO.getStatus()==3){
			holder.tv_bo_status.setText("处理中");
		}else if(storeGrabItemVO.getStatus()==4){
			holder.tv_bo_status.setText("已完成");
		}else if(storeGrabItemVO.getStatus()==5){
			holder.tv_bo_status.setText("已支付");
		}else if(storeGrabItemVO.getStatus()==-1){
			holder.tv_bo_status.setText("接单成功");
		}else if(storeGrabItemVO.getStatus()==-2){
			holder.tv_bo_status.setText("接单失败");
		}
		return convertView;
	}
	
	class ViewHolder {
		
		@Nullable
		@Bind(R.id.img_driver_head)
		CircleImageView img_driver_head;

		@Nullable
		@Bind(R.id.tv_driver_name)
		TextView tv_driver_name;

		@Nullable
		@Bind(R.id.tv_driver_car)
		TextView tv_driver_car;

		@Nullable
		@Bind(R.id.tv_driver_message)
		TextView tv_driver_message;

		@Nullable
		@Bind(R.id.img_read_status)
		ImageView img_read_status;
		
		@Nullable
		@Bind(R.id.tv_bo_distnce)
		TextView tv_bo_distnce;

		@Nullable
		@Bind(R.id.tv_bo_time)
		TextView tv_bo_time;
		
		@Nullable
		@Bind(R.id.tv_bo_status)
		TextView tv_bo_status;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
