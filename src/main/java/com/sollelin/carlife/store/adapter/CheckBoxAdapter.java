/*
 * Lists every StoreType with a check box and keeps each row's checked state in a map keyed by
 * position. Each state change is also mirrored into the Store's scope business list: checking adds
 * an entry or sets its status to 1, and unchecking sets its status to 2. The constructor seeds the
 * map from the store's existing entries. Types with status 2 are shown disabled and are skipped by
 * selectAll.
 */
package com.sollelin.carlife.store.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreScopeBusiness;
import com.sollelin.carlife.store.entity.StoreType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheckBoxAdapter extends BaseAdapter{
    private List<StoreType> alllist = null;
    private LayoutInflater mInflater = null;
    @SuppressLint("UseSparseArrays")
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private Store mStore;
    public CheckBoxAdapter(Context context, List<StoreType> list, Store store){
        mInflater = LayoutInflater.from(context);
        this.alllist = list;
        this.mStore = store;
        configCheckMap();
    }

    /**
     * For each position the state defaults to false and is then scanned against every store entry,
     * so the cost is types times entries. Any matching entry with status 1 marks the position
     * checked. Entries whose store type is null are removed from the store's own list during the
     * scan.
     */
    public void configCheckMap(){
        for (int i = 0; i < alllist.size(); i++) {
            isCheckMap.put(i, false);
            Iterator<StoreScopeBusiness> it = mStore.getStoreScopeBusineses().iterator();
            while(it.hasNext()){
                StoreScopeBusiness scopeBusiness = it.next();
                if(scopeBusiness.getStoreType() == null){
                    // Removing through the iterator avoids ConcurrentModificationException while
                    // the list is being walked.
                    it.remove();
                    continue;
                }
                else if(alllist.get(i).getTypeId().equals(scopeBusiness.getStoreType().getTypeId())){
                    if(scopeBusiness.getStatus()==1)
                    isCheckMap.put(i,true);
                }
            }
        }
    }

    /**
     * Returns the live map, so changes the caller makes affect what getView shows.
     */
    public Map<Integer, Boolean> getCheckMap(){
        return isCheckMap;
    }

    /** 全选: checks every type except the disabled ones (status 2) */
    public void selectAll(){
        for (int i = 0; i < alllist.size(); i++) {
            if (alllist.get(i).getStatus() != 2) {
                isCheckMap.put(i, true);
                setStoreScopeBusineses(alllist.get(i), true);
            }
        }
        // Redraws the rows so their check boxes reflect the updated map.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.alllist == null ? 0 : this.alllist.size();
    }

    @Override
    public Object getItem(int position) {
        return this.alllist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Store getStore() {
        return mStore;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.activity_check_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final StoreType storeType = this.alllist.get(position);
        // Enabled state is set on every bind because recycled boxes keep their previous row's
        // setting.
        if(storeType.getStatus() == 2)
            holder.cbCheckBox.setEnabled(false);
        else
            holder.cbCheckBox.setEnabled(true);
        holder.tvTitle.setText(this.alllist.get(position).getTypeName());
        // The new listener is attached before setChecked, so the listener left from a recycled row
        // cannot write this row's state to its old position. Because of this order, setChecked
        // calls the new listener and writes this row's current value back to the map and the
        // store.
        holder.cbCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                CheckBoxAdapter.this.isCheckMap.put(position, isChecked);
                setStoreScopeBusineses(storeType,isChecked);
            }
        });
        // The map value is unboxed, so each position must have been seeded by configCheckMap; a
        // position added later would be null here.
        holder.cbCheckBox.setChecked(this.isCheckMap.get(position));
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Finds the first store entry with the same type id and handles three cases. A check with no
     * match adds a new entry with status 1, a check on an existing entry sets it to 1, and an
     * uncheck sets it to 2. Unchecking a type with no entry does nothing. Entries are never
     * removed here. Each entry must have a non-null store type, as configCheckMap ensures when the
     * adapter is built.
     */
    public void setStoreScopeBusineses(StoreType storeType, boolean isChecked){
        boolean isExist = false;
        StoreScopeBusiness scopeBusines = null;
        Iterator<StoreScopeBusiness> iterator = this.mStore.getStoreScopeBusineses().iterator();
        while(iterator.hasNext()){
            scopeBusines = iterator.next();
            if(storeType.getTypeId().equals(scopeBusines.getStoreType().getTypeId())){
                isExist = true;
                break;
            }
        }
        if(isChecked && !isExist){
            this.mStore.getStoreScopeBusineses().add(new StoreScopeBusiness(storeType, this.mStore, 1));
        }
        if(isChecked && isExist){
            scopeBusines.setStatus(1);
        }
        if(!isChecked && isExist){
            scopeBusines.setStatus(2);
        }
    }

    class ViewHolder {
        @Nullable
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Nullable
        @Bind(R.id.cbCheckBox)
        CheckBox cbCheckBox;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
