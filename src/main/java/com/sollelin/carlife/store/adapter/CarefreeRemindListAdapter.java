/*
 * Renders CarefreeRemindVO messages as rows showing a service status label, the message text, the
 * modify time with seconds, and an icon for the flag value. Data is set with onDataChange, and
 * getCount treats a null list as empty. Every row's text colour and icon are reset before they are
 * conditionally changed, because recycled views keep the styling of their previous row. For
 * appointment messages, part of the text is restyled with spans.
 */
package com.sollelin.carlife.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.RemindType;
import com.sollelin.carlife.store.util.DateUtils;

import java.util.List;

/**
 * 维保提醒消息adapter
 */
public class CarefreeRemindListAdapter extends BaseAdapter {
	private Context mContext;
	private List<CarefreeRemindVO> mList;
	public List<CarefreeRemindVO> getData(){
		return this.mList;
	}
	/**
	 * This is a field rather than a local variable, so after each getView call it holds the holder
	 * of the row bound most recently.
	 */
	ViewHolder holder = null;
	PopupWindow pop;
	public CarefreeRemindListAdapter(Context context,PopupWindow pop) {
		this.mContext = context;
		this.pop = pop;
	}

	public void onDataChange(List<CarefreeRemindVO> list){
		this.mList=list;
	}
	@Override
	public int getCount() {
		return this.mList == null ? 0 : this.mList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.activity_carefreeremind_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder)convertView.getTag();
		}
		CarefreeRemindVO carefreeRemind = this.mList.get(position);
		// msgType is compared as a string with the key of REMIND_TYPE_OTHER_50; rows of that type
		// hide the status label, and all other types show it.
		if(RemindType.REMIND_TYPE_OTHER_50.getKey().equals(String.valueOf(carefreeRemind.getMsgType()))){
			holder.tv_service_status.setVisibility(View.GONE);
		}else {
			holder.tv_service_status.setVisibility(View.VISIBLE);
		}
		holder.infoTxtv.setText(carefreeRemind.getMessage());
		holder.infoTxtv.setTextColor(mContext.getResources().getColor(R.color.gray_black_color));
		// Only statuses 1 to 5 set a label; any other value leaves the text that the recycled view
		// last had.
		if(carefreeRemind.getStatus() ==1){
			holder.tv_service_status.setText("待受理");
		}else if(carefreeRemind.getStatus()==2){
			holder.tv_service_status.setText("已受理");
		}else if(carefreeRemind.getStatus()==3){
			holder.tv_service_status.setText("处理中");
		}else if(carefreeRemind.getStatus()==4){
			holder.tv_service_status.setText("已完成");
		}else if(carefreeRemind.getStatus()==5){
			holder.tv_service_status.setText("已支付");
		}
		holder.dateTxtv.setText(DateUtils.dateToStr(carefreeRemind.getModifyTime(), DateUtils.ymdhms));
		// The close icon is the default, and flag 1 switches to the open icon and the lighter gray
		// text.
		holder.statusImgv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fault_close_icon));
		if(carefreeRemind.getFlag() == 1){
			holder.infoTxtv.setTextColor(mContext.getResources().getColor(R.color.gray_color));
			holder.statusImgv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fault_open_icon));
		}
		// Highlight the amount following "应收" in appointment messages
		if(RemindType.REMIND_TYPE_APPOINTMENT_20.getKey().equals(String.valueOf(carefreeRemind.getMsgType()))){
			SpannableStringBuilder sb = new SpannableStringBuilder(carefreeRemind.getMessage());
			// The start skips the two characters of "应收" plus one more character, and the end
			// drops the last three characters. For example, with a length of 20 and "应收" at index
			// 10, the span covers 13 to 17. If "应收" is absent, lastIndexOf gives -1 and the start
			// becomes 2. setSpan throws when the end falls before the start.
			int bIndex = carefreeRemind.getMessage().lastIndexOf("应收")+3;
			int eIndex = carefreeRemind.getMessage().length()-3;
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_black_color));
			sb.setSpan(colorSpan , bIndex, eIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			// The true flag makes the size 12 density-independent pixels rather than raw pixels.
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
			sb.setSpan(sizeSpan, bIndex, eIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// This replaces the plain text set earlier with the styled version for appointment
			// rows only.
			holder.infoTxtv.setText(sb);
		}
		return convertView;
	}
	/**
	 * Public and static so the generated ViewBinder in the same package can assign its fields.
	 */
	static public class ViewHolder {
		@Nullable @Bind(R.id.tv_service_status)
		public TextView tv_service_status;
		@Nullable @Bind(R.id.img_ready_status)
		ImageView statusImgv;
		@Nullable @Bind(R.id.view_popu)
		public View view_popu;
		@Nullable @Bind(R.id.tv_alarm_time)
		TextView dateTxtv;
		@Nullable @Bind(R.id.alarm_info_txtv)
		public TextView infoTxtv;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
