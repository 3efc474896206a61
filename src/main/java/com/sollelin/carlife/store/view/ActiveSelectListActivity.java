/*
 * Screen that lets the user pick one activity type. onCreate reads its options from the bundle
 * extra, sets the header and the row click listener, then starts a task that requests the type
 * list from mCarLifeClient and hands the reply to sendMesssage; onCarLifeCallback takes that list
 * and builds the adapter. Tapping a row returns the chosen ActiveType with RESULT_OK and closes
 * the screen with a slide-out transition.
 */
package com.sollelin.carlife.store.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.ActiveType;

import hprose.common.HproseCallback1;

import java.util.List;

public class ActiveSelectListActivity extends BaseActivity {

    @Nullable
    @Bind(R.id.list_view)
    ListView list_view;
    @Nullable
    @Bind(R.id.view_back)
    RelativeLayout view_back;

    @Nullable
    @Bind(R.id.tv_general)
    TextView tv_general;
    @Nullable
    @Bind(R.id.imageTitle)
    ImageView imageTitle;

    @OnClick(R.id.view_back)
    void onCloseClick() {
        finish();
        overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
    }

    Bundle mBundle = null;
    String type;
    String general;
    List<ActiveType> activeTypes;
    SelectAdapter adapter;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_list);
        ButterKnife.bind(this);
        // Without the bundle extra, type, general and mTitle stay null, so no row shows a check
        // mark and the header icon is left unchanged.
        mBundle = getIntent().getBundleExtra("bundle");
        if (mBundle != null) {
            type = mBundle.getString("type");
            general = mBundle.getString("general");
            mTitle = mBundle.getString("mTitle");
        }
        // Runs before the task starts, so the list view already has its click listener when data
        // arrives.
        init();
        new ActiveTypeAsyncTask().execute();
    }

    @Override
    protected void init() {
        initView();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();

                // Rows exist only after onCarLifeCallback has stored activeTypes, so the list is
                // set by the time a row can be clicked; the position indexes that same list.
                data.putExtra("activeType", activeTypes.get(position));
                setResult(RESULT_OK, data);
                finish();
                overridePendingTransition(R.anim.slide_no, R.anim.slide_out_to_right);
            }
        });
    }

    @Override
    protected void onCarLifeCallback(Object obj) {
        // A null result leaves the list empty and activeTypes unset.
        if (obj != null) {
            activeTypes = (List<ActiveType>) obj;
            adapter = new SelectAdapter(this, activeTypes);
            list_view.setAdapter(adapter);
        }
    }

    @Override
    protected void initView() {
        tv_general.setText("活动");
        // The type icon is shown only when the passed title is exactly 类型.
        if ("类型".equals(mTitle)) {
            imageTitle.setBackgroundResource(R.drawable.ic_t_active_type);
        }
    }

    @Override
    protected void initEvent() {
    }

    class ActiveTypeAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            // doInBackground only starts the remote call; the result comes back through the
            // callback, not through this task's return value, which is always null.
            mCarLifeClient.getActiveTypeList(new HproseCallback1<List<ActiveType>>() {
                @Override
                public void handler(List<ActiveType> result) {
                    sendMesssage(result);
                }
            });
            return null;
        }
    }

    /**
     * Holds its own reference to the list passed in, the same list the activity stores.
     */
    class SelectAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        List<ActiveType> activeTypes;


        public SelectAdapter(Context context, List<ActiveType> activeTypes) {
            mInflater = LayoutInflater.from(context);
            this.activeTypes = activeTypes;
        }

        @Override
        public int getCount() {
            return activeTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return activeTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            @Nullable
            @Bind(R.id.itemText)
            TextView itemText;
            @Nullable
            @Bind(R.id.check_item)
            ImageView check_item;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 自定义视图
            ViewHolder holder = null;
            // Recycled rows carry their holder as the view tag, so views are looked up only when a
            // row is first inflated.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater
                        .inflate(R.layout.activity_select_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            // When type is null the check mark's visibility is not set here and keeps whatever the
            // inflated or recycled row had.
            if (type != null) {
                if (type.equals(activeTypes.get(position).getTypeName())) {
                    holder.check_item.setVisibility(View.VISIBLE);
                } else {
                    holder.check_item.setVisibility(View.INVISIBLE);
                }
            }
            // 绑定数据
            holder.itemText.setText(activeTypes.get(position).getTypeName());
            return convertView;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

}
