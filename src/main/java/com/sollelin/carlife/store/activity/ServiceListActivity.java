/*
 * Shows the store's services grouped by service type in an expandable list, and opens
 * ServiceInfoActivity from the add button or from a tapped service. onCreate binds the views, then
 * init runs initView, initEvent and initData and hooks up child clicks. initData runs again on
 * every onResume and rebuilds the groups from the logged-in store's service list held by the
 * application. The grouped list in models is filled by initData and read by the add button, which
 * sends it on as JSON.
 */
package com.sollelin.carlife.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sollelin.carlife.store.R;
import com.sollelin.carlife.store.adapter.ServiceListAdapter;
import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.entity.StoreService;
import com.sollelin.carlife.store.model.StoreServiceModel;
import com.sollelin.carlife.store.model.TypeFaceEnum;
import com.sollelin.carlife.store.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ServiceListActivity extends BaseActivity {
    @Nullable @Bind(R.id.imageTitle)
    ImageView imageTitle;
    @Nullable @Bind(R.id.tv_manage_service_moze)
    TextView tv_manage_service_moze;
    @Nullable @Bind(R.id.empty_list)
    View empty_list;
    @Nullable @Bind(R.id.service_type)
    ExpandableListView service_type;
    @Nullable @Bind(R.id.tv_close)
    TextView tv_close;
    @Nullable @Bind(R.id.service_add)
    ImageView service_add;

    @Nullable
    @OnClick(R.id.tv_close) void onClose(){
        // The override comes after finish, so the screen leaves with slide_top_to_bottom while the
        // screen below enters with slide_no.
        finish();
        overridePendingTransition(R.anim.slide_no, R.anim.slide_top_to_bottom);
    }
    @Nullable
    @OnClick(R.id.service_add) void onServiceAddClick(){

        Intent intent = new Intent(ServiceListActivity.this,ServiceInfoActivity.class);
        Bundle bundle = new Bundle();
        // The whole grouped list is serialized with Gson and stored under "models" in a Bundle,
        // which is passed as the "bundle" extra.
        String modelsStr = new Gson().toJson(models);
        bundle.putString("models",modelsStr);
        intent.putExtra("bundle", bundle);
        ServiceListActivity.this.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
    }

    private ServiceListAdapter adapter;
    /**
     * Rebuilt by each initData call. The three fields below are reassigned there as working values
     * for the current pass.
     */
    private List<StoreServiceModel> models;
    private StoreServiceModel serviceModel = null;
    private List<StoreService> servicesNew = null;
    private List<StoreService> services = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(ServiceListActivity.this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The groups are rebuilt each time the screen comes back to the front. Because init
        // already called initData in onCreate, the first display builds them twice.
        initData();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(ServiceListActivity.this);
    }
    @Override
    protected void init() {
        // initView must run before initData, because initData hands the adapter to service_type
        // and relies on the empty view already being set.
        initView();
        initEvent();
        initData();

        service_type.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The tap is mapped back to data through the adapter's own group list, so
                // groupPosition and childPosition index the same models the adapter was built
                // from.
                StoreService service = adapter.getData().get(groupPosition).getStoreServices().get(childPosition);
                Intent intent = new Intent(ServiceListActivity.this,ServiceInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("service",service);
                // The service travels as a Serializable inside a Bundle under the extra key
                // "service", which is a different key from the add button's "bundle".
                intent.putExtra("service", bundle);
                ServiceListActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_no);
                // Returning false reports the click to the list as not handled.
                return false;
            }
        });
    }

    @Override
    protected void initView() {
        imageTitle.setBackgroundResource(R.drawable.ic_t_service);
        tv_manage_service_moze.setTypeface(TypefaceUtils.getTypeface(TypeFaceEnum.TYPEFACE_HUANWENXINWEI.getKey()));//字体
        service_type.setEmptyView(empty_list);
    }

    @Override
    protected void initEvent() {

    }
    private void initData() {
        models = new ArrayList<StoreServiceModel>(10);
        services = mApplication.getLoginVO().getStore().getStoreservices();

        // collect the distinct service type names
        Set<String> stSet = new HashSet<String>(10);
        // Entries with no service id are skipped. The HashSet drops repeated names, so group order
        // follows the set's iteration order rather than the order of services.
        for(StoreService storeService : services) {
            if(storeService.getServiceId() != null) {
                stSet.add(storeService.getStoreServiceType().getServiceTypeName());
            }
        }

        // group the services by type name
        Iterator<String> iterator = stSet.iterator();
        // This pass scans the whole service list once per type name. Example: A(Wash), B(Repair),
        // C(Wash) and D(Wash with a null id) give the set {Wash, Repair}, so Wash gets [A, C],
        // Repair gets [B], and D is in no group.
        while(iterator.hasNext()) {
            String typeName = iterator.next();
            // A null type name can enter the set. It is skipped here, so services with that name
            // get no group.
            if(typeName != null) {
                serviceModel = new StoreServiceModel();
                servicesNew = new ArrayList<StoreService>(10);

                for(StoreService storeService : services) {
                    if(storeService.getServiceId() != null) {
                        if(typeName.equals(storeService.getStoreServiceType().getServiceTypeName())) {
                            servicesNew.add(storeService);
                        }
                    }
                }

                serviceModel.setStoreServices(servicesNew);
                serviceModel.setServiceTypeName(typeName);
                models.add(serviceModel);
            }
        }

        // With no groups, the list has no adapter and the empty view from initView is shown.
        if(models != null && models.size() != 0) {
            adapter = new ServiceListAdapter(ServiceListActivity.this, models);
            service_type.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            service_type.setAdapter((ExpandableListAdapter) null);
        }
    }

    @Override
    protected void onCarLifeCallback(Object arg) {

    }
}
