/*
 * Feeds an expandable list from a list of StoreServiceModel: each model is a group, and the items
 * of its getStoreServices() list are that group's children. getGroupView and getChildView reuse a
 * recycled row when one is given, reading its holder from the view tag. Otherwise they inflate a
 * layout and attach a new ViewHolderGroup or ViewHolderChild, whose constructor binds the row's
 * views. Groups show a type name, an item count, and an indicator and background that follow the
 * expansion state. Children show the name, the sale price and the struck-through price, with a
 * separate background for the last child.
 */
package com.sollelin.carlife.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.model.StoreServiceModel;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.TypefaceUtils;
import com.sollelin.carlife.store.widget.adaptive.PercentLinearLayout;
import com.sollelin.carlife.store.widget.adaptive.PercentRelativeLayout;

import java.util.List;

public class ServiceListAdapter  extends BaseExpandableListAdapter{
	private LayoutInflater mInflater;
	
	/**
	 * May be null. The count methods then report 0 groups and 0 children. The constructor keeps
	 * the caller's list reference, which getData hands back.
	 */
	List<StoreServiceModel> storeServices =null;
	
	public ServiceListAdapter(Context mContext,List<StoreServiceModel> storeServices){
		this.mInflater = LayoutInflater.from(mContext);
		
		this.storeServices = storeServices;
	}
	
	public List<StoreServiceModel> getData() {
		return storeServices;
	}
	
	public int getGroupCount() {
		return storeServices == null ? 0 : storeServices.size();
	}

	/**
	 * Needs groupPosition to be in range and that group's getStoreServices() to be non-null. For
	 * example, a group with two services reports 2.
	 */
	public int getChildrenCount(int groupPosition) {
		return storeServices == null ? 0 : storeServices.get(groupPosition).getStoreServices().size();
	}

	public Object getGroup(int groupPosition) {
		return storeServices.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return storeServices.get(groupPosition).getStoreServices().get(childPosition);
	}

	/**
	 * Ids are plain positions, so child ids repeat across groups; hasStableIds returns false to
	 * match.
	 */
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolderGroup holder ;
		// A recycled row already carries its holder as its tag, set in the else branch when the
		// row was first inflated.
		if(convertView != null){
			holder = (ViewHolderGroup) convertView.getTag();
		}else{
			convertView = mInflater.inflate(R.layout.activity_service_type, parent,false);
			holder = new ViewHolderGroup(convertView);
			convertView.setTag(holder);
			
		}
		if(storeServices!=null){
			holder.tv_storeServiceType.setText(storeServices.get(groupPosition).getServiceTypeName());
			// The count label is hidden for an empty group. With 3 services it reads 全部3.
			if(storeServices.get(groupPosition).getStoreServices().size()>0){
				holder.tv_storeService_count.setVisibility(View.VISIBLE);
				holder.tv_storeService_count.setText("全部"+storeServices.get(groupPosition).getStoreServices().size());
			}else{
				holder.tv_storeService_count.setVisibility(View.GONE);
			}
			// Both branches set both the indicator image and the background, so a recycled row
			// never keeps the look of the other expansion state.
			if (isExpanded){
				holder.expendlist_indicator_imgv.setImageResource(R.drawable.group_indicator_close);
				holder.view_group.setBackgroundResource(R.drawable.rect_text_top);
			}else{
				holder.expendlist_indicator_imgv.setImageResource(R.drawable.group_indicator_open);
				holder.view_group.setBackgroundResource(R.drawable.rect_text);
			}
		}
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder ;
		if(convertView != null){
			holder = (ViewHolderChild) convertView.getTag();
		}else{
			convertView = mInflater.inflate(R.layout.activity_service_item, parent,false);
			holder = new ViewHolderChild(convertView);
			convertView.setTag(holder);
		}
		// The texts are filled only when the group has services.
		if(storeServices.get(groupPosition).getStoreServices().size()>0){
			holder.tv_storeService_item.setText(storeServices.get(groupPosition).getStoreServices().get(childPosition).getServiceName());
			// &#165; decodes to the ¥ sign, so a sale of 88 reads "¥88元"; the price line below
			// uses the same format.
			holder.tv_storeService_sale.setText(""+Html.fromHtml("&#165;")+storeServices.get(groupPosition).getStoreServices().get(childPosition).getSale()+"元");
			holder.tv_storeService_sale.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));
			holder.tv_storeService_price.setText(""+Html.fromHtml("&#165;")+storeServices.get(groupPosition).getStoreServices().get(childPosition).getPrice()+"元");
			// setFlags replaces all paint flags with strike-through plus anti-alias, so the price
			// is drawn crossed out.
			holder.tv_storeService_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
		// The last child gets rect_text_buttom and every other child gets rect_text_no. Both
		// branches always run, so recycling cannot carry over the wrong background.
		if(isLastChild){
			holder.view_child.setBackgroundResource(R.drawable.rect_text_buttom);
		}else{
			holder.view_child.setBackgroundResource(R.drawable.rect_text_no);
		}
		return convertView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	class ViewHolderGroup {
		
		@Nullable
		@Bind(R.id.tv_storeServiceType)
		TextView tv_storeServiceType;
		
		@Nullable
		@Bind(R.id.tv_storeService_count)
		TextView tv_storeService_count;

		@Nullable
		@Bind(R.id.expendlist_indicator_imgv)
		ImageView expendlist_indicator_imgv;
		
		@Nullable
		@Bind(R.id.view_group)
		PercentLinearLayout view_group;
		
		public ViewHolderGroup(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Holds a child row's views, filled by ButterKnife.bind from the inflated
	 * activity_service_item layout.
	 */
	class ViewHolderChild {
		
		@Nullable
		@Bind(R.id.tv_storeService_item)
		TextView tv_storeService_item;

		@Nullable
		@Bind(R.id.tv_storeService_sale)
		TextView tv_storeService_sale;

		
		@Nullable
		@Bind(R.id.tv_storeService_price)
		TextView tv_storeService_price;
		
		
		@Nullable
		@Bind(R.id.view_child)
		PercentRelativeLayout view_child;
		
		public ViewHolderChild(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
